// Stand-in for OkGo (com.lzy.okgo), not served by the registry: requests are sent with OkHttp.
package com.lzy.okgo.convert;

import okhttp3.Response;

/** Turns a successful response into the request's result. */
public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
