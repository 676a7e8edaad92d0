package com.taldarex.wuye.Activity.bean;

import com.taldarex.wuye.Utils.Utils;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * A repair order made in the app. It is posted to the server at once when online, otherwise kept
 * through LitePal (also under maintenance equipment and quality records) until sent.
 */
public class NewWorkOrderBean extends DataSupport implements Serializable {
    // LitePal's primary key.
    private long id;
    private String userid;
    private String accountcode;
    private String pk_project;
    // 楼栋、单元、楼层 (not filled by the repair screen; sent as they are)
    private String pk_build;
    private String pk_unit;
    private String pk_floor;
    // 报修房屋
    private String pk_house;
    // 报修位置 (house or equipment name)
    private String orderLocation;
    // 报修类型名称
    private String orderType;
    // 报修区域名称
    private String orderArea;
    // 报修内容
    private String content;
    // "1" 紧急, otherwise 日常
    private String urgency;
    // "1" 有偿, otherwise 无偿
    private String servicetype;
    // 维修区域类型
    private String maintenancetype;
    // 报修类型主键
    private String pk_stdjob;
    // "Y" when a visit time was booked
    private String isvisit;
    // "1" 自己修, "2" 分派
    private String isrepair;
    /**
     * 报修来源: "0" direct, "2" quality, "3" maintenance, "4" equipment
     */
    private String reportSourceType;
    // the source record's key
    private String reportSourceID;
    // 预约时间, empty when none
    private String dueservtime;
    // 下单时间: when the order was made
    private String busidate = Utils.getDate();
    // file names of imgpath joined with commas
    private String imageNames;
    // local paths of the photos
    private List<String> imgpath;
    private String pk_inspectionbill;
    private String telephone;
    /**
     * Foreign key to the MaintainWorkEquipmentInfo the order was raised from.
     */
    private long maintainworkequipmentinfo_id;
    /**
     * Foreign key to the QualityAgencyInfo the order was raised from.
     */
    private long qualityagencyinfo_id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setAccountcode(String accountcode) {
        this.accountcode = accountcode;
    }

    public String getPk_project() {
        return pk_project;
    }

    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }

    public String getPk_build() {
        return pk_build;
    }

    public String getPk_unit() {
        return pk_unit;
    }

    public String getPk_floor() {
        return pk_floor;
    }

    public String getPk_house() {
        return pk_house;
    }

    public void setPk_house(String pk_house) {
        this.pk_house = pk_house;
    }

    public String getOrderLocation() {
        return orderLocation;
    }

    public void setOrderLocation(String orderLocation) {
        this.orderLocation = orderLocation;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderArea() {
        return orderArea;
    }

    public void setOrderArea(String orderArea) {
        this.orderArea = orderArea;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrgency() {
        return urgency;
    }

    public void setUrgency(String urgency) {
        this.urgency = urgency;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getMaintenancetype() {
        return maintenancetype;
    }

    public void setMaintenancetype(String maintenancetype) {
        this.maintenancetype = maintenancetype;
    }

    public String getPk_stdjob() {
        return pk_stdjob;
    }

    public void setPk_stdjob(String pk_stdjob) {
        this.pk_stdjob = pk_stdjob;
    }

    public void setIsvisit(String isvisit) {
        this.isvisit = isvisit;
    }

    public String getIsrepair() {
        return isrepair;
    }

    public void setIsrepair(String isrepair) {
        this.isrepair = isrepair;
    }

    public String getReportSourceType() {
        return reportSourceType;
    }

    public void setReportSourceType(String reportSourceType) {
        this.reportSourceType = reportSourceType;
    }

    public String getReportSourceID() {
        return reportSourceID;
    }

    public void setReportSourceID(String reportSourceID) {
        this.reportSourceID = reportSourceID;
    }

    public String getDueservtime() {
        return dueservtime;
    }

    public void setDueservtime(String dueservtime) {
        this.dueservtime = dueservtime;
    }

    public String getBusidate() {
        return busidate;
    }

    public String getImageNames() {
        return imageNames;
    }

    public void setImageNames(String imageNames) {
        this.imageNames = imageNames;
    }

    public List<String> getImgpath() {
        return imgpath;
    }

    public void setImgpath(List<String> imgpath) {
        this.imgpath = imgpath;
    }

    public String getPk_inspectionbill() {
        return pk_inspectionbill;
    }

    public void setPk_inspectionbill(String pk_inspectionbill) {
        this.pk_inspectionbill = pk_inspectionbill;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setMaintainworkequipmentinfo_id(long maintainworkequipmentinfo_id) {
        this.maintainworkequipmentinfo_id = maintainworkequipmentinfo_id;
    }

    public void setQualityagencyinfo_id(long qualityagencyinfo_id) {
        this.qualityagencyinfo_id = qualityagencyinfo_id;
    }
}
