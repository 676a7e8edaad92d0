/*
 * Queries one page of the task-bill pool with several filters and ordering options, and hands the
 * result to observers of a single shared instance. A caller registers with addObserver and then
 * calls requestInspectionPoolData with every argument as a string. The listener parses
 * dataCode.result into NewInspectionPoolInfo on status 0. Otherwise it sends a String message, so
 * observers distinguish success from failure by the argument's type.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPoolInfo;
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
 * 新巡检
 */
public class NewInspectionPoolManager extends Observable {
    /**
     * Holds the only instance. It is created lazily under the synchronized getInstance, so all
     * callers share one observer list.
     */
    private static NewInspectionPoolManager newInspectionPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewInspectionPoolManager() {
    }

    public static synchronized NewInspectionPoolManager getInstance() {
        if (newInspectionPoolManager == null) {
            newInspectionPoolManager = new NewInspectionPoolManager();
        }
        return newInspectionPoolManager;
    }
    //请求巡检池数据
    public void requestInspectionPoolData(String time, String page, String number, String type, String isorder, String std_job_name,String taskbillname, String inspectiontype) {
        // These three filter values are written to the Android log before the request is built;
        // they do not affect the request.
        Log.i(TAG, "requestInspectionPoolData: " + isorder);
        Log.i(TAG, "requestInspectionPoolData: " + type);
        Log.i(TAG, "requestInspectionPoolData: " + std_job_name);
        // The server address comes from ApiContant at call time. The path selects the bill-pool
        // query.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newxunjian/querybillpool");
        List<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        // time is trimmed and so must not be null. All other parameters, including isorder and the
        // name filters, are passed through untouched.
        params.add(new NameValuePair("time", time.trim()));
        params.add(new NameValuePair("page", page));
        params.add(new NameValuePair("number", number));
        params.add(new NameValuePair("type", type));
        params.add(new NameValuePair("isorder", isorder));
        params.add(new NameValuePair("std_job_name", std_job_name));
        params.add(new NameValuePair("taskbillname", taskbillname));
        params.add(new NameValuePair("inspectiontype", inspectiontype));

        // The pairs are sent in insertion order as a URL-encoded form body of the POST.
        UrlEncodedFormBody formBody = new UrlEncodedFormBody(params);
        stringRequest.setHttpBody(formBody);
        //设置请求方法为post
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(NewInspectionPoolManager.this.TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0) {
                    // Only the result part of the response is parsed here, so
                    // NewInspectionPoolInfo describes the payload and not the status envelope.
                    NewInspectionPoolInfo info = GsonUtils.getGsson().fromJson(dataCode.result, NewInspectionPoolInfo.class);
                    // setChanged must precede notifyObservers; otherwise java.util.Observable
                    // treats the object as unchanged and notifies no one.
                    setChanged();
                    notifyObservers(info);
                }else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                }  else {
                    setChanged();
                    notifyObservers("网络请求失败！");
                }
            }
            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Transport failures send the same generic string as unexpected status codes, and
                // the exception is not passed on.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });
        // Asynchronous: this returns before the callbacks run, so observers must already be
        // registered.
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

}
