/*
 * One row of the Datas list in OperationBean, with four String fields read by Gson. Three of the
 * JSON keys start with a capital letter, while normal_hours is lowercase. Gson matches keys case
 * by case, so each annotation has to match the key's exact spelling.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OperationDetailBean implements Serializable {
    @SerializedName("Job_content")
    private String jobContent;
    @SerializedName("Check_means")
    private String checkMeans;
    @SerializedName("Std_need")
    private String stdNeed;
    /**
     * Kept as a String, so any arithmetic on hours means parsing it first and allowing for null or
     * non-numeric text.
     */
    @SerializedName("normal_hours")
    private String normalHours;

    public String getJobContent() {
        return jobContent;
    }

    public void setJobContent(String jobContent) {
        this.jobContent = jobContent;
    }

    public String getCheckMeans() {
        return checkMeans;
    }

    public void setCheckMeans(String checkMeans) {
        this.checkMeans = checkMeans;
    }

    public String getStdNeed() {
        return stdNeed;
    }

    public void setStdNeed(String stdNeed) {
        this.stdNeed = stdNeed;
    }

    public String getNormalHours() {
        return normalHours;
    }

    public void setNormalHours(String normalHours) {
        this.normalHours = normalHours;
    }
}
