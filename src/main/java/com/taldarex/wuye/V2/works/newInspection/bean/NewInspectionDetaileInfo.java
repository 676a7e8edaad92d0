/*
 * Describes one inspection point within a task bill: location and floor, order, start and end
 * times, completion, GPS and offset coordinates, photos, abnormal results and repair linkage. Gson
 * fills the annotated fields from JSON, and LitePal can store each instance as a row.
 * newinspectiondetailebean_id ties the point to the NewInspectionDetaileBean that lists it in
 * detile1, and NewInspectionDetailAuditinfo reuses this class for its backlog lists. Fields
 * without annotations, such as photoPath and the detail-screen times, are still read and written
 * by Gson under their own names.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 补充说明：巡视项点
 */

public class NewInspectionDetaileInfo extends DataSupport implements Serializable {

    /**
     * An int field named id maps to LitePal's auto-increment primary key column.
     */
    private int id;
    @SerializedName("position")
    private String position;//巡视位置
    @SerializedName("mpointname")
    private String mpointname;//巡视位置名称
    @SerializedName("mpointcode")
    private String mpointcode;//位号
    @SerializedName("pk_patrolpoint")
    private String pk_patrolpoint;//巡视点
    /**
     * An int, so Gson needs a numeric JSON value; a missing key leaves it at 0.
     */
    @SerializedName("sequence")
    private int sequence;//巡更顺序
    @SerializedName("pk_floor")
    private String pk_floor;//楼层所在
    @SerializedName("starttime")
    private String starttime;//开始时间
    @SerializedName("endtime")
    private String endtime;//结束时间
    @SerializedName("completion")
    private String completion;//完成情况
    /**
     * Filled from the JSON key abnormal; stays null when that key is absent, so check it before
     * iterating.
     */
    @SerializedName("abnormal")
    private List<NewInspectionDetailAbnormal> abnormals;
    /**
     * No annotation, so its JSON key is stdjobtaskBeens, not stdjobtask as in
     * NewInspectionDetaileBean.
     */
    private List<NewInspectionDetaileItem> stdjobtaskBeens;//工作标准任务项集合
    /**
     * Coordinates are strings; parse them to numbers before any distance or map use, and expect
     * null when they are absent.
     */
    @SerializedName("longitude")
    private String longitude;//经度
    @SerializedName("latitude")
    private String latitude;//维度
    @SerializedName("point_x")
    private String point_x;//偏差坐标
    @SerializedName("point_y")
    private String point_y;//偏差度坐标

    /**
     * Remote photo addresses from the JSON key photosurl; the local watermarked photo is kept
     * apart in photoPath.
     */
    @SerializedName("photosurl")
    private List<String> photoUrls;//单个巡视照片集合，网络地址
    private String photoPath;//添加了水印后的图片手机本地路径
    private String dwycmemo;//定位异常内容
    private String maintainid;//报修单主键
    private String isrepair;//是否已关联报修单

    /**
     * Defaults to N, so a point counts as normal until a setter or a JSON value changes it.
     */
    private String isabnormal = "N";//是否具有异常
    private String abnormalevents;//异常描述

    /**
     * Null when it is neither set nor present in the JSON, which differs from both Y and N, so
     * test for null first.
     */
    private String approval_state;//标识是否审批 Y或者N表示审批通过或者不通过

    private String inspectiontype;//其实是任务项次的序号
    /**
     * Server key of the point from the JSON key pk_taskbill_d, separate from the local LitePal id.
     */
    @SerializedName("pk_taskbill_d")
    private String pk_taskbill_d;//数据库主键
    private String detailStarttime;//详情界面开始时间
    private String detailEndtime;//详情界面结束时间
    /**
     * Set by the initializer on each construction from the user id the App returns at that moment;
     * no accessor reads it here.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String logo_encoding; //图片的logo_encoding
    //任务bean的id
    private int newinspectiondetailebean_id;

    //计算当前可能要占用的内存
    private long fileSize;

    /**
     * Stored as given; nothing in this class computes it from photoPath or photoUrls.
     */
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getInspectiontype() {
        return inspectiontype;
    }

