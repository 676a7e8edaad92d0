/*
 * Fetches the inspection home-page counts for the signed-in user with one asynchronous form POST
 * and then broadcasts the outcome to registered observers. A caller gets the shared instance,
 * registers with addObserver, and then calls requestInspectionPoolData. Later the listener pushes
 * either a parsed NewInspectionMainBean or a String message, so each observer must check the
 * argument's type before using it.
 */
package com.taldarex.wuye.V2.works.newInspection.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionMainBean;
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
public class NewInspectionMainManager extends Observable {
    /**
     * Lazily created single instance. getInstance is synchronized so that two concurrent first
     * calls cannot build two objects, and every caller shares one observer list.
     */
    private static NewInspectionMainManager newInspectionPoolManager;
    private String TAG = getClass().getSimpleName();

    private NewInspectionMainManager() {
    }

    public static synchronized NewInspectionMainManager getInstance() {
        if (newInspectionPoolManager == null) {
            newInspectionPoolManager = new NewInspectionMainManager();
        }
        return newInspectionPoolManager;
    }


    //请求巡检池数据
    public void requestInspectionPoolData(String time, String inspectionType) {
        // The base address is read from ApiContant on every call rather than cached here.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newxunjian/queryindexcount");
        List<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        // time is trimmed, so it must not be null; a null value throws a NullPointerException
        // before any request is sent. inspectionType is passed as given.
        params.add(new NameValuePair("time", time.trim()));
        params.add(new NameValuePair("inspectiontype", inspectionType));
        UrlEncodedFormBody formBody = new UrlEncodedFormBody(params);
        stringRequest.setHttpBody(formBody);
        //设置请求方法为post
        stringRequest.setMethod(HttpMethods.Post);
        // The callbacks run after executeAsync returns. Every branch ends in exactly one
        // setChanged/notifyObservers pair.
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(NewInspectionMainManager.this.TAG, "onSuccess: " + s);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // Status 0 is success. Only dataCode.result is parsed into the bean, not the whole
                // response string.
                if (dataCode.mStateCode == 0) {
                    NewInspectionMainBean info = GsonUtils.getGsson().fromJson(dataCode.result, NewInspectionMainBean.class);
                    // setChanged must come before notifyObservers; without it java.util.Observable
                    // skips the notification and observers see nothing.
                    setChanged();
                    notifyObservers(info);
                } else if (dataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(dataCode.mErrorMsg) ? "网络请求失败!" : dataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求失败！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // The HttpException is not forwarded; observers get only the generic failure text.
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败！");
            }
        });
        // Returns at once. Observers must be registered before this call or they miss the result.
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

}
