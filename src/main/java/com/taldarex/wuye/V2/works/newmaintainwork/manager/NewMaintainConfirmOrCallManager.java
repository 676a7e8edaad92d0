/*
 * Sends a confirm-or-call action for one record to the server and reports only whether it
 * succeeded. request() posts the identifiers and returns at once. The callback notifies observers
 * with no argument on state code 0, and with a String message on any other code or on transport
 * failure. Nothing is parsed from the answer or stored locally.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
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

public class NewMaintainConfirmOrCallManager extends Observable {

    private static NewMaintainConfirmOrCallManager newMaintainPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewMaintainConfirmOrCallManager() {

    }

    /**
     * Synchronized lazy creation, so every caller shares one Observable and its registered
     * observers.
     */
    public synchronized static NewMaintainConfirmOrCallManager getInstance() {

        if (newMaintainPoolManager == null) {
            newMaintainPoolManager = new NewMaintainConfirmOrCallManager();
        }
        return newMaintainPoolManager;
    }

    /**
     * pk_ran_m, type and results are sent under those same names. The server
     * answer is only reported through observers.
     */
    public void request(String pk_ran_m, String type, String results) {

        // The user id and account code from the application object are always added ahead of the
        // three caller values.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newmain/billconfirmsingleorcall");//url设置请求的路径

        LinkedList<NameValuePair> valuePairs = new LinkedList<>();
        valuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        valuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        valuePairs.add(new NameValuePair("pk_ran_m", pk_ran_m));
        valuePairs.add(new NameValuePair("type", type));
        valuePairs.add(new NameValuePair("results", results));

        //post请求

        request.setHttpBody(new UrlEncodedFormBody(valuePairs));

        request.setMethod(HttpMethods.Post);//请求的方式，


        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, final Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                // Success carries no payload. A null notify argument is the only success signal
                // observers receive.
                if (responseDataCode.mStateCode == 0) {
                    Log.i(TAG, "onSuccess: wwz");
                    setChanged();
                    notifyObservers();
                } else if (responseDataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) == true ? "网络请求失败!" : responseDataCode.mErrorMsg);
                } else {
                    // Every code other than 0 and 4 becomes the same generic error text.
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Transport failures reuse the fallback text of code 4.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);

    }
}
