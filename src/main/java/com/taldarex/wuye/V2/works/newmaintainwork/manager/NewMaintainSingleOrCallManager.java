/*
 * Sends a single-dispatch or call request for maintenance bill equipment to the server and reports
 * the result to observers of a shared singleton. The form body combines the logged-in user's ids
 * with the bill, equipment and staff keys and the caller's type, percentage and repeat flag. On
 * success, observers get the whole ResponseDataCode object; on failure, they get a String message.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.V2.App;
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
 * 维保单单派或召唤请求
 */

public class NewMaintainSingleOrCallManager extends Observable {
    /**
     * The single shared instance, created lazily.
     */
    private static NewMaintainSingleOrCallManager newMaintainPoolManager;
    private String TAG = getClass().getSimpleName();

    /**
     * Private so that instances come only from getInstance.
     */
    private NewMaintainSingleOrCallManager() {
    }

    /**
     * 获取单例对象
     */
    public static synchronized NewMaintainSingleOrCallManager getInstance() {
        // Synchronized so that concurrent first calls cannot create two instances.
        if (newMaintainPoolManager == null) {
            newMaintainPoolManager = new NewMaintainSingleOrCallManager();
        }
        return newMaintainPoolManager;
    }


    /**
     * 请求接口方法
     */
    public void request(String pk_maintaskbill, String pk_maintaskbillequis, String pk_staffs,
                        String type, String percentage, String isagain) {
        //        请求接口
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newmain/billsingleorcall");
//        组装请求的body请求参数
        List<NameValuePair> mNameValuePairs = new LinkedList<NameValuePair>();
        // UserId and AccountCode come from the application object when the request is built; the
        // other six values are passed through from the caller unchanged.
        mNameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        mNameValuePairs.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        mNameValuePairs.add(new NameValuePair("pk_maintaskbill", pk_maintaskbill));
        mNameValuePairs.add(new NameValuePair("pk_maintaskbillequis", pk_maintaskbillequis));
        mNameValuePairs.add(new NameValuePair("pk_staffs", pk_staffs));
        mNameValuePairs.add(new NameValuePair("type", type));
        mNameValuePairs.add(new NameValuePair("percentage", percentage));
        mNameValuePairs.add(new NameValuePair("isagain", isagain));
        // The pairs are sent URL-encoded in the POST body, not in the URL.
        UrlEncodedFormBody urlEncodedFormBody = new UrlEncodedFormBody(mNameValuePairs);
        request.setHttpBody(urlEncodedFormBody);

//        请求类型
        request.setMethod(HttpMethods.Post);

//        设置请求回调
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
//                网络访问回调成功
                Log.i(TAG, "onSuccess: " + data);
//                获取数据标准对象
                ResponseDataCode mResponseDataCode = new ResponseDataCode(data);
//                根据返回的结果进行判断，0表示成功
                if (mResponseDataCode.mStateCode == 0) {
                    setChanged();
                    // Success passes the full ResponseDataCode, not a parsed bean, so observers
                    // read any result fields from it; failures pass a String.
                    notifyObservers(mResponseDataCode);
                } else if (mResponseDataCode.mStateCode == 4) {
                    setChanged();
                    // State 4 forwards the server's message, falling back to the fixed failure
                    // text when that message is null or empty.
                    notifyObservers(TextUtils.isEmpty(mResponseDataCode.mErrorMsg) ? "网络请求失败!" : mResponseDataCode.mErrorMsg);
                } else {
//                        网络请求错误
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures send the same text as the empty-message state-4 case.
                notifyObservers("网络请求失败!");
            }

        });
        // Returns at once; observers must already be registered to receive the outcome.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
