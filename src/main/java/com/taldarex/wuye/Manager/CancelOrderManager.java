/*
 * Sends a cancel request for one work order and passes the reply to observers. The order id and
 * the reason are encoded into the URL query string by CancelOrderParameter.
 */
package com.taldarex.wuye.Manager;

import android.util.Log;

import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.CancelOrderParameter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * 取消工单的Manager
 */

public class CancelOrderManager extends Observable {

    public static CancelOrderManager cancelOrderManager;

    public static synchronized CancelOrderManager getInstance() {
        if (cancelOrderManager == null) {
            cancelOrderManager = new CancelOrderManager();
        }
        return cancelOrderManager;
    }


    public void cancelOrderRequest(String id, String cause) {
        // The POST carries no body; id and cause exist only in the URL.
        StringRequest cancelOrderRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.CANCEL_ORDER_URL + new CancelOrderParameter(id, cause).getRequestString());
        cancelOrderRequest.setMethod(HttpMethods.Post);
        cancelOrderRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                setChanged();
                // The raw response text is forwarded unparsed whatever its status code, so
                // observers must parse it themselves to tell acceptance from rejection.
                notifyObservers(s);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.i("HSL", "response1.e == " + e);
                setChanged();
                // The failure message is also a String, so observers cannot tell it from a server
                // reply by type.
                notifyObservers("网络请求失败！");
            }
        });

        LiteHttpManager.getInstance().executeAsync(cancelOrderRequest);
    }

}
