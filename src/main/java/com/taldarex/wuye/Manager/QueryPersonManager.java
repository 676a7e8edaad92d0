/*
 * Queries the organisation's personnel for the current user and passes the raw reply text to
 * observers. queryPerson reads the user id and account code from the App instance and sends them
 * with empty pk_org and username as a URL-encoded form body. It notifies observers asynchronously
 * with either the response string or an error message string. Both outcomes are plain Strings, so
 * observers must tell them apart by content.
 */
package com.taldarex.wuye.Manager;

import android.text.TextUtils;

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
import java.util.Observable;

public class QueryPersonManager extends Observable {
    private static QueryPersonManager queryPersonManager;

    public synchronized static QueryPersonManager getInstance() {
        if (queryPersonManager == null) {
            queryPersonManager = new QueryPersonManager();
        }
        return queryPersonManager;
    }

    private QueryPersonManager() {
    }

    public void queryPerson() {
        // With no server address configured, no request is sent and observers are not notified.
        if (TextUtils.isEmpty(ApiContant.getPmAddress())) {
            return;
        }
        String requestAddress = ApiContant.getPmAddress() + "/LsInterfaceServer/bd/queryorgpsn";
        StringRequest stringRequest = new StringRequest(requestAddress);
        LinkedList requestParams = new LinkedList();
        requestParams.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        requestParams.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        // Empty pk_org and username are sent as fields rather than left out.
        requestParams.add(new NameValuePair("pk_org", ""));
        requestParams.add(new NameValuePair("username", ""));
        stringRequest.setHttpBody(new UrlEncodedFormBody(requestParams));
        stringRequest.setMethod(HttpMethods.Post);
        // The connection gets 5 seconds (5000 ms), but reading the reply may take up to 120
        // seconds (120000 ms), which allows for a slow or large response.
        stringRequest.setConnectTimeout(5000);
        stringRequest.setSocketTimeout(120000);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                setChanged();
                // The body is passed on unparsed, and observers are left to interpret it.
                notifyObservers(s);
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错，请稍后重试！");
            }
        });
        // 执行异步请求（非阻塞式）
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

}
