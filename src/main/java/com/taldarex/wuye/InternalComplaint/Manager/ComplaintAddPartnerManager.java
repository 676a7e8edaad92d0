/*
 * Sends one asynchronous POST that adds a person to a bill and reports the outcome to observers of
 * a shared instance. postAddPartner appends the parameter object's query string to the server
 * address and endpoint constant, then hands the request to LiteHttpManager. Observers get no
 * argument on success and a message string on any failure, so they must register before the call
 * and treat a null argument as success.
 */
package com.taldarex.wuye.InternalComplaint.Manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.InternalComplaint.Parameter.ComplaintAddPartnerParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class ComplaintAddPartnerManager extends Observable {

    /**
     * Created on the first getInstance call; the private constructor keeps other code from
     * creating one.
     */
    private static ComplaintAddPartnerManager addPartnerManager = null;

    private ComplaintAddPartnerManager(){}

    public static ComplaintAddPartnerManager getInstance(){
        if ((addPartnerManager == null)){
            addPartnerManager = new ComplaintAddPartnerManager();
        }
        return addPartnerManager;
    }


    /**
     * All three arguments go only into the query string; the request carries no body.
     */
    public void postAddPartner(String accountCode, String pk_bill, String userId){

        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_ADD_HAND_PERSON + new ComplaintAddPartnerParameter(accountCode, pk_bill, userId).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d("LYW", "onSuccess: postAddPartner==" + s);
                // An empty body counts as a failure with a fixed message and never reaches
                // ResponseDataCode.
                if (TextUtils.isEmpty(s)) {
                    // Observable delivers nothing unless setChanged runs before each
                    // notifyObservers, which is why every branch calls it first.
                    setChanged();
                    notifyObservers("加载失败");
                    return;
                }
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
