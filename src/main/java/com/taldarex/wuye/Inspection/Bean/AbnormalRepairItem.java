/*
 * Gson model of one abnormal-repair record, with each field bound by @SerializedName to the JSON
 * key of the same spelling. Being Serializable, a whole record can be put into an Intent or Bundle
 * as an extra. It holds no logic beyond getters, setters and toString.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AbnormalRepairItem implements Serializable{
    /**
     * Every field is a String, so numbers and dates arrive exactly as the server wrote them, and a
     * key missing from the JSON leaves its field null.
     */
    @SerializedName("Pk_bill")
    private String Pk_bill;

    @SerializedName("Job_content")
    private String Job_content;

    @SerializedName("Test_results")
    private String Test_results;

    @SerializedName("Std_job_name")
    private String Std_job_name;

    @SerializedName("Location")
    private String Location;

    @SerializedName("PatrolLocation")
    private String PatrolLocation;

    @SerializedName("Cause")
    private String Cause;

    /**
     * Kept as raw text; nothing here parses it, so any date handling has to happen where it is
     * displayed or compared.
     */
    @SerializedName("FoundTime")
    private String FoundTime;

    @SerializedName("BillCode")
    private String BillCode;

    @SerializedName("PatrolName")
    private String PatrolName;

    @SerializedName("Principal")
    private String Principal;

    /**
     * Job_content, Test_results and Std_job_name are read and written the same way as the other
     * fields, though toString leaves them out.
     */
    public String getJob_content() {
        return Job_content;
    }

    public void setJob_content(String job_content) {
        Job_content = job_content;
    }

    public String getTest_results() {
        return Test_results;
    }

    public void setTest_results(String test_results) {
        Test_results = test_results;
    }

    public String getStd_job_name() {
        return Std_job_name;
    }

    public void setStd_job_name(String std_job_name) {
        Std_job_name = std_job_name;
    }

    public String getPk_bill() {
        return Pk_bill;
    }

    public void setPk_bill(String pk_bill) {
        Pk_bill = pk_bill;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getPatrolLocation() {
        return PatrolLocation;
    }

    public void setPatrolLocation(String patrolLocation) {
        PatrolLocation = patrolLocation;
    }

    public String getCause() {
        return Cause;
    }

    public void setCause(String cause) {
        Cause = cause;
    }

    public String getFoundTime() {
        return FoundTime;
    }

    public void setFoundTime(String foundTime) {
        FoundTime = foundTime;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public String getPatrolName() {
        return PatrolName;
    }

    public void setPatrolName(String patrolName) {
        PatrolName = patrolName;
    }

    public String getPrincipal() {
        return Principal;
    }

    public void setPrincipal(String principal) {
        Principal = principal;
    }

    /**
     * Lists Pk_bill, the location fields, Cause, FoundTime, BillCode, PatrolName and Principal.
     * Job content, test results and the standard job name are left out, so log output built from
     * it will not show them.
     */
    @Override
    public String toString() {
        return "AbnormalRepairItem{" +
                "Pk_bill='" + Pk_bill + '\'' +
                ", Location='" + Location + '\'' +
                ", PatrolLocation='" + PatrolLocation + '\'' +
                ", Cause='" + Cause + '\'' +
                ", FoundTime='" + FoundTime + '\'' +
                ", BillCode='" + BillCode + '\'' +
                ", PatrolName='" + PatrolName + '\'' +
                ", Principal='" + Principal + '\'' +
                '}';
    }
}
