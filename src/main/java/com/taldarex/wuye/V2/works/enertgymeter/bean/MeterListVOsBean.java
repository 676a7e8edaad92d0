package com.taldarex.wuye.V2.works.enertgymeter.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One meter of a house in the reading table: its last reading (predegree, predeendtime) and the
 * reading taken now (curdegree, image, createdate). update marks a reading or photo changed since
 * it was loaded. Kept on the phone by pk_house until the house's readings are uploaded.
 */
public class MeterListVOsBean extends DataSupport implements Serializable, Cloneable {

    private long id;
    private String pk_degreeid;
    private String pk_house;
    private String meterName;
    private String meterCode;
    private String meterType;
    private String predegree;
    private String predeendtime;
    private String curdegree;
    private String image;
    private String createdate;
    private boolean update;

    public long getId() {
        return id;
    }

    public String getMeterName() {
        return meterName;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public String getMeterType() {
        return meterType;
    }

    public String getPredegree() {
        return predegree;
    }

    public String getPredeendtime() {
        return predeendtime;
    }

    public String getCurdegree() {
        return curdegree;
    }

    public void setCurdegree(String curdegree) {
        this.curdegree = curdegree;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
