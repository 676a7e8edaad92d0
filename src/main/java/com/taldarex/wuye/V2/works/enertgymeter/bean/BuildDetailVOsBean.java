/*
 * Holds one floor of a building, with its floor number and the houses on it, and is kept in
 * MeterReadingInfo's list. It extends LitePal's DataSupport for local storage and is Serializable.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class BuildDetailVOsBean extends DataSupport implements Serializable{
    private String floorNum;
    private List<HouseListVOsBean> houseListVOs;
    /**
     * The field LitePal uses as the row id.
     */
    private long id;

    public String getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(String floorNum) {
        this.floorNum = floorNum;
    }

    public List<HouseListVOsBean> getHouseListVOs() {
        return houseListVOs;
    }

    public void setHouseListVOs(List<HouseListVOsBean> houseListVOs) {
        this.houseListVOs = houseListVOs;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
