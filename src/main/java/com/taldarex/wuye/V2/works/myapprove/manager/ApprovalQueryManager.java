/*
 * Fetches a page of approval bills from the server and passes the outcome to registered observers.
 * A caller gets the shared instance, registers as an Observer, then calls requestApprovalQuery.
 * The request runs asynchronously, and the listener later sends one notification. Observers tell
 * the outcomes apart by the argument's type: an ApprovalQueryInfo carries data, null means success
 * with an empty result, and a String is a server or network error.
 */
package com.taldarex.wuye.V2.works.myapprove.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taldarex.wuye.V2.works.myapprove.bean.ApprovalQueryInfo;
import com.taldarex.wuye.V2.works.myapprove.parameter.ApprovalQueryParameter;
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
 * 请求审批列表接口的管理类
 *
 */
public class ApprovalQueryManager extends Observable {


    /**
     * Single shared instance, created on the first getInstance call; every observer of it receives
     * the result of every query, whichever caller started it.
     */
    private static ApprovalQueryManager queryManager;

    public static synchronized ApprovalQueryManager getInstance() {
        if (queryManager == null) {
            queryManager = new ApprovalQueryManager();
        }
        return queryManager;
    }

    /**
     * 请求审批列表接口
     *
     * @param userId     用户ID
     * @param addTime1   申请时间前(yyyy-MM-dd)
     * @param addTime2   申请时间后(yyyy-MM-dd)
     * @param billCode   单据编号
     * @param awUserName 审批人
     * @param state      单据状态(全部:'','-1'  待审批:'1' 批准:'2' 不批准:'3'）
     * @param isDone     '','-1' 或者不传为待审批,'1' 为已审批
     */
    public void requestApprovalQuery(String userId, String addTime1, String addTime2, String billCode, String awUserName, String state,
                                     String isDone, String PageSize, String pageIndex, String serachKey) {

        // All filters, paging values and the search key are turned into a request string by
        // ApprovalQueryParameter and appended to the URL; no body is set on this POST.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_APPROVAL_LISTACTION +
                new ApprovalQueryParameter(userId, addTime1, addTime2, billCode, awUserName, state, isDone, PageSize, pageIndex, serachKey).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // A state code of 0 is treated as success; any other code sends the server's error
                // message to observers instead of data.
                if (dataCode.mStateCode == 0) {
                    String result = dataCode.result;
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        ApprovalQueryInfo info = gson.fromJson(result, ApprovalQueryInfo.class);
                        // java.util.Observable only notifies observers when its changed flag is
                        // set, so each branch calls setChanged right before notifyObservers;
                        // without it observers would hear nothing.
                        setChanged();
                        notifyObservers(info);
                    } else {
                        setChanged();
                        notifyObservers();
                    }
                } else {
                    setChanged();
                    notifyObservers(dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // getMessage() can be null, so fall back to toString() to keep the error a String
                // and apart from the empty-result case.
                notifyObservers(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);

    }
}
