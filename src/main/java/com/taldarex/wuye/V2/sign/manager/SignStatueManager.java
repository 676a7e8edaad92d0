/*
 * Fetches the user's current sign state through one shared observable instance. requestSignHistory
 * posts to the sign-history address with the base parameters appended to the URL. It then notifies
 * observers with a SignStatuInfo on success, or with a String message otherwise.
 */
package com.taldarex.wuye.V2.sign.manager;

import android.util.Log;

import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.sign.response.SignStatuResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.system.BaseParameter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class SignStatueManager extends Observable {
    public static SignStatueManager mSignManager;

    public static synchronized SignStatueManager getInstance() {
        if (mSignManager == null) {
            mSignManager = new SignStatueManager();
        }
        return mSignManager;
    }

    public void requestSignHistory() {
        // The parameters travel in the URL query built by BaseParameter, so this POST has no form
        // body.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_SIGN_HISTORY + new BaseParameter().getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("HSL", "ssss 签到历史== " + s);
                SignStatuResponse statuResponse = new SignStatuResponse(s);
                // A null or failing result sends the server message; only a successful result
                // sends signStatuInfo, which the sign screen uses to set its button.
                if (statuResponse.mResult == null || Utils.isStringEquals(statuResponse.mResult, ResponseData.CODE_FAIL)) {
                    setChanged();
                    notifyObservers(statuResponse.mMsg);
                } else {
                    setChanged();
                    notifyObservers(statuResponse.signStatuInfo);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // A network failure sends a fixed message string instead of a status object.
                notifyObservers("签到失败");
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
