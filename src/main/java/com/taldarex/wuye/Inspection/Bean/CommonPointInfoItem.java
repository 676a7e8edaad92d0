/*
 * Holds one inspection point (巡检点) as parsed by Gson from JSON and stored as a LitePal row through
 * DataSupport. Fields tagged @SerializedName take the JSON key of the same spelling. The others
 * (id, xjtype, forcedPhoto, userid, the item list and state) are filled by the app or keep their
 * initial values. Each new instance reads the current user id from App when it is built. It starts
 * with an empty item list and state "1".
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

//巡检点
public class CommonPointInfoItem extends DataSupport implements Serializable {
    /**
     * Primary key that LitePal assigns when the row is saved; it stays 0 on an object that has not
     * been saved.
     */
    private int id;
    private String xjtype;//巡检类型

    /**
     * Reads the flag that forces a photo. A new instance returns false until setForcedPhoto(true)
     * is called, because the field has no initializer.
     */
    public boolean isForcedPhoto() {
        return forcedPhoto;
    }

    public void setForcedPhoto(boolean forcedPhoto) {
        this.forcedPhoto = forcedPhoto;
    }

    private boolean forcedPhoto;//true 强制拍照
    @SerializedName("pk_patrolpoint")
    private String pk_patrolpoint;//巡检点
    @SerializedName("pk_project")
    private String pk_project;//项目
    @SerializedName("pointname")
    private String pointname;//巡检点名称
    @SerializedName("pointcode")
    private String pointcode;//巡检点编码
    @SerializedName("logo_encoding")
    private String logo_encoding;//二维码
    @SerializedName("position")
    private String position;//巡检点所属地点
    @SerializedName("pk_org")
    private String pk_org;//组织id
    @SerializedName("pk_stdjobs")
    private String pk_stdjobs;//巡检标准
    /**
     * Runs on every construction, including the no-arg construction Gson uses when parsing.
     * App.getMyApplication() must already be available, and the value is fixed at that moment
     * unless setUserid replaces it.
     */
    private String userid = App.getMyApplication().getUserId_2();
    /**
     * Starts empty rather than null, so callers can add items to a new point without a null check.
     */
    private List<CommonInspectionItem> mCommonInspectionItems = new ArrayList<CommonInspectionItem>();
    //存放在当前巡检点下的巡检项
    private String state = "1";//状态 0：完成 1：未完成

    public String getXjtype() {
        return xjtype;
    }

    public void setXjtype(String xjtype) {
        this.xjtype = xjtype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the live list, not a copy, so adding to or clearing it changes this point directly.
     */
    public List<CommonInspectionItem> getCommonInspectionItems() {
        return mCommonInspectionItems;
    }

    /**
     * Replaces the reference outright. Passing null makes later getCommonInspectionItems() calls
     * return null.
     */
    public void setCommonInspectionItems(List<CommonInspectionItem> commonInspectionItems) {
        mCommonInspectionItems = commonInspectionItems;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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

    public String getPk_project() {
        return pk_project;
    }

    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }

    public String getPointname() {
        return pointname;
    }

    public void setPointname(String pointname) {
        this.pointname = pointname;
    }

    public String getLogo_encoding() {
        return logo_encoding;
    }

    public void setLogo_encoding(String logo_encoding) {
        this.logo_encoding = logo_encoding;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPk_org() {
        return pk_org;
    }

    public void setPk_org(String pk_org) {
        this.pk_org = pk_org;
    }

    public String getPk_stdjobs() {
        return pk_stdjobs;
    }

    public void setPk_stdjobs(String pk_stdjobs) {
        this.pk_stdjobs = pk_stdjobs;
    }

    /**
     * Returns the id captured at construction or the last value given to setUserid.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
