/*
 * Fetches the quality-control home-page statistics for the signed-in user and account and hands
 * the result to observers. request sends a URL-encoded POST asynchronously. The callback turns the
 * reply into either a QualityControlStatisticsBean or a String message, so observers must check
 * the argument's type. A private constructor plus getInstance keep one shared Observable, and
 * every observer registered on it hears every reply.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityControlStatisticsBean;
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
import java.util.Observable;

/**
 * Description :质量管理，首页统计查询
 */

public class QualityControlStatisticsManager extends Observable {
    private String TAG = getClass().getSimpleName();
    private static QualityControlStatisticsManager newMaintainPoolManager;

    private QualityControlStatisticsManager() {
    }

    /**
     * Lazily creates the single instance; it is synchronized so that two first callers cannot
     * create two objects.
     */
    public static synchronized QualityControlStatisticsManager getInstance() {
        if (newMaintainPoolManager == null) {
            newMaintainPoolManager = new QualityControlStatisticsManager();
        }
        return newMaintainPoolManager;
    }

    public void request() {
        StringRequest mStringRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/StatisticsQualityCheckBillData");
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();
        // The form keys are sent exactly as written, so their spelling and case must match what
        // the endpoint reads.
        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        UrlEncodedFormBody body = new UrlEncodedFormBody(nameValuePairs);
        mStringRequest.setHttpBody(body);
        mStringRequest.setMethod(HttpMethods.Post);
        mStringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode mResponseDataCode = new ResponseDataCode(s);
                if (mResponseDataCode.mStateCode == 0) {
                    // The state code is read through ResponseDataCode, but the bean is parsed from
                    // the whole reply string s, not from a result part.
                    QualityControlStatisticsBean mRectificatioInfo = GsonUtils.getGsson().fromJson(s, QualityControlStatisticsBean.class);
                    setChanged();
                    notifyObservers(mRectificatioInfo);
                } else if (mResponseDataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(mResponseDataCode.mErrorMsg) ? "网络请求失败!" : mResponseDataCode.mErrorMsg);
                } else {
                    // Any other non-zero code, for example 1 or -1, gets one fixed generic error
                    // text, whatever the server said.
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Transport failures send a fixed text and drop the exception, so observers cannot
                // see its cause.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(mStringRequest);
    }
}
