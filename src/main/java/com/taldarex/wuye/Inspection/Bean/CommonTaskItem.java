/*
 * Describes one inspection task: its content, check method, standard, and whether it is required.
 * Gson fills it from the JSON keys named in @SerializedName. LitePal stores it through
 * DataSupport. The app also sets user id, finish flag, type, and two free-text explanations, which
 * have no JSON mapping. A list of CommonTaskItemDetail hangs under each task. clone() makes a
 * shallow field-by-field copy that shares that list.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Implements Cloneable so that the Object.clone call in clone() copies fields instead of throwing.
 */
public class CommonTaskItem  extends DataSupport implements Serializable,Cloneable {

    /**
     * LitePal primary key; clone() copies it unchanged, so a copy starts with the same id as its
     * source.
     */
    private int id;
    @SerializedName("pk_std_job_task")
    private String pk_std_job_task;//巡检任务
    @SerializedName("job_content")
    private String job_content;//任务内容
    @SerializedName("unusualscope")
    private String unusualscope;//异常范畴
    @SerializedName("check_means")
    private String check_means;//检查手段
    @SerializedName("std_need")
    private String std_need;//标准需求
    /**
     * Kept as the raw string from JSON; callers must compare it as text, because it is not parsed
     * to a boolean here.
     */
    @SerializedName("isrequired")
    private String isrequired;//是否必检项
    @SerializedName("taskitem")
    private String taskitem;//巡检标准
    private String userid;
    /**
     * String, not boolean, so it can be null when never set, which is separate from any value the
     * caller stores.
     */
    private String isFinish;

    public String getXjtype() {
        return xjtype;
    }

    public void setXjtype(String xjtype) {
        this.xjtype = xjtype;
    }

    private String xjtype;//巡检类型
    /**
     * Starts as an empty list. Because clone() is shallow, an original and its clone share this
     * same list until one of them calls setTaskItems.
     */
    private List<CommonTaskItemDetail> taskItems = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPk_std_job_task() {
        return pk_std_job_task;
    }

    public void setPk_std_job_task(String pk_std_job_task) {
        this.pk_std_job_task = pk_std_job_task;
    }

    public String getJob_content() {
        return job_content;
    }

    public void setJob_content(String job_content) {
        this.job_content = job_content;
    }

    public String getUnusualscope() {
        return unusualscope;
    }

    public void setUnusualscope(String unusualscope) {
        this.unusualscope = unusualscope;
    }

    public String getCheck_means() {
        return check_means;
    }

    public void setCheck_means(String check_means) {
        this.check_means = check_means;
    }

    public String getStd_need() {
        return std_need;
    }

    public void setStd_need(String std_need) {
        this.std_need = std_need;
    }

    public String getIsrequired() {
        return isrequired;
    }

    public void setIsrequired(String isrequired) {
        this.isrequired = isrequired;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    /**
     * Returns the live list, so changes through it affect this task and every clone that still
     * shares it.
     */
    public List<CommonTaskItemDetail> getTaskItems() {
        return taskItems;
    }

    public void setTaskItems(List<CommonTaskItemDetail> taskItems) {
        this.taskItems = taskItems;
    }

    public String getTaskitem() {
        return taskitem;
    }

    public void setTaskitem(String taskitem) {
        this.taskitem = taskitem;
    }

    private String unusualExplain;//异常说明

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

    private String inspectionExplain;//巡检说明

    /**
     * Lists every field except xjtype. taskItems is printed through each element's own toString,
     * so long detail lists make long output.
     */
    @Override
    public String toString() {
        return "CommonTaskItem{" +
                "id=" + id +
                ", pk_std_job_task='" + pk_std_job_task + '\'' +
                ", job_content='" + job_content + '\'' +
                ", unusualscope='" + unusualscope + '\'' +
                ", check_means='" + check_means + '\'' +
                ", std_need='" + std_need + '\'' +
                ", isrequired='" + isrequired + '\'' +
                ", taskitem='" + taskitem + '\'' +
                ", userid='" + userid + '\'' +
                ", isFinish='" + isFinish + '\'' +
                ", taskItems=" + taskItems +
                ", unusualExplain='" + unusualExplain + '\'' +
                ", inspectionExplain='" + inspectionExplain + '\'' +
                '}';
    }

    /**
     * Object.clone copies each field by reference: strings and the taskItems list are shared, not
     * duplicated. If CloneNotSupportedException were thrown, the stack trace is printed and null
     * is returned, so callers that cast and use the result would then get a NullPointerException.
     */
    @Override
    public Object clone() {
        CommonTaskItem o = null;
        try {
            o = (CommonTaskItem)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
