/*
 * Sends one approve or reject decision for a bill and reports the outcome to observers of the
 * shared instance. postApproveMessage builds the URL from ApproveParameter and posts it
 * asynchronously. The listener sends a no-argument notification on success, or a String message on
 * a server error or network failure.
 */
package com.taldarex.wuye.V2.works.myapprove.manager;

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
 * 审批工作流的管理类
 *
 */
public class ApproveManager extends Observable {

    private static ApproveManager approveManager;

    private final static String TAG = "ApproveManager";

    public static synchronized ApproveManager getInstance() {
        if (approveManager == null) {
            approveManager = new ApproveManager();
        }
        return approveManager;
    }

    /**
     * pk_approval, apprType, operType and opinions are passed through unchanged, while the account
     * code and user ID are read from the application when ApproveParameter is built.
     */
    public void postApproveMessage(String pk_approval, String apprType, String operType, String opinions) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_APPROVAL_BILL_ADD_TIME +
                new ApproveParameter(pk_approval, apprType, operType, opinions).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers();
                } else {
                    String mErrorMsg = dataCode.mErrorMsg;
                    setChanged();
                    notifyObservers(mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Falls back to toString when getMessage is null, so a failure reaches observers
                // as a non-null String, distinct from the null argument that signals success.
                notifyObservers(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }

}
