/*
 * Holds one inspection point location as parsed by Gson from the keys in @SerializedName and
 * stored through LitePal. Name, position, organization, floor, logo encoding, point key, code and
 * logo type come from the server. The two boolean flags and userid are set by the app. Coordinates
 * are kept as strings exactly as received, so any use as numbers needs parsing by the caller.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class InspectionAddressItem extends DataSupport implements Serializable {
    private int id;
    /**
     * A String, not a number; a blank or non-numeric value passes through unchanged.
     */
    @SerializedName("point_x")
    private String point_x;

    /**
     * Boolean accessor pair: the getter is isUpLoad and the setter is setUpLoad.
     */
    public boolean isUpLoad() {
        return isUpLoad;
    }

    public void setUpLoad(boolean upLoad) {
        isUpLoad = upLoad;
    }

    /**
     * Defaults to false; it has no JSON mapping and changes only through setUpLoad.
     */
    private boolean isUpLoad;

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * Despite the comment's 1/0 wording, the field is a boolean: false by default and set through
     * setUpdate.
     */
    private boolean isUpdate;//1：更新 0：上传

    /**
     * Kept as a raw string, like point_x.
     */
    @SerializedName("point_y")
    private String point_y;
    @SerializedName("name")
    private String name;//巡检点名称
    @SerializedName("position")
    private String position;//巡检路线所属地点
    @SerializedName("pk_org")
    private String pk_org;//巡检路线所属组织
    @SerializedName("pk_floor")
    private String pk_floor;//巡检路线所属楼层
    @SerializedName("logo_encoding")
    private String logo_encoding;//代码编码
    @SerializedName("pk_patrolpoint")
    private String pk_patrolpoint;//巡检点主键
    @SerializedName("code")
    private String code;//巡检路线编码
    @SerializedName("logo_type")
    private String logo_type;//二维码编码类型
    /**
     * Not mapped to JSON and null until setUserid is called.
     */
    private String userid;
    /**
     * Raw string from the "haveOrNotPoint" key; this class gives its values no meaning.
     */
    @SerializedName("haveOrNotPoint")
    private String haveOrNotPoint;

    public String getHaveOrNotPoint() {
        return haveOrNotPoint;
    }

    public void setHaveOrNotPoint(String haveOrNotPoint) {
        this.haveOrNotPoint = haveOrNotPoint;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPk_floor() {
        return pk_floor;
    }

    public void setPk_floor(String pk_floor) {
        this.pk_floor = pk_floor;
    }

    public String getLogo_encoding() {
        return logo_encoding;
    }

    public void setLogo_encoding(String logo_encoding) {
        this.logo_encoding = logo_encoding;
    }

    public String getPk_patrolpoint() {
        return pk_patrolpoint;
    }

    public void setPk_patrolpoint(String pk_patrolpoint) {
        this.pk_patrolpoint = pk_patrolpoint;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLogo_type() {
        return logo_type;
    }

    public void setLogo_type(String logo_type) {
        this.logo_type = logo_type;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
