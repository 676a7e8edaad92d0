/*
 * Holds the pk_std_job and std_job_name strings of one JSON entry. OperationBean carries the same
 * pair under Pk_std_job and Std_job_name. Gson matches keys case by case, so neither class can
 * read the other's JSON.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InspectionProjectItem implements Serializable{
    @SerializedName("pk_std_job")
    private String pk_std_job;
    @SerializedName("std_job_name")
    private String std_job_name;

    public String getPk_std_job() {
        return pk_std_job;
    }

    public void setPk_std_job(String pk_std_job) {
        this.pk_std_job = pk_std_job;
    }

    public String getStd_job_name() {
        return std_job_name;
    }

    public void setStd_job_name(String std_job_name) {
        this.std_job_name = std_job_name;
    }
}
