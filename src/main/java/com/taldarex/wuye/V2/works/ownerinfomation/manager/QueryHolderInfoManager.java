/*
 * Fetches and updates a holder's information over HTTP and reports each outcome to observers.
 * postQueryHolderMessage sends the group, client code and user id as query text; on success it
 * stores the parsed HolderInfo and forwards it. submitHolderMessage posts a form body built by the
 * caller to the update endpoint. Both methods notify the same observer list, and every error from
 * either method arrives as a String, as does a successful update, so the type alone cannot show
 * which request a String came from.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.manager;

import android.util.Log;

import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.parameter.HolderInformationParameter;
import com.taldarex.wuye.V2.works.ownerinfomation.response.HolderResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.Observable;

public class QueryHolderInfoManager extends Observable {
    private static QueryHolderInfoManager queryHolderInfoManager;
    /**
     * Holds the HolderInfo from the last successful query; each success overwrites it, and a
     * failed query leaves the previous value in place.
     */
    private HolderInfo holderInfo;

    public static synchronized QueryHolderInfoManager getInstance() {
        if (queryHolderInfoManager == null) {
            queryHolderInfoManager = new QueryHolderInfoManager();
        }
        return queryHolderInfoManager;
    }


    public void postQueryHolderMessage(String pk_group, String client_code, String userid) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_HOUSE_HOLDER_INFORMATION + new HolderInformationParameter(pk_group, client_code, userid).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d("House", "onSuccess: " + s);
                HolderResponse holderResponse = new HolderResponse(s);
                // Success requires the result code to equal ResponseData.CODE_OK; any other code
                // forwards the server message.
                if (holderResponse.mResult.equals(ResponseData.CODE_OK)) {
                    holderInfo = holderResponse.holderInfo;
                    setChanged();
                    notifyObservers(holderInfo);
                } else {
                    setChanged();
                    notifyObservers(holderResponse.mMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.toString());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    public void submitHolderMessage(LinkedList<NameValuePair> list) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_UPDATE_OWNERINFORMATION_URL);
        // Unlike the query, parameters go in a URL-encoded form body built from the caller's list,
        // and the URL carries no query text.
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d("House", "onSuccess: " + s);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);

                // This response reports success through a numeric state code, where 0 means the
                // update succeeded and a fixed message string is sent to observers.
                if (responseDataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers("修改成功");
                } else {
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Sends a fixed message rather than the exception text, so observers get the same
                // String for every transport failure.
                notifyObservers("网络请求失败");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
