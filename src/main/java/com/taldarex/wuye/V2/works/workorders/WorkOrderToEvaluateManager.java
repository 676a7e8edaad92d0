/*
 * Singleton Observable that posts paged work-order list requests to the PM server and passes each
 * reply to its observers. request and requestUnpayList differ only in the URL and in the extra
 * "xjtype" = "1" parameter. Both send currentPage, pageSize, the user id and the account code as a
 * url-encoded POST run by LiteHttpManager.executeAsync. Every reply ends in one notification: the
 * details list for state code 0, the server's message (or a default) for code 4, a fixed failure
 * string for any other code or transport failure. A list reply looks the same whichever method
 * sent it.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.text.TextUtils;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Response.WorkOrdersResponse;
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

public class WorkOrderToEvaluateManager extends Observable {
    private static WorkOrderToEvaluateManager mManager = null;

    /**
     * synchronized so that two threads asking at once for the first time still create a single
     * instance.
     */
    public static synchronized WorkOrderToEvaluateManager getInstance(){
        if(null == mManager){
            mManager = new WorkOrderToEvaluateManager();
        }
        return mManager;
    }
    /**
     * Private so that every caller shares the one instance and its observer list.
     */
    private WorkOrderToEvaluateManager(){

    }

    public void request(String pageNum,String pageSize){
        StringRequest request=new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_EVALUATE_LIST_URL);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("currentPage", pageNum));
        params.add(new NameValuePair("pageSize", pageSize));
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                // Only state code 0 is parsed into WorkOrdersResponse; the list handed on is its
                // workOrdersListInfo.details.
                if (responseDataCode.mStateCode == 0) {
                    WorkOrdersResponse workOrdersResponse = new WorkOrdersResponse(responseDataCode.result);
                    List<WorkOrdersInfoItem> workOrdersInfoItems = workOrdersResponse.workOrdersListInfo.details;
                    // setChanged is needed before each notify; Observable's notifyObservers does
                    // nothing unless the changed flag is set, and it clears the flag afterwards.
                    setChanged();
                    notifyObservers(workOrdersInfoItems);
                } else if (responseDataCode.mStateCode == 4) {
                    setChanged();
                    // Code 4 passes on the server's message, or "请求出错!" when that message is
                    // empty.
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "请求出错!" : responseDataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });

        // executeAsync returns at once; observers hear about the result only through the listener
        // above.
        LiteHttpManager.getInstance().executeAsync(request);
    }

    public void requestUnpayList(String pageNum, String pageSize) {
        StringRequest request=new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_UNPAY_LIST_URL);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("currentPage", pageNum));
        params.add(new NameValuePair("pageSize", pageSize));
        // The unpaid list differs from request only by this "xjtype" parameter and its URL.
        params.add(new NameValuePair("xjtype", "1"));
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                // Parsing and notification match request exactly, so the observer handles both
                // replies in the same way.
                if (responseDataCode.mStateCode == 0) {
                    WorkOrdersResponse workOrdersResponse = new WorkOrdersResponse(responseDataCode.result);
                    List<WorkOrdersInfoItem> workOrdersInfoItems = workOrdersResponse.workOrdersListInfo.details;
                    setChanged();
                    notifyObservers(workOrdersInfoItems);
                } else if (responseDataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "请求出错!" : responseDataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }

}
