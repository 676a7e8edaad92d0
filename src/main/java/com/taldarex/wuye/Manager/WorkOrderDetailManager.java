/*
 * Fetches one work order's detail and publishes the outcome through java.util.Observable to every
 * observer registered on the singleton. Each request produces exactly one notification. Its
 * argument is a WorkOrderDetailItem when the state code is 0, the server's error message
 * otherwise, or the exception message on a transport failure. Observers therefore have to check
 * the argument's type.
 */
package com.taldarex.wuye.Manager;

import android.util.Log;

import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.WorkOrderDetailAPiParameter;
import com.taldarex.wuye.net.Response.WorkOrderDetailResponse;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * Screens register with addObserver on the single instance and stay registered until they remove
 * themselves.
 */
public class WorkOrderDetailManager extends Observable {
    private static WorkOrderDetailManager detailManager;

    /**
     * Synchronized lazy creation of the one shared instance.
     */
    public static synchronized WorkOrderDetailManager getIntance() {
        if (detailManager == null) {
            detailManager = new WorkOrderDetailManager();
        }
        return detailManager;
    }

    private WorkOrderDetailManager() {
    }

    public void requestWorkOrderDetail(String pk_bill, String entitytypeid) {
        // The bill id and entity type are encoded into the URL by the parameter object; the POST
        // has no body.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_QUERYWORKBILL_URL + new WorkOrderDetailAPiParameter(pk_bill, entitytypeid).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String t, Response<String> response) {
                super.onSuccess(t, response);

                Log.i("++++++LYW", "onSuccess: " + t);
                ResponseDataCode data = new ResponseDataCode(t);
                // State code 0 is the only success case; the detail item is taken from the parsed
                // response's nested detail field.
                if (data.mStateCode == 0) {
                    WorkOrderDetailResponse workOrderDetailResponse = new WorkOrderDetailResponse(data.result);
                    WorkOrderDetailItem item = workOrderDetailResponse.workOrderDetailInfo.detail;
                    Log.d("InternalComplaint", "update: step 3");
                    // setChanged must come before notifyObservers, or Observable skips the
                    // notification.
                    setChanged();
                    notifyObservers(item);
                } else {
                    setChanged();
                    notifyObservers(data.mErrorMsg);
                    // Error branch: observers get the message, and the user also sees it as a
                    // toast.
                    CommonToast.getInstance(data.mErrorMsg).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // The argument is the exception's message, which Throwable allows to be null.
                notifyObservers(e.getMessage());
            }
        });


        LiteHttpManager.getInstance().executeAsync(request);
    }

}
