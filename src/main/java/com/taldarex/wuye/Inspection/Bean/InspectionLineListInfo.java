/*
 * Describes one checkpoint on an inspection route, filled from JSON by Gson and kept locally
 * through LitePal's DataSupport base. It links to its route by the plain int inspectionlineinfo_id
 * rather than by an object reference. Its state and userid get starting values at construction,
 * and a JSON key of the same name would replace them.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class InspectionLineListInfo extends DataSupport implements Serializable {
    private int id;
    private int inspectionlineinfo_id; // 所属巡查路线id
    /**
     * 巡查点主键
     */
    @SerializedName("pk_point")
    private String pk_point;
    /**
     * 巡查点名称
     */
    @SerializedName("pointname")
    private String pointname;
    /**
     * 巡查点编码
     */
    @SerializedName("pointcode")
    private String pointcode;
    /**
     * 位置
     */
    @SerializedName("position")
    private String position;
    /**
     * 顺序
     */
    @SerializedName("pointindex")
    private String pointindex;
    /**
     * 楼栋
     */
    @SerializedName("floor")
    private String floor;

    /**
     * Every new instance starts with state "1", including those Gson builds, unless the JSON
     * carries its own state key.
     */
    private String state = "1";
    /**
     * Holds whatever getUserId_2 returned when this object was built or parsed; a later change of
     * user does not update it.
     */
    private String userid = App.getMyApplication().getUserId_2();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInspectionlineinfo_id() {
        return inspectionlineinfo_id;
    }

    public void setInspectionlineinfo_id(int inspectionlineinfo_id) {
        this.inspectionlineinfo_id = inspectionlineinfo_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPk_point() {
        return pk_point;
    }

    public void setPk_point(String pk_point) {
        this.pk_point = pk_point;
    }

    public String getPointname() {
        return pointname;
    }

    public void setPointname(String pointname) {
        this.pointname = pointname;
    }

    public String getPointcode() {
        return pointcode;
    }

    public void setPointcode(String pointcode) {
        this.pointcode = pointcode;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPointindex() {
        return pointindex;
    }

    public void setPointindex(String pointindex) {
        this.pointindex = pointindex;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }
}
