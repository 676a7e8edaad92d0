/*
 * Fetches contract page URLs from two server endpoints and hands them to observers. requestUrl and
 * requestWYUrl post the same UserId and AccountCode form and differ only in the path they call.
 * Both success and error cases reach observers as a String: the result on state code 0, otherwise
 * a server or fallback message. Observers therefore have to inspect the content to tell a URL from
 * an error. A static holder class supplies the one shared instance that observers register with.
 */
package com.taldarex.wuye.V2.pact;

import android.text.TextUtils;

import com.taldarex.wuye.R;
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

public class PactManager extends Observable {

    /**
     * The holder class is loaded on first access, so the JVM creates the instance exactly once
     * without explicit locking.
     */
    public static PactManager getInstance() {
        return PactManagerHolder.mPactManager;
    }

    public void requestUrl() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/xingguang/contract/getContractUrl");
        App application = App.getMyApplication();
        String accountCode = application.getAccountCode();
        String userId = application.getUserId_2();
        List<NameValuePair> data = new LinkedList<>();
        data.add(new NameValuePair("UserId", userId));
        data.add(new NameValuePair("AccountCode", accountCode));
        UrlEncodedFormBody body = new UrlEncodedFormBody(data);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
       request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // On state code 0 the raw result string is forwarded as is; no JSON parsing
                // happens here.
                if (responseDataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers(responseDataCode.result);
                } else {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "网络请求失败!" :
                            responseDataCode.mErrorMsg);

                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Transport failures use the taldarex_net_fail string resource, not the server text.
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(
                        R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * The holder's static field is initialised only when getInstance first reads it.
     */
    private static class PactManagerHolder {
        private static final PactManager mPactManager = new PactManager();
    }


    /**
     * Same request and notification flow as requestUrl, posted to the wyContract path instead.
     */
    public void requestWYUrl() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress()
                + "/LsInterfaceServer/xingguang/wyContract/getContractUrl");
        App application = App.getMyApplication();
        String accountCode = application.getAccountCode();
        String userId = application.getUserId_2();
        List<NameValuePair> data = new LinkedList<>();
        data.add(new NameValuePair("UserId", userId));
        data.add(new NameValuePair("AccountCode", accountCode));
        UrlEncodedFormBody body = new UrlEncodedFormBody(data);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers(responseDataCode.result);
                } else {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "网络请求失败!" :
                            responseDataCode.mErrorMsg);

                }
            }

            // Sends the same resource string as requestUrl's failure handler.
            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(
                        R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
