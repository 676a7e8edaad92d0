/*
 * Posts a confirm-receive request for a bill, built from ComplainantParameter's query string, and
 * reports the result through a synchronized singleton Observable. Unlike the other managers,
 * success notifies with the state code itself, so observers get an Integer on success and a String
 * on any failure and can branch on the argument's type.
 */
package com.taldarex.wuye.InternalComplaint.Manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.InternalComplaint.Parameter.ComplainantParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class ComplaintTypeManager extends Observable {


    private static ComplaintTypeManager complaintTyperManager = null;
    private static final String TAG = "ComplaintTypeManager";

    private ComplaintTypeManager(){}

    public static synchronized ComplaintTypeManager getInstance(){
        if (complaintTyperManager==null){
            complaintTyperManager = new ComplaintTypeManager();
        }
        return complaintTyperManager;
    }

    /**
     * Four positional strings all go into the query string; because they share one type, a swapped
     * pair compiles and silently sends wrong values.
     */
    public void requestComplaintType(String userID, String accountCode, String pk_bill, String BILLTYPE) {
        Log.d(TAG, "requestComplaintType: pk_bill" + userID + "billtype" + accountCode + "ordertime" + pk_bill);

        StringRequest request = new StringRequest(ApiContant.getPmAddress()
                + ApiContant.REQUEST_CONFIRM_RECEIVE_ACTION+
                new ComplainantParameter(userID, accountCode, pk_bill, BILLTYPE).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d(TAG, "onSuccess: "+s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode==0){
                    setChanged();
                    // mStateCode is 0 here, so observers receive it boxed as Integer 0.
                    notifyObservers(dataCode.mStateCode);
                }else{
                    setChanged();
                    // An empty server message is replaced with "error", so this branch always
                    // delivers a non-empty string.
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg)?"error":dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // The exception message is forwarded as is, which keeps failures in the String
                // case.
                notifyObservers(e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
    
    
}
