/*
 * Model of one standard inspection job that Gson fills from the server and LitePal stores locally,
 * because it extends DataSupport. Fields marked with @SerializedName map JSON keys. The
 * unannotated fields hold local state such as the user, photo, finish and submit flags, check
 * result, memo and actual start and end times. The planned start, end and plan date default to the
 * current date when the object is built. clone gives a field-by-field copy for reuse of a job
 * template.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.Utils.Utils;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CommonInspectionItem extends DataSupport implements Serializable, Cloneable {

    private int id;
    @SerializedName("pk_org")
    private String pk_org;
    @SerializedName("pk_std_job")
    private String pk_std_job;
    @SerializedName("stdjob_name")
    private String stdjob_name;
    @SerializedName("pk_inspectiontype")
    private String pk_inspectiontype;// 巡检类型PK
    @SerializedName("inspectiontypename")
    private String inspectiontypename;// 巡检类型名称
    @SerializedName("stdjob_code")
    private String stdjob_code;//巡检任务编号
    @SerializedName("frequency")
    private String frequency;//巡检频率
    @SerializedName("freq_begindate")
    private String freq_begindate;
    @SerializedName("freq_enddate")
    private String freq_enddate;
    @SerializedName("xjtype")
    private String xjtype;//计划或临时
    @SerializedName("taketype")
    private String taketype;//检测类型
    @SerializedName("tasks")
    private List<CommonTaskItem> tasks;//检测项
    private String userid;
    /**
     * Named in LitePal's classname_id style for a foreign key column.
     */
    private int commonpointinfoitem_id;
    private String photoPath;
    private String photoname;
    /**
     * Both flags start false on a new object and change only through their setters.
     */
    private boolean finishInspectionnum;
    private boolean isSubmit;
    private String finishtime;// 完成时间
    private String finishdate;// 完成日期
    private String batchno;
    /**
     * All three are computed once, at construction, from Utils.getCurrentDate(). For a date string
     * D the planned window runs from D 00:00:00 to D 23:59:59 and plandate is D 00:00:00. An
     * object kept past midnight still carries the earlier day until the setters change it.
     */
    private String pendtime = Utils.getCurrentDate() + " 23:59:59";
    private String pstarttime = Utils.getCurrentDate() + " 00:00:00";
    private String plandate = Utils.getCurrentDate() + " 00:00:00";

    //巡检结果
    private String checkresult;
    private String memo;
    private String actu_start_date;//巡检开始时间
    private String actu_start_time;//检查开始时间
    private String actu_end_time;//检查结束时间


    public int getCommonpointinfoitem_id() {
        return commonpointinfoitem_id;
    }

    public void setCommonpointinfoitem_id(int commonpointinfoitem_id) {
        this.commonpointinfoitem_id = commonpointinfoitem_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoname() {
        return photoname;
    }

    public void setPhotoname(String photoname) {
        this.photoname = photoname;
    }

    public String getPk_std_job() {
        return pk_std_job;
    }

    public void setPk_std_job(String pk_std_job) {
        this.pk_std_job = pk_std_job;
    }

    public String getStdjob_name() {
        return stdjob_name;
    }

    public void setStdjob_name(String stdjob_name) {
        this.stdjob_name = stdjob_name;
    }

    public String getPk_inspectiontype() {
        return pk_inspectiontype;
    }

    public void setPk_inspectiontype(String pk_inspectiontype) {
        this.pk_inspectiontype = pk_inspectiontype;
    }

    public String getInspectiontypename() {
        return inspectiontypename;
    }

    public void setInspectiontypename(String inspectiontypename) {
        this.inspectiontypename = inspectiontypename;
    }

    public String getXjtype() {
        return xjtype;
    }

    public void setXjtype(String xjtype) {
        this.xjtype = xjtype;
    }

    public String getStdjob_code() {
        return stdjob_code;
    }

    public void setStdjob_code(String stdjob_code) {
        this.stdjob_code = stdjob_code;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getFreq_begindate() {
        return freq_begindate;
    }

    public void setFreq_begindate(String freq_begindate) {
        this.freq_begindate = freq_begindate;
    }

    public List<CommonTaskItem> getTasks() {
        return tasks;
    }

    public void setTasks(List<CommonTaskItem> tasks) {
        this.tasks = tasks;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public boolean isFinishInspectionnum() {
        return finishInspectionnum;
    }

    public void setFinishInspectionnum(boolean finishInspectionnum) {
        this.finishInspectionnum = finishInspectionnum;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    /**
     * The setter takes submit but writes the field isSubmit, which isSubmit() reads back.
     */
    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    public String getPk_org() {
        return pk_org;
    }

    public void setPk_org(String pk_org) {
        this.pk_org = pk_org;
    }

    public String getFreq_enddate() {
        return freq_enddate;
    }

    public void setFreq_enddate(String freq_enddate) {
        this.freq_enddate = freq_enddate;
    }

    public String getTaketype() {
        return taketype;
    }

    public void setTaketype(String taketype) {
        this.taketype = taketype;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getFinishdate() {
        return finishdate;
    }

    public void setFinishdate(String finishdate) {
        this.finishdate = finishdate;
    }

    public String getBatchno() {
        return batchno;
    }

    public void setBatchno(String batchno) {
        this.batchno = batchno;
    }

    public String getPendtime() {
        return pendtime;
    }

    public void setPendtime(String pendtime) {
        this.pendtime = pendtime;
    }

    public String getPstarttime() {
        return pstarttime;
    }

    public void setPstarttime(String pstarttime) {
        this.pstarttime = pstarttime;
    }

    public String getPlandate() {
        return plandate;
    }

    public void setPlandate(String plandate) {
        this.plandate = plandate;
    }

    public String getCheckresult() {
        return checkresult;
    }

    public void setCheckresult(String checkresult) {
        this.checkresult = checkresult;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getActu_start_date() {
        return actu_start_date;
    }

    public void setActu_start_date(String actu_start_date) {
        this.actu_start_date = actu_start_date;
    }

    public String getActu_start_time() {
        return actu_start_time;
    }

    public void setActu_start_time(String actu_start_time) {
        this.actu_start_time = actu_start_time;
    }

    public String getActu_end_time() {
        return actu_end_time;
    }

    public void setActu_end_time(String actu_end_time) {
        this.actu_end_time = actu_end_time;
    }

    /**
     * super.clone() copies fields one by one, so the copy keeps the same id and shares the same
     * tasks list. Editing that list through the copy also changes the original. If
     * CloneNotSupportedException is thrown, the trace is printed and null is returned.
     */
    @Override
    public Object clone() {
        CommonInspectionItem commonInspectionItem = null;
        try{
            commonInspectionItem = (CommonInspectionItem)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return commonInspectionItem;
    }
}
