/*
 * Singleton Observable that appends the query from WorkOrderChangeParameter to the change-apply
 * path and posts it with no body. Every outcome, a server reply or a transport failure, calls
 * setChanged first, so observers are notified exactly once per request.
 */
package com.taldarex.wuye.Activity.Work.manager;

import com.taldarex.wuye.Activity.Work.parameter.WorkOrderChangeParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

/**
 * Singleton that asks for a change (adjustment) of a work order. Observers get null on success
 * and the error text otherwise.
 */
public class WorkOrderChangeManager extends Observable {

    private static WorkOrderChangeManager workOrderChangeManager;

    public static synchronized WorkOrderChangeManager getInstance() {
        if (workOrderChangeManager == null) {
            workOrderChangeManager = new WorkOrderChangeManager();
        }
        return workOrderChangeManager;
    }

    /**
     * approvalType "1" asks for the bill to be adjusted; changememo says why.
     */
    public void requestWorkOrderChange(String pk_bill, String approvalType, String changememo) {
        // The parameters travel in the URL: the text from getRequestString is appended directly to
        // the path.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/workBillChangeApply"
                + new WorkOrderChangeParameter(pk_bill, approvalType, changememo).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                setChanged();
                // notifyObservers() with no argument passes null to each observer's update.
                if (responseDataCode.mStateCode == 0) {
                    notifyObservers();
                } else {
                    // A failure code with no message falls back to 提交失败, so observers always get a
                    // non-null string on error.
                    notifyObservers(responseDataCode.mErrorMsg == null ? "提交失败" : responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures get their own fixed message, separate from a refusal the
                // server sends back.
                notifyObservers("网络请求失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
