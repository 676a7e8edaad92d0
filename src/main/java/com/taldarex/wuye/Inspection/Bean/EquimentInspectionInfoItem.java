/*
 * Models one equipment inspection entry: the point, the device, the check project, and the
 * frequency window, parsed by Gson from the keys in @SerializedName. It is saved through LitePal.
 * A nested "task" array becomes a list of EquimentTaskInfo. Fields without annotations hold what
 * the app records on the device: plan times, actual start and end, photo name and path, submit and
 * finish flags, batch number, check result and memo. The three plan-time strings are fixed from
 * the current date when the object is constructed.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.Utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Accessors are interleaved with field declarations; field order here carries no meaning for Gson
 * or LitePal.
 */
public class EquimentInspectionInfoItem extends DataSupport implements Serializable{
    private int id;
    @SerializedName("xjtype")
    private String xjtype;
    @SerializedName("position")
    private String position;//地点
    @SerializedName("freq_begindate")
    private String freq_begindate;//开始时间
    @SerializedName("freq_enddate")
    private String freq_enddate;//结束时间
    /**
     * Kept as the raw string from JSON; nothing in this class interprets it.
     */
    @SerializedName("frequency")
    private String frequency;//巡检频率
    @SerializedName("pk_patrolpoint")
    private String pk_patrolpoint;//巡检点
    @SerializedName("pointcode")
    private String pointcode;//巡检点编码
    @SerializedName("asname")
    private String asname;//设备名称
    @SerializedName("taketype")
    private String taketype;//设备状态
    @SerializedName("pk_astype")
    private String pk_astype;//设备主键
    @SerializedName("ascode")
    private String ascode;//巡检设备编码
    @SerializedName("pk_assetscard")
    private String pk_assetscard;//设备id
    @SerializedName("pk_org")
    private String pk_org;
    @SerializedName("pointname")
    private String pointname;//巡检对象
    @SerializedName("std_job_name")
    private String std_job_name;//项目名称
    /**
     * Evaluated once per construction. If Utils.getCurrentDate() returns D, pendtime becomes D + "
     * 23:59:59". An object kept past midnight keeps the earlier day unless setPendtime is called.
     */
    private String pendtime = Utils.getCurrentDate()+" 23:59:59";
    /**
     * Same rule as pendtime: the date of construction followed by " 00:00:00", giving the start of
     * that day.
     */
    private String pstarttime = Utils.getCurrentDate()+" 00:00:00";
    /**
     * Built exactly like pstarttime, so by default plandate and pstarttime hold the same string.
     */
    private String plandate = Utils.getCurrentDate()+" 00:00:00";

    public String getPhotoname() {
        return photoname;
    }

    public void setPhotoname(String photoname) {
        this.photoname = photoname;
    }

    private String photoname;//照片名称

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    private String photoPath;//照片路径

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
     * These three are filled only by the app after parsing, since they carry no JSON mapping.
     */
    private String actu_start_date;
    private String actu_start_time;
    private String actu_end_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStdjob_code() {
        return stdjob_code;
    }

    public void setStdjob_code(String stdjob_code) {
        this.stdjob_code = stdjob_code;
    }

    public String getPk_std_job() {
        return pk_std_job;
    }

    public void setPk_std_job(String pk_std_job) {
        this.pk_std_job = pk_std_job;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getFreq_enddate() {
        return freq_enddate;
    }

    public void setFreq_enddate(String freq_enddate) {
        this.freq_enddate = freq_enddate;
    }

    public String getPointname() {
        return pointname;
    }

    public void setPointname(String pointname) {
        this.pointname = pointname;
    }

    public String getStd_job_name() {
        return std_job_name;
    }

    public void setStd_job_name(String std_job_name) {
        this.std_job_name = std_job_name;
    }

    /**
     * Mapped fields declared below their accessors are still read by Gson, because Gson binds by
     * field, not by position in the file.
     */
    @SerializedName("stdjob_code")
    private String stdjob_code;//检查项目编码
    @SerializedName("pk_std_job")
    private String pk_std_job;//检查项目ID
    @SerializedName("typecode")
    private String typecode;//设备任务编码
    @SerializedName("pk_project")
    private String pk_project;//项目id
    /**
     * Carries the JSON value as-is, with no parsing here.
     */
    @SerializedName("logo_encoding")
    private String logo_encoding;

    public String getPk_project() {
        return pk_project;
    }

    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }

