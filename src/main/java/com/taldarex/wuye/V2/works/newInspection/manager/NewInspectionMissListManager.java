/*
 * Requests one filtered page of the approval list for the signed-in user and publishes the outcome
 * to observers of the shared instance. Callers register with addObserver before calling
 * requestInspectionMissList. The asynchronous listener then delivers either a
 * NewInspectionMissListInfo on status 0 or a String message on any other status or transport
 * failure. Observers therefore have to branch on the argument's type.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionMissListInfo;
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
 * 获取异常
 */
public class NewInspectionMissListManager extends Observable {
    /**
     * Single shared instance, created on the first getInstance call. The synchronized accessor
     * stops two threads from each creating one.
     */
    private static NewInspectionMissListManager newInspectionPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewInspectionMissListManager() {
    }

    public static synchronized NewInspectionMissListManager getInstance() {
        if (newInspectionPoolManager == null) {
            newInspectionPoolManager = new NewInspectionMissListManager();
        }
        return newInspectionPoolManager;
    }

    //获取异常列表
    public void requestInspectionMissList(String time, String page, String number, String approval_type, String deal_type, String deal_status, String inspectionType) {
        // The endpoint URL is rebuilt from the current ApiContant address on each request.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newxunjian/queryapprovallist");
        List<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        // Only time is trimmed, so time must be non-null. The paging and filter values below are
        // sent exactly as passed.
        params.add(new NameValuePair("time", time.trim()));
        // page and number are forwarded as strings with no parsing, defaulting or range check.
        // Their meaning and limits are left to the caller and the server.
        params.add(new NameValuePair("page", page));
        params.add(new NameValuePair("number", number));
        params.add(new NameValuePair("approval_type", approval_type));
        params.add(new NameValuePair("deal_type", deal_type));
        params.add(new NameValuePair("deal_status", deal_status));
        params.add(new NameValuePair("inspectiontype", inspectionType));
        UrlEncodedFormBody formBody = new UrlEncodedFormBody(params);
        stringRequest.setHttpBody(formBody);
        //设置请求方法为post
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(NewInspectionMissListManager.this.TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    // Here the whole response string s is given to Gson, not dataCode.result as in
                    // the main and pool managers. NewInspectionMissListInfo is therefore filled
                    // from the full response envelope.
                    NewInspectionMissListInfo info = GsonUtils.getGsson().fromJson(s, NewInspectionMissListInfo.class);
                    // Without setChanged first, notifyObservers does nothing, so this pairing is
                    // kept in every branch.
                    setChanged();
                    notifyObservers(info);
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求出错!" : dataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Network or HTTP failure: the exception details are dropped, and only a fixed
                // string reaches observers.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });
        // The request runs asynchronously, and this method returns before any observer is
        // notified.
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

}
