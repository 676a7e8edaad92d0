// Stand-in for LiteHttp (com.litesuits.http), not served by the registry: requests are run over OkHttp by com.taldarex.wuye.net.LiteHttpManager.
package com.litesuits.http.response;

import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.exception.HttpException;

/** Outcome of a request: the status (null if no response arrived), the result, or the failure. */
public class Response<T> {
    private final HttpStatus httpStatus;
    private final T result;
    private final HttpException exception;

    public Response(HttpStatus httpStatus, T result, HttpException exception) {
        this.httpStatus = httpStatus;
        this.result = result;
        this.exception = exception;
    }

    public HttpStatus getHttpStatus() {
        return httpStatus;
    }

    public T getResult() {
        return result;
    }

    public HttpException getException() {
        return exception;
    }
}
