// Stand-in for LiteHttp (com.litesuits.http), not served by the registry: requests are run over OkHttp by com.taldarex.wuye.net.LiteHttpManager.
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * The library's requests turn a response into their result through a data parser that each request
 * type supplies; in this stub every subclass does that itself in parse, reading an OkHttp
 * ResponseBody.
 */
public abstract class AbstractRequest<T> {
    private final String uri;
    private HttpMethods method = HttpMethods.Get;
    private HttpBody httpBody;
    private HttpListener<T> httpListener;
    private Map<String, String> headers;
    private int connectTimeout;
    private int socketTimeout;

    protected AbstractRequest(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public HttpMethods getMethod() {
        return method;
    }

    public AbstractRequest<T> setMethod(HttpMethods method) {
        this.method = method;
        return this;
    }

    public HttpBody getHttpBody() {
        return httpBody;
    }

    public AbstractRequest<T> setHttpBody(HttpBody httpBody) {
        this.httpBody = httpBody;
        return this;
    }

    public AbstractRequest<T> setHttpBody(HttpBody httpBody, HttpMethods method) {
        this.httpBody = httpBody;
        this.method = method;
        return this;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    public AbstractRequest<T> setHttpListener(HttpListener<T> httpListener) {
        this.httpListener = httpListener;
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public AbstractRequest<T> setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public AbstractRequest<T> setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public AbstractRequest<T> setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }

    /** Turns the body of a successful response into the result type. */
    public abstract T parse(ResponseBody body) throws IOException;
}
