/*
 * Holds one house shown as a cell in the meter table, with its keys, position, sign, state,
 * tenant, the meters in it and an optional color. It extends LitePal's DataSupport, so it can be
 * saved locally, and is Serializable so it can be passed whole. BuildDetailVOsBean groups these
 * per floor.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 表格中数据 房间的信息
 */
public class HouseListVOsBean extends DataSupport implements Serializable {
    /**
     * Shown as the cell text in MeterReadingTableAdapter.
     */
    private String houseName;
    private String pk_house;
    private String pk_project;
    private String position;
    private String sign;
    private boolean state;
    private String tenant;
    /**
     * The meters in this house, of the same item type the meter reading adapters bind.
     */
    private List<MeterListVOsBean> meterListVOs;
    /**
     * An optional cell color. When it is null, the table keeps the layout's default background.
     */
    private ColorMap colorMap;
    /**
     * The field LitePal uses as the row id.
     */
    private long id;
    //房间表计的抄表的状态
    private int meterStatus;

    public String getPk_project() {
        return pk_project;
    }

    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getPk_house() {
        return pk_house;
    }

    public void setPk_house(String pk_house) {
        this.pk_house = pk_house;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public List<MeterListVOsBean> getMeterListVOs() {
        return meterListVOs;
    }

    public void setMeterListVOs(List<MeterListVOsBean> meterListVOs) {
        this.meterListVOs = meterListVOs;
    }

    public ColorMap getColorMap() {
        return colorMap;
    }

    public void setColorMap(ColorMap colorMap) {
        this.colorMap = colorMap;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMeterStatus() {
        return meterStatus;
    }

    public void setMeterStatus(int meterStatus) {
        this.meterStatus = meterStatus;
    }

    /**
     * Red, green and blue channels that the table adapter passes straight to Color.rgb. The class
     * is Serializable so the enclosing bean stays serializable.
     */
    public static class ColorMap implements Serializable {
        public int r;
        public int g;
        public int b;
    }
}
