/*
 * Fetches a filtered, paged bill list from the server and broadcasts the outcome through
 * java.util.Observable. A single shared instance from getInstance sends a POST to an address built
 * from the configured host, the bill-list path and the parameter string. The asynchronous callback
 * then notifies every registered observer. On a zero state code observers receive a
 * QueryManagerInfo; on any other state code or a transport failure they receive a String, so
 * observers must check the argument type.
 */
package com.taldarex.wuye.QueryManager.manager;

import android.util.Log;

import com.taldarex.wuye.QueryManager.bean.QueryManagerInfo;
import com.taldarex.wuye.QueryManager.parameter.QueryManagerParameter;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * Screens register through addObserver. Because the instance is shared, every observer sees every
 * result, whichever caller started the request, and nothing ties a result to its request.
 */
public class QueryDataManager extends Observable {
    private static QueryDataManager mQueryDataManager;

    private QueryDataManager() {
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized QueryDataManager getInstance() {
        if (mQueryDataManager == null) {
            mQueryDataManager = new QueryDataManager();
        }
        return mQueryDataManager;
    }

    /**
     * Returns at once; the outcome arrives later through notifyObservers and is neither returned
     * nor cached, so observers must be added before the response comes back.
     */
    public void requestQueryManager(String pk_receivePeople, String pk_type, String pk_topwotype,
                                    String queryTime, String billState, String page
            , String pageSize, String querySelect, String pkProject
            , String startTime, String endTime) {

        // the third argument comes first in the parameter object
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_QUERY_BILL_LIST_BY_CHARGE + new QueryManagerParameter(pk_topwotype, pk_receivePeople, pk_type, queryTime, billState, page, pageSize,querySelect,pkProject,startTime,endTime).getRequestString());
        // The method is POST even though the parameters are appended to the URL built above.
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i("HSL", "requestQueryManager success === " + data);
                ResponseDataCode mResponseDataCode = new ResponseDataCode(data);
                // A state code of 0 means success. Only then is the result payload, rather than
                // the full response, parsed into QueryManagerInfo.
                if (mResponseDataCode.mStateCode == 0) {
                    QueryManagerInfo mQueryManagerInfo = GsonUtils.getGsson().fromJson(mResponseDataCode.result, QueryManagerInfo.class);
                    // setChanged must come before notifyObservers, because Observable skips
                    // notification unless the changed flag is set and clears the flag after
                    // notifying.
                    setChanged();
                    notifyObservers(mQueryManagerInfo);
                } else {
                    String msgError = mResponseDataCode.mErrorMsg;
                    setChanged();
                    notifyObservers(msgError);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // A transport error reaches observers as the exception's text. This is the same
                // String type as a server error message, so observers cannot tell the two apart by
                // type.
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
