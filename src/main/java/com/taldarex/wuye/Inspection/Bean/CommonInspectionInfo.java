/*
 * Gson model of a response that carries a result string, a message, and the standard inspection
 * jobs under std_jobs. msg is a public field with no accessor, unlike result and std_jobs.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommonInspectionInfo implements Serializable {
    @SerializedName("msg")
    public String msg;
    @SerializedName("result")
    private String result;
    @SerializedName("std_jobs")
    private List<CommonInspectionItem> std_jobs;

    public List<CommonInspectionItem> getStd_jobs() {
        return std_jobs;
    }

    public void setStd_jobs(List<CommonInspectionItem> std_jobs) {
        this.std_jobs = std_jobs;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
