/*
 * Submits a grab-bill request for a maintenance bill and reports the outcome to observers of a
 * shared singleton. The request parameters are appended to the POST URL by a parameter object, and
 * the call runs asynchronously. Success notifies with a null argument, and failures notify with a
 * String message.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.V2.works.newmaintainwork.parameter.QueryMaintainRobOrDispatchBillParameter;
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
 * 抢单或派单
 */

public class NewMaintainRobOrDispatchBillManager extends Observable {
    /**
     * The shared instance, created lazily by getInstance.
     */
    private static NewMaintainRobOrDispatchBillManager newMaintainPoolManager;
    private String TAG = getClass().getSimpleName();

    /**
     * 获取单例对象
     */
    public static synchronized NewMaintainRobOrDispatchBillManager getInstance() {
        // The synchronized check-then-create keeps concurrent first calls from building two
        // instances.
        if (newMaintainPoolManager == null) {
            newMaintainPoolManager = new NewMaintainRobOrDispatchBillManager();
        }
        return newMaintainPoolManager;
    }


    /**
     * 请求接口方法
     */
    public void submitEquipPk(String currentPage, String pageCount, String pk_alloper) {
//        请求接口
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/newmain/grabmainbill" + new QueryMaintainRobOrDispatchBillParameter(currentPage,pageCount,pk_alloper).getRequestString());
//        设置请求类型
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
                    // Success carries no payload, so observers see null; every failure path passes
                    // a String, so a null argument means the grab succeeded.
                    notifyObservers();
                } else if (mResponseDataCode.mStateCode == 4) {
                    setChanged();
                    // State 4 forwards the server's message, or the fixed failure text when it is
                    // null or empty.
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
                // Network failures send the same text as the empty-message state-4 case.
                notifyObservers("网络请求失败!");
            }

        });
        // Returns at once; the outcome reaches observers later through the listener.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
