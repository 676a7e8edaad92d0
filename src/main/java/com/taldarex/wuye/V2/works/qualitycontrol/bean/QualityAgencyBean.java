/*
 * Bundles a list of quality check bills with a count, both read by Gson. As a LitePal model it can
 * also be stored locally with a user id column.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 品质参数
 */
public class QualityAgencyBean extends DataSupport implements Serializable {
    /**
     * Set from App.getMyApplication().getUserId_2() whenever an instance is constructed, including
     * by Gson through the default constructor, so it holds that value unless JSON or setUserid
     * replaces it.
     */
    private String userid = App.getMyApplication().getUserId_2();

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Read from JSON as its own number and never computed from QualityCheckBills, so it can differ
     * from that list's size.
     */
    @SerializedName("QualityCheckBillsSize")
    private int QualityCheckBillsSize;

    @SerializedName("QualityCheckBills")
    private List<QualityAgencyInfo> QualityCheckBills;

    public int getQualityCheckBillsSize() {
        return QualityCheckBillsSize;
    }

    public void setQualityCheckBillsSize(int qualityCheckBillsSize) {
        QualityCheckBillsSize = qualityCheckBillsSize;
    }

    public List<QualityAgencyInfo> getQualityCheckBills() {
        return QualityCheckBills;
    }

    public void setQualityCheckBills(List<QualityAgencyInfo> qualityCheckBills) {
        QualityCheckBills = qualityCheckBills;
    }
}
