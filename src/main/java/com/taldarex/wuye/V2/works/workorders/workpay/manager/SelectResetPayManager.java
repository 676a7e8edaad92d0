/*
 * Confirms resetting a bill's payment way on the server through an asynchronous POST and reports
 * the result through this Observable. Observers get null on success and an error String otherwise,
 * whether the server refused or the request failed.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.manager;

import android.text.TextUtils;

import com.taldarex.wuye.V2.works.workorders.workpay.parameter.PayDetailParameter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class SelectResetPayManager extends Observable {
    /**
     * Single lazily created instance; the private constructor leaves getInstance as the only entry
     * point.
     */
    private static SelectResetPayManager payDetailManager;

    private SelectResetPayManager() {
    }

    public static SelectResetPayManager getInstance() {
        if (payDetailManager == null) {
            payDetailManager = new SelectResetPayManager();
        }
        return payDetailManager;
    }

    public void requestReset(String pk,String entityTypeId) {
        // pk and entityTypeId are appended to the endpoint as the query string built by
        // PayDetailParameter; the request has no body.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/ConfirmResetPayWay"+new PayDetailParameter(pk,entityTypeId).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode mResCode = new ResponseDataCode(s);
                if (mResCode.mStateCode == 0) {//请求成功
                    // setChanged comes before each notifyObservers call because Observable ignores
                    // notification while the changed flag is clear.
                    setChanged();
                    notifyObservers();
                } else {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(mResCode.mErrorMsg) ? "请求失败" : mResCode.mErrorMsg);
                }

            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // A fixed network-failure message rather than null, so a transport error is not
                // mistaken for success.
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }
}
