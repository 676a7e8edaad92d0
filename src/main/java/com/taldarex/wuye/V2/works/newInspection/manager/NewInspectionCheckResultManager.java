/*
 * Submits a spot-check feedback decision for a task bill and reports the outcome to observers of
 * one shared instance. Success carries no payload, so observers receive a null argument. Server
 * errors and transport failures deliver a String message instead, which makes a null argument the
 * only success signal.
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

public class NewInspectionCheckResultManager extends Observable {
    private static NewInspectionCheckResultManager newInspectionPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewInspectionCheckResultManager() {


    }

    /**
     * Lazily creates the single instance under a lock, so every caller shares the same observer
     * list.
     */
    public static synchronized NewInspectionCheckResultManager getInstance() {

        if (newInspectionPoolManager == null) {
            newInspectionPoolManager = new NewInspectionCheckResultManager();
        }

        return newInspectionPoolManager;
    }

    /**
     * 抽检反馈接口
     */
    public void requestInspectionMissList(String pk_approval, String pk_taskbill, String approval_state, String opinions) {

        // All four caller values are posted unchanged as form fields, together with UserId and
        // AccountCode; nothing is checked locally.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newxunjian/approvaloperation");
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("pk_approval", pk_approval));
        params.add(new NameValuePair("pk_taskbill", pk_taskbill));
        params.add(new NameValuePair("approval_state", approval_state));
        params.add(new NameValuePair("opinions", opinions));
        UrlEncodedFormBody body = new UrlEncodedFormBody(params);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            // Each branch sets the changed flag first, because Observable does not notify without
            // it.
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // On success only the state code is read; the rest of the response is ignored.
                if (dataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers();
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求出错!" : dataCode.mErrorMsg);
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
