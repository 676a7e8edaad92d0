/*
 * Asks the server to lock a bill's payment status through an asynchronous POST and reports the
 * outcome through this Observable. A null argument means success, and a String carries an error to
 * show.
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

public class SelectOtherPayManager extends Observable {
    /**
     * Single instance, created on the first getInstance call and kept for all later requests.
     */
    private static SelectOtherPayManager payDetailManager;

    private SelectOtherPayManager() {
    }

    public static SelectOtherPayManager getInstance() {
        if (payDetailManager == null) {
            payDetailManager = new SelectOtherPayManager();
        }
        return payDetailManager;
    }

    public void requestPayDetailDate(String pk) {
        // The bill key goes into the URL through PayDetailParameter with the entity type fixed at
        // "1", whereas the reset request takes the entity type from its caller.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/LockBillPayStatus" + new PayDetailParameter(pk, "1").getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode mResCode = new ResponseDataCode(s);
                if (mResCode.mStateCode == 0) {//请求成功
                    setChanged();
                    notifyObservers();
                } else {
                    setChanged();
                    // An empty server message is replaced with a generic one, so a failed reply is
                    // never confused with the null argument that signals success.
                    notifyObservers(TextUtils.isEmpty(mResCode.mErrorMsg)?"请求失败":mResCode.mErrorMsg);
                }

            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });

        LiteHttpManager.getInstance().executeAsync(request);
    }

}
