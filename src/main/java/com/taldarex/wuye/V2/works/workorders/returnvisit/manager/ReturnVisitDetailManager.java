/*
 * Fetches the details of one return-visit work order and passes the outcome to registered
 * observers. getInstance creates one shared instance the first time it is called and returns it
 * after that, so observers added to it receive every later result. requestData builds a POST to
 * the order-detail endpoint, with the bill key and type appended as a query string, and runs it
 * asynchronously. When the reply arrives, observers get either the parsed detail object or a
 * String message, so they must check the argument's type to tell success from failure.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.V2.works.workorders.returnvisit.parameter.ReturnVisitDetailParameter;
import com.taldarex.wuye.V2.works.workorders.returnvisit.response.ReturnVisitDetailResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class ReturnVisitDetailManager extends Observable {
    /**
     * Set by the first getInstance call and reused after that.
     */
    private static ReturnVisitDetailManager returnVisitListActionManager;


    private ReturnVisitDetailManager() {
    }

    public static ReturnVisitDetailManager getInstance() {
        if (returnVisitListActionManager == null) {
            returnVisitListActionManager = new ReturnVisitDetailManager();
        }
        return returnVisitListActionManager;
    }


    /**
     * Returns before the reply arrives; results come only through notifyObservers from the
     * callbacks, so observers must be added before calling. msgtype is passed to the parameter
     * object as its BillType.
     */
    public void requestData(String Pk_bill, String msgtype) {

        Log.i("HSL","BILLTYP==="+msgtype);
        StringRequest stringGet = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/phoneServer/queryOrderDetailsAction" + new ReturnVisitDetailParameter(Pk_bill, msgtype).getRequestString());
        stringGet.setMethod(HttpMethods.Post);
        stringGet.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i("LYW", "onSuccess: " + data);
                ReturnVisitDetailResponse returnVisitDetailResponse =
                        new ReturnVisitDetailResponse(data);

                // State code 0 sends the parsed detail object. Any other code sends the server's
                // message, or a fixed failure text if that message is null or empty.
                if (returnVisitDetailResponse.mStateCode == 0) {
                    // Observable only notifies when the changed flag is set, and it clears the
                    // flag after notifying, so every notifyObservers call needs its own setChanged
                    // first.
                    setChanged();
                    notifyObservers(returnVisitDetailResponse.returnVisitDetailInfo);
                } else {

                    setChanged();
                    notifyObservers(TextUtils.isEmpty(returnVisitDetailResponse.mErrorMsg) ? "提交失败" : returnVisitDetailResponse.mErrorMsg);
                }
            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // A transport failure sends a fixed network-error String, the same argument type
                // as the server-error branch.
                notifyObservers("网络请求失败，请稍后重试！");

            }
        });
        LiteHttpManager.getInstance().executeAsync(stringGet);

    }

}
