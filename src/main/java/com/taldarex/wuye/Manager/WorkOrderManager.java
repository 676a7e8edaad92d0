/*
 * Submits a work order's check result, with an optional failure message, as a POST whose values
 * are all encoded into the URL by WorkOrderParameter. The outcome goes to a
 * WorkOrderManagerInterface. The same checkresult is passed back on success and on failure, so the
 * caller can tell which submission finished. Success requires the response result to equal
 * CODE_OK.
 */
package com.taldarex.wuye.Manager;

import android.util.Log;

import com.taldarex.wuye.Interface.WorkOrderManagerInterface;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.WorkOrderParameter;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

public class WorkOrderManager {

    /**
     * Fully qualified class name, used as the log tag and as a prefix of the logged response.
     */
    private String TAG = getClass().getName();
    private static WorkOrderManager mWorkOrderManager;

    /**
     * Synchronized lazy singleton; the instance keeps no per-request state.
     */
    public static synchronized WorkOrderManager getInstance() {
        if (mWorkOrderManager == null) {
            mWorkOrderManager = new WorkOrderManager();
        }
        return mWorkOrderManager;
    }


    public void postWorkOrderData(final WorkOrderManagerInterface callBack, String userid, String pk_bill, String
            entitytypeid, final String checkresult, String failmessage) {
        Log.d(TAG, "postWorkOrderData: pk_bill" + pk_bill + "entitytypeid" + entitytypeid + "checkresult" + checkresult);
        // userid, bill, entity type, check result and failure message all travel in the query
        // string.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WORKORDER_SUBMIT_URL + new WorkOrderParameter(userid, pk_bill, entitytypeid, checkresult, failmessage).getRequestString());

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                Log.i(TAG, TAG + "===" + s);

                ResponseData data = new ResponseData(s);
                // A null result or any code other than CODE_OK is reported as failure; the
                // server's message is only logged, not passed to the callback.
                if (data.mResult == null || !Utils.isStringEquals(data.mResult, ResponseData.CODE_OK)) {
                    callBack.callBackFail(checkresult);
                    Log.d(TAG, "onSuccess: " + data.mMsg);
                } else {
                    callBack.callBackSuccess(checkresult);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A transport failure shows a toast, logs the response and reports failure with
                // the same checkresult.
                CommonToast.getInstance("请求失败", 0).show();
                Log.d(TAG, "onFailure: " + response.toString());
                callBack.callBackFail(checkresult);
            }
        });


        // Returns immediately; one of the two callback methods runs later.
        LiteHttpManager.getInstance().executeAsync(request);
    }


}
