/*
 * Asks the server for the staff that match one type key and broadcasts the answer through
 * java.util.Observable. requestPeople builds a POST to the configured host plus the staff-by-skill
 * path and the parameter string, runs it asynchronously, and on completion notifies every observer
 * of the shared instance. A zero state code yields a QueryPeopleInfo, while a server error message
 * or a transport failure yields a String.
 */
package com.taldarex.wuye.QueryManager.manager;

import android.util.Log;

import com.taldarex.wuye.QueryManager.bean.QueryPeopleInfo;
import com.taldarex.wuye.QueryManager.parameter.QueryPeopleParameter;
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
 * Shared with every caller through getInstance. Observers added to it receive the result of every
 * requestPeople call, with nothing to show which call a result belongs to.
 */
public class QueryPeopleManager extends Observable {

    private static QueryPeopleManager queryPeopleManager;

    private QueryPeopleManager() {
    }

    public static synchronized QueryPeopleManager getInstance() {
        if (queryPeopleManager==null){
            queryPeopleManager=new QueryPeopleManager();
        }
        return queryPeopleManager;
    }

    /**
     * The single argument becomes the request's only parameter. The method returns before the
     * response arrives, and the result reaches observers only through notification.
     */
    public void requestPeople(String pk_topwotype){
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_QUERY_STAFF_BY_SKILL + new QueryPeopleParameter(pk_topwotype).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i("HSL", "requestQueryManager success === " + data);
                ResponseDataCode mResponseDataCode = new ResponseDataCode(data);
                // Only a zero state code counts as success; any other value forwards the server's
                // error message text instead.
                if (mResponseDataCode.mStateCode == 0) {
                    // the whole response maps onto QueryPeopleInfo (StateCode and Result)
                    QueryPeopleInfo mQueryPeopleInfo = GsonUtils.getGsson().fromJson(data, QueryPeopleInfo.class);
                    // Without setChanged, notifyObservers would do nothing, because Observable
                    // notifies only when the changed flag is set.
                    setChanged();
                    notifyObservers(mQueryPeopleInfo);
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
                // A failure reaches observers as the exception's string form, the same type as a
                // server error message.
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
