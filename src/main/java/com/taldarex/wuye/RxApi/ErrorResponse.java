package com.taldarex.wuye.RxApi;

import com.taldarex.wuye.Base.HttpResult;

/**
 * The error an HttpResult with a code other than success becomes in an Rx chain. It keeps the
 * result's code, so BaseObserver can tell an expired login from a refused operation, and the
 * server's message as the exception message.
 */
public class ErrorResponse extends Exception {

    private int code;

    public ErrorResponse(HttpResult<?> httpResult) {
        super(httpResult.getMessage());
        this.code = httpResult.getCode();
    }

    public ErrorResponse(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }
}
