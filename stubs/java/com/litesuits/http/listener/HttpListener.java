// Stand-in for LiteHttp (com.litesuits.http), not served by the registry: requests are run over OkHttp by com.taldarex.wuye.net.LiteHttpManager.
package com.litesuits.http.listener;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

/** Callbacks of one request, called on the main thread: onStart, then onSuccess or onFailure, then onEnd. */
public abstract class HttpListener<T> {
    public void onStart(AbstractRequest<T> request) {
    }

    public void onSuccess(T data, Response<T> response) {
    }

    public void onFailure(HttpException e, Response<T> response) {
    }

    public void onEnd(Response<T> response) {
    }
}
