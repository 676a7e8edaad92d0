/*
 * Wraps one asynchronous LiteHttp request for the learning screens and reduces its outcome to two
 * callbacks. The body, headers and method are set on a StringRequest before it is queued. The
 * reply text is parsed as a ResponseV2Data, and only CODE_SUCCESS passes mData on. showType
 * decides whether a refusal shows the server's message or a fixed text, and a transport failure
 * always gives a fixed text.
 */
package com.taldarex.wuye.V2.learn.manager;

import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseV2Data;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Map;

/**
 * 学习平台请求: one asynchronous call with the given headers. A reply is read as a
 * ResponseV2Data envelope; success hands its data to onSuccess, anything else reaches
 * onNotifyObservers as a message.
 */
public class NetWorkCommand {

    public interface HttpCallBack {
        void onSuccess(String json);

        void onNotifyObservers(Object o);
    }

    /**
     * @param body     请求体, null 时参数都在 url 中
     * @param showType 1: 失败时给出服务器的提示; 其他: 统一的失败提示
     */
    public static void request(String url, HttpBody body, Map<String, String> headers, HttpMethods method,
                               final HttpCallBack callBack, final int showType) {
        StringRequest request = new StringRequest(url);
        if (body != null) {
            request.setHttpBody(body);
        }
        // A null map leaves the request's own headers unchanged.
        if (headers != null) {
            request.setHeaders(headers);
        }
        request.setMethod(method);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseV2Data data = new ResponseV2Data(s);
                if (data.mCode == ResponseV2Data.CODE_SUCCESS) {
                    callBack.onSuccess(data.mData);
                } else if (showType == 1 && data.mMsg != null) {
                    callBack.onNotifyObservers(data.mMsg);
                } else {
                    callBack.onNotifyObservers("请求失败");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Network and HTTP failures never carry the server's message, whatever showType
                // is.
                callBack.onNotifyObservers("网络请求失败");
            }
        });
        // Returns at once and the callbacks run later, so a caller has no data when request
        // returns.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
