package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * 作业标准: the whole reply, whose "Result" holds the standard's steps and images.
 */
public class OperationInfo {
    @SerializedName("Result")
    private OperationBean result;

    public OperationBean getResult() {
        return result;
    }
}
