/*
 * Sends a grab-bill request that assigns the task bill pk_taskbill to staff pk_staff, then reports
 * the outcome to observers of the shared instance. Success sends no data at all: notifyObservers()
 * passes a null argument. Every failure passes a String. Observers therefore read a null argument
 * as success and a String as the message to show.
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
import java.util.List;
import java.util.Observable;

/**
 * 抢单
 */
public class NewInspectionRobBillManager extends Observable {
    /**
     * Single lazily created instance. The synchronized getInstance keeps concurrent first calls
     * from creating two.
     */
    private static NewInspectionRobBillManager newMyInspectionManager;
    private String TAG = getClass().getSimpleName();

    private NewInspectionRobBillManager() {
    }

    public static synchronized NewInspectionRobBillManager getInstance() {
        if (newMyInspectionManager == null) {
            newMyInspectionManager = new NewInspectionRobBillManager();
        }
        return newMyInspectionManager;
    }

    /**
     * All three arguments are forwarded as strings without checks. type is sent under the same
     * form name as given.
     */
    public void robBill(String pk_taskbill, String pk_staff, String type) {
        // The address is read from ApiContant each time the method runs.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newxunjian/grabbill");
        List<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("pk_taskbill", pk_taskbill));
        params.add(new NameValuePair("pk_staff", pk_staff));
        params.add(new NameValuePair("type", type));

        UrlEncodedFormBody formBody = new UrlEncodedFormBody(params);
        stringRequest.setHttpBody(formBody);
        //设置请求方法为post
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(NewInspectionRobBillManager.this.TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // On status 0 the response body is not parsed; only the status matters.
                if (dataCode.mStateCode == 0) {
                    setChanged();
                    // The no-argument form delivers null to each observer's update, and that null
                    // is the only success signal.
                    notifyObservers();
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求失败！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // The HttpException is not forwarded, so observers cannot see why the request
                // failed.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });
        // Returns immediately. Observers must be registered before robBill is called to receive
        // the result.
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

}
