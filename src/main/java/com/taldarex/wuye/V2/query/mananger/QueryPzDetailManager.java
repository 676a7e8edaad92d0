/*
 * Fetches the detail of one bill by its pk_bill key and hands it to observers of the shared
 * instance. They receive UNOrderPZData, or a String message when the call fails or the server
 * reports an error. Use it like the other query managers: getInstance, then addObserver, then
 * request, then one asynchronous notification per call.
 */
package com.taldarex.wuye.V2.query.mananger;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.query.bean.UNOrderPZData;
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

public class QueryPzDetailManager  extends Observable {

    /**
     * Single lazily created instance. Because it is shared, every observer hears every reply, and
     * replies to concurrent requests for different bills can be told apart only by the data they
     * carry.
     */
    private static QueryPzDetailManager mManager;

    private String TAG = this.getClass().getSimpleName();

    private QueryPzDetailManager() {
    }

    public static synchronized QueryPzDetailManager getInstance() {
        if (mManager == null) {
            mManager = new QueryPzDetailManager();
        }
        return mManager;
    }

    /**
     * Three form fields are posted: the user id and account code from the application object, then
     * pk_bill as passed.
     */
    public void request(String pk_bill) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/cxquery/queryPzDetail");
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("pk_bill", pk_bill));

        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                Log.i(TAG, "onSuccess: " + data);
                ResponseDataCode responseData = new ResponseDataCode(data);
                // Only state 0 is parsed. If the result is not valid JSON for the bean, Gson
                // throws inside this callback before any notification is sent.
                if (responseData.mStateCode == 0) {
                    Log.i(TAG, "onSuccess: " + responseData.result);
                    UNOrderPZData mData = GsonUtils.getGsson().fromJson(responseData.result, UNOrderPZData.class);
                    // Without setChanged the notifyObservers call that follows would be ignored.
                    setChanged();
                    notifyObservers(mData);
                } else if (responseData.mStateCode == 4) {
                    setChanged();
                    // State 4 forwards the server's message, falling back to the fixed failure
                    // text when that message is empty or null.
                    notifyObservers(TextUtils.isEmpty(responseData.mErrorMsg) ? "网络请求失败!" : responseData.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A network-level failure sends observers the same fixed failure string used for
                // an empty state-4 message.
                setChanged();
                notifyObservers("网络请求失败!");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
