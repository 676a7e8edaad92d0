/*
 * Holds one abnormal-check result for an inspection point. Gson fills its fields from the JSON
 * keys named in the annotations, and because it extends DataSupport each instance can be saved by
 * LitePal as a table row. NewInspectionDetaileInfo keeps a list of these under the JSON key
 * abnormal.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class NewInspectionDetailAbnormal extends DataSupport implements Serializable{
    @SerializedName("pk_std_job_task")
    private String pk_std_job_task;//NewInspectionDetailAbnormal对应哪个异常的pk
    @SerializedName("pk_taskitemselected")
    private String pk_taskitemselected;//选中异常的pk
    @SerializedName("test_results")
    private String test_results;//说明
    @SerializedName("memo")
    private String memo;//异常内容
    /**
     * Kept as text, not boolean, so checks must compare strings; the matching flag in
     * NewInspectionDetaileInfo defaults to N.
     */
    @SerializedName("isabnormal")
    private String isabnormal;//是否异常
    /**
     * No initializer or accessors here, so it stays null unless Gson fills it from a JSON key
     * named userid.
     */
    private String userid;

    public String getPk_std_job_task() {
        return pk_std_job_task;
    }

    public void setPk_std_job_task(String pk_std_job_task) {
        this.pk_std_job_task = pk_std_job_task;
    }

    public String getPk_taskitemselected() {
        return pk_taskitemselected;
    }

    public void setPk_taskitemselected(String pk_taskitemselected) {
        this.pk_taskitemselected = pk_taskitemselected;
    }

    public String getTest_results() {
        return test_results;
    }

    public void setTest_results(String test_results) {
        this.test_results = test_results;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getIsabnormal() {
        return isabnormal;
    }

    public void setIsabnormal(String isabnormal) {
        this.isabnormal = isabnormal;
    }
}
