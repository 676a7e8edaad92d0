package com.taldarex.wuye.V2.works.newInspection.manager;

public class UploadFailException extends Throwable {
    public UploadFailException(String message, Throwable cause) {
        // The message and cause are both passed on to Throwable.
        super(message, cause);
    }
}
