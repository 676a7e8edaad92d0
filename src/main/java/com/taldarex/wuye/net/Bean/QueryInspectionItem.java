/*
 * Describes one inspection point as Gson reads it from JSON: the point, the asset card and asset
 * type, the inspection type, the standard job, a frequency window and a list of task sub-items.
 * Every value, including the dates and the frequency, is a String, so callers must parse numbers
 * and dates themselves. It does not implement Serializable, so unlike the Serializable beans it
 * cannot go through Java serialization.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryInspectionItem {
    /**
     * 巡检子项
     */
    @SerializedName("task")
    public List<QueryInspectionItem.Task> task;
    @SerializedName("pk_patrolpoint")
    public String pk_patrolpoint;
    @SerializedName("logo_encoding")
    public String logo_encoding;
    @SerializedName("pk_inspectiontype")
    public String pk_inspectiontype;
    /**
     * freq_begindate and freq_enddate bound the frequency window as raw text, and nothing here
     * compares them.
     */
    @SerializedName("freq_enddate")
    public String freq_enddate;
    @SerializedName("xjtype")
    public String xjtype;
    @SerializedName("stdjob_code")
    public String stdjob_code;
    @SerializedName("ascode")
    public String ascode;
    @SerializedName("typename")
    public String typename;
    @SerializedName("position")
    public String position;
    @SerializedName("asname")
    public String asname;
    @SerializedName("pk_assetscard")
    public String pk_assetscard;
    @SerializedName("pk_astype")
    public String pk_astype;
    @SerializedName("frequency")
    public String frequency;
    @SerializedName("pointcode")
    public String pointcode;
    @SerializedName("typecode")
    public String typecode;
    @SerializedName("pk_std_job")
    public String pk_std_job;
    @SerializedName("freq_begindate")
    public String freq_begindate;
    @SerializedName("taketype")
    public String taketype;
    @SerializedName("std_job_name")
    public String std_job_name;
    @SerializedName("stdjob_memo")
    public String stdjob_memo;
    @SerializedName("pointname")
    public String pointname;
    
    
    /**
     * One sub-item of the inspection job; the type is private, so code outside QueryInspectionItem
     * cannot name it.
     */
    private class Task {
        /**
         * A String rather than a boolean, so the flag is kept exactly as the JSON sends it.
         */
        @SerializedName("isrequired")
        public String isrequired;
        @SerializedName("taskitem")
        public String taskitem;
        @SerializedName("unusualscope")
        public String unusualscope;
        @SerializedName("check_means")
        public String check_means;
        @SerializedName("pk_std_job_task")
        public String pk_std_job_task;
        @SerializedName("job_content")
        public String job_content;
        @SerializedName("std_need")
        public String std_need;
        @SerializedName("pk_org")
        public String pk_org;
    }
}
