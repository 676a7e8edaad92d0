/*
 * Models one inspection task bill. Gson maps the JSON keys named in the annotations, and LitePal
 * can store the instance as a row. The bill owns its nested data: inspection points in detile1,
 * task items, common abnormal events, confirmation info and an optional backlog audit block.
 * NewInspectionAsynBean sends lists of it under the key data. Fields without an annotation, such
 * as endTime and missmemo, are still matched by Gson under their own field names.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 新巡视bean实体类
 */

public class NewInspectionDetaileBean extends DataSupport implements Serializable{
    /**
     * An int field named id maps to LitePal's auto-increment primary key column.
     */
    private int id;
    /**
     * Comes from the JSON and is distinct from the local id above, which LitePal assigns.
     */
    @SerializedName("pk_taskbill")
    private String pk_taskbill;//任务单pk
    /**
     * std_job_name and taskbilll_name are separate JSON keys; the latter has three l's and must
     * match the server key exactly.
     */
    @SerializedName("std_job_name")
    private String std_job_name;//任务单名称
    @SerializedName("pk_project")
    private String pk_project;
    @SerializedName("isorder")
    private String isorder;//顺序
    @SerializedName("staname")
    private String staname;//状态名称 例如：1/4
    @SerializedName("taketype")
    private String taketype;//顺序或乱序 例如：顺序
    @SerializedName("type")
    private String type;//所属项目
    @SerializedName("taskbilll_name")
    private String taskbilll_name;//任务单名称
    @SerializedName("earlystarttime")
    private String earlystarttime;//最早开始时间
    /**
     * No annotation, so Gson reads it from a JSON key endTime, with a capital T unlike the other
     * time keys.
     */
    private String endTime;//结束时间
    @SerializedName("lateuploadtime")
    private String lateuploadtime;//最晚结束时间
    /**
     * Held as an int while sumcount is a string, so the JSON value must be a number or a numeric
     * string or Gson fails to parse the bill.
     */
    @SerializedName("alreadycount")
    private int alreadycount;
    @SerializedName("planstarttime")
    private String planstarttime;//计划日期起始
    @SerializedName("planendtime")
    private String planendtime;//计划日期结束
    @SerializedName("billstatus")
    private String billstatus;//A:尚未执行,B-部分巡视，C-巡视完成,D-完成审核E-已确认
    @SerializedName("inspectioncategory")
    private String inspectioncategory;//RC或ZJ
    /**
     * Text such as 3/10, done count over total count, so it must be split and parsed before
     * computing progress.
     */
    @SerializedName("sumcount")
    private String sumcount;//总内容（当日巡视）	已巡测量点数量/总测量点数量
    /**
     * Inspection points of the bill; each NewInspectionDetaileInfo carries
     * newinspectiondetailebean_id pointing back to a bean's id.
     */
    @SerializedName("detile1")
    private List<NewInspectionDetaileInfo> detile1;
    @SerializedName("stdjobtask")
    private List<NewInspectionDetaileItem> stdjobtasks;//工作标准任务项集合
    /**
     * Public and without accessors, like rainfos, so callers read these lists directly; either
     * stays null when the JSON omits its key.
     */
    @SerializedName("abnormalevent")
    public List<NewInspectionDetaileAbnormalBean> abnormalBeens;//常见异常事件
    /**
     * Elements are NewInspectionDetailRainInfo, which does not extend DataSupport, unlike the
     * other nested types here.
     */
    @SerializedName("raninfo")
    public List<NewInspectionDetailRainInfo> rainfos;//信息
    /**
     * Set by the initializer on each construction, so a bean built under one login keeps that user
     * id afterwards; no accessor reads it here.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String inspectiontype;//其实是任务项次的序号
    /**
     * Defaults to Y; Gson keeps Y when the JSON has no ischeck key, because it only assigns keys
     * that are present.
     */
    private String ischeck = "Y";//是否确认

    /**
     * 计算当前可能要占用的内存
     */
    private long bitmapSize;

    /**
     * 当前巡视项的上传状态
     */
    private int uploadStatus;

