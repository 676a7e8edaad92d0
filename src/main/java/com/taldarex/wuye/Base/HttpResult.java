/*
 * Holds a server response as a status code, a message and a typed payload, and exposes them only
 * through getters.
 */
package com.taldarex.wuye.Base;

/**
 * 接口返回：{"code":200,"message":"...","data":...}，code 200 为成功
 */
public class HttpResult<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
