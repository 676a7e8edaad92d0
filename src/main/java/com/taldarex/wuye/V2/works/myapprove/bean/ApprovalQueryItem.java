/*
 * One approval record mapped by Gson from JSON keys, with every field kept as a string. It is
 * Serializable so WorkHoursListAdapter can pass it to detail activities as an Intent extra. The
 * adapter shows sponsor, type, state and start time as they are, and interprets Param02 and
 * Param03 according to the type.
 */
package com.taldarex.wuye.V2.works.myapprove.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApprovalQueryItem implements Serializable {

    @SerializedName("Sponsor")
    private String sponsor;

    @SerializedName("Pk_approval")
    private String pk_approval;

    /**
     * Shown unformatted as the row's time.
     */
    @SerializedName("StartTime")
    private String startTime;

    /**
     * Shown unformatted as the row's state.
     */
    @SerializedName("State")
    private String state;

    @SerializedName("Auditor")
    private String auditor;

    @SerializedName("Auditdate")
    private String auditdate;

    @SerializedName("Opinions")
    private String opinions;

    @SerializedName("Pk_bill")
    private String pk_bill;

    /**
     * Compared by exact string equality in WorkHoursListAdapter to choose the row labels, the
     * duration unit and which detail activity opens; any other value takes the default case.
     */
    @SerializedName("Type")
    private String type;

    @SerializedName("DetailURL")
    private String detailURL;

    @SerializedName("Param01")
    private String Param01;

    /**
     * Mapped from the generic key Param02. It is shown as the application reason, or as repair
     * content when the type is "工单有偿转无偿".
     */
    @SerializedName("Param02")
    private String addWorkHoursReason;

    /**
     * Mapped from the generic key Param03. For "单据延期申请" it is parsed as a float number of minutes
     * and shown in hours. For other types it is shown with a minutes suffix, or as the repair type
     * when the type is "工单有偿转无偿".
     */
    @SerializedName("Param03")
    private String addWorkHoursTime;

    /**
     * Kept as text; no parsing or time arithmetic is done on it here.
     */
    @SerializedName("CurrentTime")
    private String currentTime;

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getPk_approval() {
        return pk_approval;
    }

    public void setPk_approval(String pk_approval) {
        this.pk_approval = pk_approval;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getAuditdate() {
        return auditdate;
    }

    public void setAuditdate(String auditdate) {
        this.auditdate = auditdate;
    }

    public String getOpinions() {
        return opinions;
    }

    public void setOpinions(String opinions) {
        this.opinions = opinions;
    }

    public String getPk_bill() {
        return pk_bill;
    }

    public void setPk_bill(String pk_bill) {
        this.pk_bill = pk_bill;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetailURL() {
        return detailURL;
    }

    public void setDetailURL(String detailURL) {
        this.detailURL = detailURL;
    }

    public String getParam01() {
        return Param01;
    }

    public void setParam01(String param01) {
        Param01 = param01;
    }

    public String getAddWorkHoursReason() {
        return addWorkHoursReason;
    }

    public void setAddWorkHoursReason(String addWorkHoursReason) {
        this.addWorkHoursReason = addWorkHoursReason;
    }

    public String getAddWorkHoursTime() {
        return addWorkHoursTime;
    }

    public void setAddWorkHoursTime(String addWorkHoursTime) {
        this.addWorkHoursTime = addWorkHoursTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
