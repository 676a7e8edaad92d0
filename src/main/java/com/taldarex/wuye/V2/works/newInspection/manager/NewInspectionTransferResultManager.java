/*
 * Sends the current user's answer to a pending task bill transfer. robBill posts the bill key and
 * a results value together with user and account, runs the request asynchronously, and reports
 * through the shared Observable: a notification with no argument on success, a message string
 * otherwise.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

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

/**
 * Singleton, so one observer list receives the outcome of every confirmation sent through it.
 */
public class NewInspectionTransferResultManager extends Observable {
    private String TAG = this.getClass().getSimpleName();
    private static NewInspectionTransferResultManager newMyInspectionManager;

    private NewInspectionTransferResultManager() {}

    public static synchronized NewInspectionTransferResultManager getInstance() {
        if (newMyInspectionManager == null) {
            newMyInspectionManager = new NewInspectionTransferResultManager();
        }
        return newMyInspectionManager;
    }



    /**
     * type is passed through unchanged as the results field; the call returns before the reply
     * arrives.
     */
    public void robBill(String ptbId, String type) {
        StringRequest request = new StringRequest(ApiContant
                .getPmAddress()
                + "/LsInterfaceServer/newxunjian/ransferstaffconfirm");

        LinkedList<NameValuePair> data = new LinkedList<>();
        data.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        data.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        data.add(new NameValuePair("pk_taskbill", ptbId));
        data.add(new NameValuePair("results", type));
        request.setHttpBody(new UrlEncodedFormBody(data));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                final ResponseDataCode responseData = new ResponseDataCode(data);
                // Code 0 notifies with no argument; code 4 forwards the server's error text, or a
                // fixed fallback when that text is empty.
                if (responseData.mStateCode == 0) {
                    setChanged();
                    notifyObservers();
                } else if (responseData.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseData.mErrorMsg) ? "网络请求失败!" : responseData.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }


}
