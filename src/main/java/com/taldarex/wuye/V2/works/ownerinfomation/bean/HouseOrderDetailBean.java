/*
 * Maps one maintenance record from a JSON object onto plain String fields, with each
 * @SerializedName fixing the key so Java field names can change without breaking parsing. Every
 * value, including dates and status values, is kept as text, so callers must parse or compare it
 * themselves. Besides the mapped fields it carries entiy_type, which starts with a fixed type-name
 * string and changes only through its setter.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HouseOrderDetailBean implements Serializable {


    @SerializedName("housename")
    private String housename;
    @SerializedName("tenantsname")
    private String tenantsname;
    /**
     * The start and end dates are plain strings with no format check here, so ordering or
     * comparing them depends on the format the server sends.
     */
    @SerializedName("maintenanceenddate")
    private String maintenanceenddate;
    @SerializedName("belongproject")
    private String belongproject;
    @SerializedName("address_showname_1")
    private String address_showname_1;
    /**
     * Holds the status exactly as the server sends it; this class defines no values for it, so any
     * check against it lives in the caller.
     */
    @SerializedName("finishstatus")
    private String finishstatus;
    @SerializedName("maintenancestartdate")
    private String maintenancestartdate;
    @SerializedName("maintaincode")
    private String maintaincode;
    @SerializedName("servcontent")
    private String servcontent;
    @SerializedName("maintaintype")
    private String maintaintype;
    @SerializedName("maintainid")
    private String maintainid;
    @SerializedName("receivepeople")
    private String receivepeople;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("sentpeople")
    private String sentpeople;
    /**
     * Holds whatever text the server puts under srcfile; nothing here resolves or validates it.
     */
    @SerializedName("srcfile")
    private String srcfile;
    /**
     * maintenancetype and maintaintype map two separate JSON keys and are not kept in sync, so
     * setting one leaves the other unchanged.
     */
    @SerializedName("maintenancetype")
    private String maintenancetype;
    @SerializedName("tellservdate")
    private String tellservdate;

    /**
     * These accessors appear before the entiy_type declaration, which Java allows because a field
     * is visible throughout the class body.
     */
    public String getEntiy_type() {
        return entiy_type;
    }

    public void setEntiy_type(String entiy_type) {
        this.entiy_type = entiy_type;
    }

    private String entiy_type = "com.cmlsoft.vo.wy.serv_maintenance.Serv_maintenanceKey";

    public String getSentpeople() {
        return sentpeople;
    }

    public void setSentpeople(String sentpeople) {
        this.sentpeople = sentpeople;
    }

    public String getHousename() {
        return housename;
    }

    public void setHousename(String housename) {
        this.housename = housename;
    }

    public String getTenantsname() {
        return tenantsname;
    }

    public void setTenantsname(String tenantsname) {
        this.tenantsname = tenantsname;
    }

    public String getMaintenanceenddate() {
        return maintenanceenddate;
    }

    public void setMaintenanceenddate(String maintenanceenddate) {
        this.maintenanceenddate = maintenanceenddate;
    }

    public String getBelongproject() {
        return belongproject;
    }

    public void setBelongproject(String belongproject) {
        this.belongproject = belongproject;
    }

    public String getAddress_showname_1() {
        return address_showname_1;
    }

    public void setAddress_showname_1(String address_showname_1) {
        this.address_showname_1 = address_showname_1;
    }

    public String getFinishstatus() {
        return finishstatus;
    }

    public void setFinishstatus(String finishstatus) {
        this.finishstatus = finishstatus;
    }

    public String getMaintenancestartdate() {
        return maintenancestartdate;
    }

    public void setMaintenancestartdate(String maintenancestartdate) {
        this.maintenancestartdate = maintenancestartdate;
    }

    public String getMaintaincode() {
        return maintaincode;
    }

    public void setMaintaincode(String maintaincode) {
        this.maintaincode = maintaincode;
    }

    public String getServcontent() {
        return servcontent;
    }

    public void setServcontent(String servcontent) {
        this.servcontent = servcontent;
    }

    public String getMaintaintype() {
        return maintaintype;
    }

    public void setMaintaintype(String maintaintype) {
        this.maintaintype = maintaintype;
    }

    public String getMaintainid() {
        return maintainid;
    }

    public void setMaintainid(String maintainid) {
        this.maintainid = maintainid;
    }

    public String getReceivepeople() {
        return receivepeople;
    }

    public void setReceivepeople(String receivepeople) {
        this.receivepeople = receivepeople;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSrcfile() {
        return srcfile;
    }

    public void setSrcfile(String srcfile) {
        this.srcfile = srcfile;
    }

    public String getMaintenancetype() {
        return maintenancetype;
    }

    public void setMaintenancetype(String maintenancetype) {
        this.maintenancetype = maintenancetype;
    }

    public String getTellservdate() {
        return tellservdate;
    }

    public void setTellservdate(String tellservdate) {
        this.tellservdate = tellservdate;
    }
}