    public void setInspectiontype(String inspectiontype) {
        this.inspectiontype = inspectiontype;
    }

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public String getLogo_encoding() {
        return logo_encoding;
    }

    public void setLogo_encoding(String logo_encoding) {
        this.logo_encoding = logo_encoding;
    }

    /**
     * The field name is the owner class name lowercased plus _id, and it holds the id of the
     * NewInspectionDetaileBean this point belongs to; it is 0 when unset.
     */
    public int getNewinspectiondetailebean_id() {
        return newinspectiondetailebean_id;
    }

    public void setNewinspectiondetailebean_id(int newinspectiondetailebean_id) {
        this.newinspectiondetailebean_id = newinspectiondetailebean_id;
    }

    /**
     * Kept apart from starttime, which comes from the JSON; the detail times have no annotation
     * and are matched by Gson under their own names.
     */
    public String getDetailStarttime() {
        return detailStarttime;
    }

    public void setDetailStarttime(String detailStarttime) {
        this.detailStarttime = detailStarttime;
    }

    public String getDetailEndtime() {
        return detailEndtime;
    }

    public void setDetailEndtime(String detailEndtime) {
        this.detailEndtime = detailEndtime;
    }

    public String getIsabnormal() {
        return isabnormal;
    }

    public void setIsabnormal(String isabnormal) {
        this.isabnormal = isabnormal;
    }

    public String getAbnormalevents() {
        return abnormalevents;
    }

    public void setAbnormalevents(String abnormalevents) {
        this.abnormalevents = abnormalevents;
    }


    /**
     * isrepair and maintainid are set separately; this class does not keep the flag and the repair
     * key consistent.
     */
    public String getIsrepair() {
        return isrepair;
    }

    public void setIsrepair(String isrepair) {
        this.isrepair = isrepair;
    }

    public String getMaintainid() {
        return maintainid;
    }

    public void setMaintainid(String maintainid) {
        this.maintainid = maintainid;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPk_taskbill_d() {
        return pk_taskbill_d;
    }

    public void setPk_taskbill_d(String pk_taskbill_d) {
        this.pk_taskbill_d = pk_taskbill_d;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMpointname() {
        return mpointname;
    }

    public void setMpointname(String mpointname) {
        this.mpointname = mpointname;
    }

    public String getMpointcode() {
        return mpointcode;
    }

    public void setMpointcode(String mpointcode) {
        this.mpointcode = mpointcode;
    }

    public String getPk_patrolpoint() {
        return pk_patrolpoint;
    }

    public void setPk_patrolpoint(String pk_patrolpoint) {
        this.pk_patrolpoint = pk_patrolpoint;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getPk_floor() {
        return pk_floor;
    }

    public void setPk_floor(String pk_floor) {
        this.pk_floor = pk_floor;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public List<NewInspectionDetailAbnormal> getAbnormals() {
        return abnormals;
    }

    public void setAbnormals(List<NewInspectionDetailAbnormal> abnormals) {
        this.abnormals = abnormals;
    }

    public List<NewInspectionDetaileItem> getStdjobtaskBeens() {
        return stdjobtaskBeens;
    }

    public void setStdjobtaskBeens(List<NewInspectionDetaileItem> stdjobtaskBeens) {
        this.stdjobtaskBeens = stdjobtaskBeens;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPoint_x() {
        return point_x;
    }

    public void setPoint_x(String point_x) {
        this.point_x = point_x;
    }

    public String getPoint_y() {
        return point_y;
    }

    public void setPoint_y(String point_y) {
        this.point_y = point_y;
    }

    public String getApproval_state() {
        return approval_state;
    }

    public void setApproval_state(String approval_state) {
        this.approval_state = approval_state;
    }

    public String getDwycmemo() {
        return dwycmemo;
    }

    public void setDwycmemo(String dwycmemo) {
        this.dwycmemo = dwycmemo;
    }
}
