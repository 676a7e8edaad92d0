/*
 * Process-wide singleton that fetches a job's attachment list and reports the outcome through
 * java.util.Observable. checkDate builds a form-encoded POST with the user id, account code and
 * job key and runs it asynchronously. The listener turns each outcome into exactly one
 * notification: an EnclosureBean on success, otherwise a message string. Observers must be added
 * before checkDate to see the result, and every registered observer receives it.
 */
package com.taldarex.wuye.V2.system.enclosure;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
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

public class EnclosureManager extends Observable {
    private static EnclosureManager enclosureManager;
    private String TAG = getClass().getSimpleName();

    private EnclosureManager() {
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; all screens then share
     * one observer set.
     */
    public static synchronized EnclosureManager getInstance() {
        if (enclosureManager == null)
            enclosureManager = new EnclosureManager();
        return enclosureManager;
    }

    public void checkDate(String pk_std) {
        Log.i(TAG, "getMyplan");
        final StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/Maintainquerybilldoc");
        List<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserIdString()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("pk_std_job", pk_std));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String result, Response<String> response) {
                super.onSuccess(result, response);
                Log.i(TAG, "onSuccess: " + result);
                EnclosureResponce responce = new EnclosureResponce(result);
                // State 0 carries the bean. State 4 carries the server's message, replaced by a
                // default when it is empty. Any other code becomes a generic error string.
                if (responce.mStateCode == 0) {
                    // Observable only notifies after setChanged, so each branch calls it first;
                    // notifyObservers clears the flag again.
                    setChanged();
                    notifyObservers(responce.enclosureBean);
                } else if (responce.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responce.mErrorMsg) ? "请求出错!" : responce.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.i("TAG", "response = " + response);
                setChanged();
                // Network failures are also reported as a string, so observers only need to handle
                // a bean or a string.
                notifyObservers("网络请求失败！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