    public String getXjtype() {
        return xjtype;
    }

    public void setXjtype(String xjtype) {
        this.xjtype = xjtype;
    }

    /**
     * Filled from JSON key "typename" and returned unchanged by getTypename.
     */
    @SerializedName("typename")
    private String typename;

    public String getPk_floor() {
        return pk_floor;
    }

    public void setPk_floor(String pk_floor) {
        this.pk_floor = pk_floor;
    }

    @SerializedName("pk_floor")
    private String pk_floor;//楼层id


    public String getAscode() {
        return ascode;
    }

    public void setAscode(String ascode) {
        this.ascode = ascode;
    }

    public String getPk_patrolpoint() {
        return pk_patrolpoint;
    }

    public void setPk_patrolpoint(String pk_patrolpoint) {
        this.pk_patrolpoint = pk_patrolpoint;
    }

    public String getPointcode() {
        return pointcode;
    }

    public void setPointcode(String pointcode) {
        this.pointcode = pointcode;
    }

    public String getAsname() {
        return asname;
    }

    public void setAsname(String asname) {
        this.asname = asname;
    }

    public String getTaketype() {
        return taketype;
    }

    public void setTaketype(String taketype) {
        this.taketype = taketype;
    }

    public String getPk_astype() {
        return pk_astype;
    }

    public void setPk_astype(String pk_astype) {
        this.pk_astype = pk_astype;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getPk_assetscard() {
        return pk_assetscard;
    }

    public void setPk_assetscard(String pk_assetscard) {
        this.pk_assetscard = pk_assetscard;
    }

    public String getFreq_begindate() {
        return freq_begindate;
    }

    public void setFreq_begindate(String freq_begindate) {
        this.freq_begindate = freq_begindate;
    }

    public String getPk_org() {
        return pk_org;
    }

    public void setPk_org(String pk_org) {
        this.pk_org = pk_org;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getLogo_encoding() {
        return logo_encoding;
    }

    public void setLogo_encoding(String logo_encoding) {
        this.logo_encoding = logo_encoding;
    }

    public List<EquimentTaskInfo> getTask() {
        return task;
    }

    public void setTask(List<EquimentTaskInfo> task) {
        this.task = task;
    }

    /**
     * Starts as an empty list. When the JSON holds a "task" array, Gson replaces it with the
     * parsed list. getTask returns the live list, not a copy.
     */
    @SerializedName("task")
    private List<EquimentTaskInfo> task = new ArrayList<>();

    public boolean isFinishInspectionnum() {
        return finishInspectionnum;
    }

    public void setFinishInspectionnum(boolean finishInspectionnum) {
        this.finishInspectionnum = finishInspectionnum;
    }

    /**
     * Defaults to false; only setFinishInspectionnum changes it.
     */
    private boolean finishInspectionnum;


    /**
     * Boolean accessors use the isX/setX pattern, so the setter for this flag is setSubmit.
     */
    public boolean isSubmit() {
        return isSubmit;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    /**
     * Defaults to false on every new instance; it is set only through setSubmit.
     */
    private boolean isSubmit;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Unlike CommonPointInfoItem, this user id is not filled at construction and stays null until
     * setUserid.
     */
    private String userid;

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    private String finishtime;//任务结束时间

    public String getFinishdate() {
        return finishdate;
    }

    public void setFinishdate(String finishdate) {
        this.finishdate = finishdate;
    }

    private String finishdate;//完成日期

    public String getBatchno() {
        return batchno;
    }

    public void setBatchno(String batchno) {
        this.batchno = batchno;
    }

    /**
     * Set only by the app; it has no JSON mapping.
     */
    private String batchno;//批次号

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

    private String checkresult;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    private String memo;//备注内容
}
