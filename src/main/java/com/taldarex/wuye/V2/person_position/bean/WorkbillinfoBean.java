/*
 * Describes one work bill shown on a person's route: who handled it, and where, as longitude and
 * latitude text plus a house name. It also holds when the work began and ended, the job name, the
 * service content, and lists of begin and end bill entries. One field uses Gson's SerializedName,
 * so its JSON key differs from its Java name; Gson matches the other fields by their own names.
 * Instances are collected in PersonLinePointBean.WorkbillBean.
 */
package com.taldarex.wuye.V2.person_position.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorkbillinfoBean implements Serializable {

    /**
     * Dates are held as raw strings; no format is enforced here.
     */
    private String begindate;
    /**
     * Kept separate from enddate; both values are stored as received.
     */
    private String maintenanceenddate;
    // value stored under an empty JSON key
    @SerializedName("")
    private String emptyKeyValue;
    private String pk_staff;
    private String staff_name;
    private String longitude;
    private String latitude;
    private String enddate;
    private String maintaincode;
    private String servcontent;
    /**
     * Either list may be null when absent from the source data, so check before iterating.
     */
    private List<String> beginbills;
    private List<String> endbills;
    private String housename;
    private String std_job_name;

    public String getHousename() {
        return housename;
    }

    public void setHousename(String housename) {
        this.housename = housename;
    }

    public String getMaintenanceenddate() {
        return maintenanceenddate;
    }

    public void setMaintenanceenddate(String maintenanceenddate) {
        this.maintenanceenddate = maintenanceenddate;
    }

    public String getPk_staff() {
        return pk_staff;
    }

    public void setPk_staff(String pk_staff) {
        this.pk_staff = pk_staff;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMaintaincode() {
        return maintaincode;
    }

    public void setMaintaincode(String maintaincode) {
        this.maintaincode = maintaincode;
    }

    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getEmptyKeyValue() {
        return emptyKeyValue;
    }

    public void setEmptyKeyValue(String emptyKeyValue) {
        this.emptyKeyValue = emptyKeyValue;
    }

    public List<String> getBeginbills() {
        return beginbills;
    }

    public void setBeginbills(List<String> beginbills) {
        this.beginbills = beginbills;
    }

    public List<String> getEndbills() {
        return endbills;
    }

    public void setEndbills(List<String> endbills) {
        this.endbills = endbills;
    }

    public String getServcontent() {
        return servcontent;
    }

    public void setServcontent(String servcontent) {
        this.servcontent = servcontent;
    }

    public String getStd_job_name() {
        return std_job_name;
    }

    public void setStd_job_name(String std_job_name) {
        this.std_job_name = std_job_name;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }
}
