/*
 * Holds one building of a project with its floors, read from JSON and stored through LitePal; it
 * also has a flag, set only on this side, that records a local choice.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class HouseBuildingBean extends DataSupport implements Serializable {
    private long id;
    private long housebean_id;
    @SerializedName("pk_build")
    private String pk_build;//楼栋主键
    @SerializedName("bname")
    private String buildingName;  //楼栋名
    /**
     * Starts empty, so getBuildingMessage returns a list, not null, until a setter or the JSON
     * replaces it.
     */
    @SerializedName("build")
    private List<HouseFloorBean> buildingMessage = new ArrayList();
    private boolean isLocalChoice;


    public boolean isLocalChoice() {
        return this.isLocalChoice;
    }

    public void setLocalChoice(boolean localChoice) {
        this.isLocalChoice = localChoice;
    }

    public long getHousebean_id() {
        return this.housebean_id;
    }

    public void setHousebean_id(long housebean_id) {
        this.housebean_id = housebean_id;
    }

    public String getPk_build() {
        return this.pk_build;
    }

    public void setPk_build(String pk_build) {
        this.pk_build = pk_build;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setBuildingMessage(List<HouseFloorBean> buildingMessage) {
        this.buildingMessage = buildingMessage;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBuildingName() {
        return this.buildingName;
    }

    public List<HouseFloorBean> getBuildingMessage() {
        return this.buildingMessage;
    }
}
