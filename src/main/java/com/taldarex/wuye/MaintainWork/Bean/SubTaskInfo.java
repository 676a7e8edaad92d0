/*
 * One subtask under a DMTasksInfo task, parsed by Gson and stored through LitePal. It keeps a
 * reference back to its parent task and a local change flag. Serializable lets it travel inside
 * its parent between components.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class SubTaskInfo extends DataSupport implements Serializable {
    @SerializedName("SubTaskID")
    private String SubTaskID;
    /**
     * An int, unlike the String Normal_hours in MaintainWorkContentDatasInfo, so a value such as
     * "1.5" in the JSON makes Gson throw instead of storing it.
     */
    @SerializedName("normal_hours")
    private int normal_hours;
    @SerializedName("job_content")
    private String job_content;
    @SerializedName("sequence_num")
    private String sequence_num;
    @SerializedName("std_need")
    private String std_need;

    /**
     * Set by the implicit no-arg constructor that Gson calls, so it starts as "0" after parsing
     * unless the JSON has a hasChanged key.
     */
    private String hasChanged = "0";

    /**
     * This back reference, together with DMTasksInfo's subTask list, lets LitePal store the task
     * and its subtasks as a one-to-many pair.
     */
    private DMTasksInfo dmTasksInfo;

    public String getHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(String hasChanged) {
        this.hasChanged = hasChanged;
    }

    public DMTasksInfo getDmTasksInfo() {
        return dmTasksInfo;
    }

    public void setDmTasksInfo(DMTasksInfo dmTasksInfo) {
        this.dmTasksInfo = dmTasksInfo;
    }

    /**
     * LitePal's generated primary key, 0 until the subtask is saved.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStd_need() {
        return std_need;
    }

    public void setStd_need(String std_need) {
        this.std_need = std_need;
    }

    public String getSubTaskID() {
        return SubTaskID;
    }

    public void setSubTaskID(String subTaskID) {
        SubTaskID = subTaskID;
    }

    public String getJob_content() {
        return job_content;
    }

    public void setJob_content(String job_content) {
        this.job_content = job_content;
    }

    public int getNormal_hours() {
        return normal_hours;
    }

    public void setNormal_hours(int normal_hours) {
        this.normal_hours = normal_hours;
    }

    public String getSequence_num() {
        return sequence_num;
    }

    public void setSequence_num(String sequence_num) {
        this.sequence_num = sequence_num;
    }
}
