/*
 * Holds one task under an equipment inspection entry, with the same JSON keys as the task fields
 * of CommonTaskItem. Gson fills it from those keys, and LitePal stores it through DataSupport. The
 * app adds a user id, a finish flag, and two explanation strings, none of them mapped to JSON.
 * Each task carries its own list of EquimentTaskItem, which starts empty. Unlike CommonTaskItem it
 * has no clone or toString.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class EquimentTaskInfo extends DataSupport implements Serializable{
    /**
     * LitePal primary key; stays 0 until the row is saved.
     */
    private int id;
    @SerializedName("std_need")
    private String std_need;//标准要求
    @SerializedName("pk_std_job_task")
    private String pk_std_job_task;//巡检任务
    @SerializedName("taskitem")
    private String taskitem;//巡检标准
    @SerializedName("job_content")
    private String job_content;//任务内容
    /**
     * Kept as the raw JSON string; it is not converted to a boolean here.
     */
    @SerializedName("isrequired")
    private String isrequired;//是否必检项
    @SerializedName("check_means")
    private String check_means;//检查手段
    @SerializedName("unusualscope")
    private String unusualscope;//异常范畴

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStd_need() {
        return std_need;
    }

    public void setStd_need(String std_need) {
        this.std_need = std_need;
    }

    public String getPk_std_job_task() {
        return pk_std_job_task;
    }

    public void setPk_std_job_task(String pk_std_job_task) {
        this.pk_std_job_task = pk_std_job_task;
    }

    public String getTaskitem() {
        return taskitem;
    }

    public void setTaskitem(String taskitem) {
        this.taskitem = taskitem;
    }

    public String getJob_content() {
        return job_content;
    }

    public void setJob_content(String job_content) {
        this.job_content = job_content;
    }

    public String getIsrequired() {
        return isrequired;
    }

    public void setIsrequired(String isrequired) {
        this.isrequired = isrequired;
    }

    public String getCheck_means() {
        return check_means;
    }

    public void setCheck_means(String check_means) {
        this.check_means = check_means;
    }

    public String getUnusualscope() {
        return unusualscope;
    }

    public void setUnusualscope(String unusualscope) {
        this.unusualscope = unusualscope;
    }

    /**
     * Returns the live list, so callers that add to it change this task directly.
     */
    public List<EquimentTaskItem> getTaskItems() {
        return taskItems;
    }

    public void setTaskItems(List<EquimentTaskItem> taskItems) {
        this.taskItems = taskItems;
    }

    private List<EquimentTaskItem> taskItems = new ArrayList<>();

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    /**
     * A String left null until set, so an unset value is separate from any explicit value the app
     * stores.
     */
    private String isFinish;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Null until setUserid is called; nothing here fills it automatically.
     */
    private String userid;

    public String getUnusualExplain() {
        return unusualExplain;
    }

    public void setUnusualExplain(String unusualExplain) {
        this.unusualExplain = unusualExplain;
    }

    public String getInspectionExplain() {
        return inspectionExplain;
    }

    public void setInspectionExplain(String inspectionExplain) {
        this.inspectionExplain = inspectionExplain;
    }

    /**
     * Both explanation strings are set by the app only, since neither has a JSON mapping.
     */
    private String unusualExplain;//异常说明

    private String inspectionExplain;//巡检说明
}