    /**
     * 首页积压中获取工作单的时间、异常时间的实体类
     */
    private NewInspectionDetailAuditinfo auditinfo;

    private String missmemo;//遗漏说明
    /**
     * UI expand flag, false by default; as a public field it has no accessor and is set directly.
     */
    public boolean isVisible;//列表中时间是否展开

    public String getPk_project() {
        return pk_project;
    }

    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }

    public List<NewInspectionDetaileItem> getStdjobtasks() {
        return stdjobtasks;
    }

    public void setStdjobtasks(List<NewInspectionDetaileItem> stdjobtasks) {
        this.stdjobtasks = stdjobtasks;
    }

    public String getInspectiontype() {
        return inspectiontype;
    }

    public void setInspectiontype(String inspectiontype) {
        this.inspectiontype = inspectiontype;
    }

    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public String getMissmemo() {
        return missmemo;
    }

    public void setMissmemo(String missmemo) {
        this.missmemo = missmemo;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public long getBitmapSize() {
        return bitmapSize;
    }

    public void setBitmapSize(long bitmapSize) {
        this.bitmapSize = bitmapSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSumcount() {
        return sumcount;
    }

    public void setSumcount(String sumcount) {
        this.sumcount = sumcount;
    }

    public String getPk_taskbill() {
        return pk_taskbill;
    }

    public void setPk_taskbill(String pk_taskbill) {
        this.pk_taskbill = pk_taskbill;
    }

    public String getStd_job_name() {
        return std_job_name;
    }

    public void setStd_job_name(String std_job_name) {
        this.std_job_name = std_job_name;
    }

    public String getIsorder() {
        return isorder;
    }

    public void setIsorder(String isorder) {
        this.isorder = isorder;
    }

    public String getTaketype() {
        return taketype;
    }

    public void setTaketype(String taketype) {
        this.taketype = taketype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTaskbilll_name() {
        return taskbilll_name;
    }

    public void setTaskbilll_name(String taskbilll_name) {
        this.taskbilll_name = taskbilll_name;
    }

    public String getEarlystarttime() {
        return earlystarttime;
    }

    public void setEarlystarttime(String earlystarttime) {
        this.earlystarttime = earlystarttime;
    }

    public String getLateuploadtime() {
        return lateuploadtime;
    }

    public void setLateuploadtime(String lateuploadtime) {
        this.lateuploadtime = lateuploadtime;
    }

    public int getAlreadycount() {
        return alreadycount;
    }

    public void setAlreadycount(int alreadycount) {
        this.alreadycount = alreadycount;
    }

    public String getPlanstarttime() {
        return planstarttime;
    }

    public void setPlanstarttime(String planstarttime) {
        this.planstarttime = planstarttime;
    }

    public String getPlanendtime() {
        return planendtime;
    }

    public void setPlanendtime(String planendtime) {
        this.planendtime = planendtime;
    }

    public String getBillstatus() {
        return billstatus;
    }

    public void setBillstatus(String billstatus) {
        this.billstatus = billstatus;
    }

    public String getInspectioncategory() {
        return inspectioncategory;
    }

    public void setInspectioncategory(String inspectioncategory) {
        this.inspectioncategory = inspectioncategory;
    }

    public List<NewInspectionDetaileInfo> getDetile1() {
        return detile1;
    }

    public void setDetile1(List<NewInspectionDetaileInfo> detile1) {
        this.detile1 = detile1;
    }

    /**
     * Returns an empty string for both null and zero-length values: null gives "", "1/4" gives
     * "1/4". The other getters here return the raw field.
     */
    public String getStaname() {
        if (TextUtils.isEmpty(staname)) return "";
        else return staname;
    }

    public void setStaname(String staname) {
        this.staname = staname;
    }

    /**
     * Null unless set or supplied under the JSON key auditinfo, so check it before reading any of
     * its counts.
     */
    public NewInspectionDetailAuditinfo getAuditinfo() {
        return auditinfo;
    }

    public void setAuditinfo(NewInspectionDetailAuditinfo auditinfo) {
        this.auditinfo = auditinfo;
    }
}
