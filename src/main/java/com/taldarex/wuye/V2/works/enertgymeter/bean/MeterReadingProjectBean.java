/*
 * The top of the meter reading data for one project: three counts, the project key and the
 * buildings in meterAllVOs. From here the data runs from project to building, floor, house and
 * meter. The class extends LitePal's DataSupport and is Serializable.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MeterReadingProjectBean extends DataSupport implements Serializable {
    /**
     * The counts are kept as received, and nothing here checks that alreadyNum plus waitNum equals
     * totalNum.
     */
    private int alreadyNum;
    private int totalNum;
    private int waitNum;
    private List<MeterReadingBuildBean> meterAllVOs;
    private String pk_project;
    private long id;

    public int getAlreadyNum() {
        return alreadyNum;
    }

    public void setAlreadyNum(int alreadyNum) {
        this.alreadyNum = alreadyNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getWaitNum() {
        return waitNum;
    }

    public void setWaitNum(int waitNum) {
        this.waitNum = waitNum;
    }

    public List<MeterReadingBuildBean> getMeterAllVOs() {
        return meterAllVOs;
    }

    public void setMeterAllVOs(List<MeterReadingBuildBean> meterAllVOs) {
        this.meterAllVOs = meterAllVOs;
    }

    public String getPk_project() {
        return pk_project;
    }

    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
