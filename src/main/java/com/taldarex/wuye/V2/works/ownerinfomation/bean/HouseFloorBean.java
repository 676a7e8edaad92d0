package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * One floor (or unit) of a building with its houses. By LitePal's naming, housebuildingbean_id
 * links it to its HouseBuildingBean row, and each HouseDetailBean links back through
 * housefloorbean_id.
 */
public class HouseFloorBean extends DataSupport implements Serializable {
    private long id;
    private long housebuildingbean_id;
    @SerializedName("pk_floor")
    private String pk_floor;
    @SerializedName("fname")
    private String floorName;
    /**
     * Starts empty, so a missing "floor" key gives an empty list, not null.
     */
    @SerializedName("floor")
    private List<HouseDetailBean> floorList = new ArrayList();

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getHousebuildingbean_id() {
        return this.housebuildingbean_id;
    }

    public void setHousebuildingbean_id(long housebuildingbean_id) {
        this.housebuildingbean_id = housebuildingbean_id;
    }

    public String getPk_floor() {
        return this.pk_floor;
    }

    public void setPk_floor(String pk_floor) {
        this.pk_floor = pk_floor;
    }

    public String getFloorName() {
        return this.floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public List<HouseDetailBean> getFloorList() {
        return this.floorList;
    }

    public void setFloorList(List<HouseDetailBean> floorList) {
        this.floorList = floorList;
    }
}
