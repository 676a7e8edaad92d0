package com.taldarex.wuye.V2.works.newInspection.manager;

public class UploadFailException extends Throwable {
    public UploadFailException(String message, Throwable cause) {
        // The message is taken from cause, so a null cause throws NullPointerException here.
        super(cause.getMessage());
    }
}
