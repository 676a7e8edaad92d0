/*
 * Posts one asynchronous request for a bill to the REQUEST_ADD_HAND_METHOD endpoint and broadcasts
 * the result through a shared Observable instance. ComplaintAddProcessParameter turns the account
 * code and bill key into a query string appended to the endpoint URL. A zero state code notifies
 * with no argument, a nonzero code with the server's error text, and a transport failure with the
 * exception message, so observers tell success apart by a null argument.
 */
package com.taldarex.wuye.InternalComplaint.Manager;

import android.util.Log;

import com.taldarex.wuye.InternalComplaint.Parameter.ComplaintAddProcessParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class ComplaintAddProcessManager extends Observable {
    private static ComplaintAddProcessManager complaintAddProcessManager = null;

    /**
     * Synchronized, so concurrent first calls still share one lazily created instance.
     */
    public static synchronized ComplaintAddProcessManager getInstance() {
        if (complaintAddProcessManager == null) {
            complaintAddProcessManager = new ComplaintAddProcessManager();
        }
        return complaintAddProcessManager;
    }

    public void postAddProcess(String accountCode, String pk_bill){

        StringRequest request = new StringRequest(ApiContant.getPmAddress() +
                ApiContant.REQUEST_ADD_HAND_METHOD +
                new ComplaintAddProcessParameter(accountCode, pk_bill).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d("LYW", "onSuccess: " + s);
                // Unlike the partner and finish managers, there is no empty-body check here, so an
                // empty response goes straight to ResponseDataCode.
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers();
                }else{
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
