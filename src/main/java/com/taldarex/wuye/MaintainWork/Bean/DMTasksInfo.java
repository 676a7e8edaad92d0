/*
 * Holds one maintenance task with its own subtask list, parsed by Gson from JSON and stored
 * locally through LitePal, which it extends. Fields marked with SerializedName take server values.
 * submitContent, hasChanged and id are kept only on the device. Serializable lets a whole task,
 * subtasks included, travel between Android components as one object.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DMTasksInfo extends DataSupport implements Serializable {
    /**
     * Every server field, dates and state included, is kept as the raw String from the JSON, so
     * nothing here parses or checks its format.
     */
    @SerializedName("DeviType")
    private String DeviType;
    @SerializedName("DestPerson")
    private String DestPerson;
    @SerializedName("DMTasks")
    private String DMTasks;
    @SerializedName("TaskID")
    private String TaskID;
    @SerializedName("DestTime")
    private String DestTime;
    @SerializedName("PlanExecPerson")
    private String PlanExecPerson;
    @SerializedName("MantProjName")
    private String MantProjName;
    @SerializedName("TaskSN")
    private String TaskSN;
    @SerializedName("TaskState")
    private String TaskState;
    @SerializedName("PlanEndDate")
    private String PlanEndDate;
    @SerializedName("PlanBeginDate")
    private String PlanBeginDate;
    /**
     * This has no SerializedName, so Gson fills it only if the JSON has a key spelled exactly
     * submitContent.
     */
    private String submitContent;
    /**
     * Gson builds the object through the implicit no-arg constructor, so this flag starts as "0"
     * after parsing unless the JSON has a key of the same name.
     */
    private String hasChanged = "0";

    public String getSubmitContent() {
        return submitContent;
    }

    public void setSubmitContent(String submitContent) {
        this.submitContent = submitContent;
    }

    public String getHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(String hasChanged) {
        this.hasChanged = hasChanged;
    }

    /**
     * LitePal treats a field named id as the row's generated primary key, so it stays 0 until the
     * object is saved.
     */
    private long id;
    /**
     * SubTaskInfo holds a DMTasksInfo reference back to this class, which lets LitePal store the
     * pair as a one-to-many link.
     */
    @SerializedName("subTask")
    private List<SubTaskInfo> subTask;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDeviType() {
        return DeviType;
    }

    public void setDeviType(String deviType) {
        DeviType = deviType;
    }

    public String getDestPerson() {
        return DestPerson;
    }

    public void setDestPerson(String destPerson) {
        DestPerson = destPerson;
    }

    public String getDMTasks() {
        return DMTasks;
    }

    public void setDMTasks(String DMTasks) {
        this.DMTasks = DMTasks;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public String getDestTime() {
        return DestTime;
    }

    public void setDestTime(String destTime) {
        DestTime = destTime;
    }

    public String getPlanExecPerson() {
        return PlanExecPerson;
    }

    public void setPlanExecPerson(String planExecPerson) {
        PlanExecPerson = planExecPerson;
    }

    public String getMantProjName() {
        return MantProjName;
    }

    public void setMantProjName(String mantProjName) {
        MantProjName = mantProjName;
    }

    public String getTaskSN() {
        return TaskSN;
    }

    public void setTaskSN(String taskSN) {
        TaskSN = taskSN;
    }

    public String getTaskState() {
        return TaskState;
    }

    public void setTaskState(String taskState) {
        TaskState = taskState;
    }

    public String getPlanEndDate() {
        return PlanEndDate;
    }

    public void setPlanEndDate(String planEndDate) {
        PlanEndDate = planEndDate;
    }

    public String getPlanBeginDate() {
        return PlanBeginDate;
    }

    public void setPlanBeginDate(String planBeginDate) {
        PlanBeginDate = planBeginDate;
    }

    public List<SubTaskInfo> getSubTask() {
        return subTask;
    }

    public void setSubTask(List<SubTaskInfo> subTask) {
        this.subTask = subTask;
    }

}
