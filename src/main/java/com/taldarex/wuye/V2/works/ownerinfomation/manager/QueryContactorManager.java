/*
 * Looks up the contacts for a holder with one asynchronous POST and publishes the outcome to
 * observers. The URL joins the configured address, the contacts endpoint and the query text of a
 * QueryContacterParameter for the client id. On success observers get a ContacterInfo; otherwise
 * they get a String holding the server message or the exception text.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.manager;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ContacterInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.parameter.QueryContacterParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class QueryContactorManager extends Observable {
    private static QueryContactorManager queryContactorManager;

    /**
     * Lazily created singleton guarded by synchronized; the instance field is private, so
     * getInstance is the only way to reach it from outside.
     */
    public static synchronized QueryContactorManager getInstance() {
        if (queryContactorManager == null) {
            queryContactorManager = new QueryContactorManager();
        }
        return queryContactorManager;
    }

    public void postQueryContactorByHolder(String client_id) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_CONTACTOER_BY_HOLDER + new QueryContacterParameter(client_id).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // The body is parsed twice: ResponseData reads the result code and message, and on
                // success Gson maps the same text s onto ContacterInfo.
                ResponseData responseData = new ResponseData(s);
                if (responseData.mResult.equals(ResponseData.CODE_OK)) {
                    ContacterInfo contacterInfo = GsonUtils.getGsson().fromJson(s, ContacterInfo.class);
                    setChanged();
                    notifyObservers(contacterInfo);
                } else {
                    setChanged();
                    notifyObservers(responseData.mMsg);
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
}
