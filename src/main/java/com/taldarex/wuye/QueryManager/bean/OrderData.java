/*
 * Carries one bill record as Gson decodes it from an element of a Details array. Every field is
 * bound by its annotation to a JSON key spelled like the field, except EntityType, and each field
 * has a plain getter and setter. Nothing is computed or checked here. A field whose key is absent
 * keeps its Java default: null for strings and 0 for the count of urges.
 */
package com.taldarex.wuye.QueryManager.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this class by reflection and matches on the annotation values, so renaming a field is
 * harmless, but changing an annotation value breaks the mapping for that key.
 */
public class OrderData {

    @SerializedName(value = "BillCode")
    private String BillCode;

    @SerializedName(value = "CellPeople")
    private String CellPeople;

    /**
     * The state is kept as the raw JSON string, with no mapping to a number or an enum, so callers
     * compare it as text.
     */
    @SerializedName(value = "BillState")
    private String BillState;
    @SerializedName(value = "CellPhone")
    private String CellPhone;

    @SerializedName(value = "HouseName")
    private String HouseName;

    /**
     * FinishTime, LimitTime, Dueservtime, PreparedDate, ReceiveTime and OverTime are all kept as
     * strings exactly as sent; no date parsing or time zone handling happens in this class.
     */
    @SerializedName(value = "FinishTime")
    private String FinishTime;

    /**
     * This is the only numeric field. An absent key leaves it at 0, and a non-numeric JSON value
     * makes Gson throw a JsonSyntaxException for the whole decode, not just this field.
     */
    @SerializedName(value = "UrgeTimes")
    private int UrgeTimes;

    @SerializedName(value = "ProjectName")
    private String ProjectName;

    /**
     * These accessors appear above the field they read; Java allows members in any order, so the
     * placement has no effect.
     */
    public String getPk_bill() {
        return Pk_bill;
    }

    public void setPk_bill(String pk_bill) {
        Pk_bill = pk_bill;
    }

    @SerializedName(value = "Pk_bill")
    private String Pk_bill;

    @SerializedName(value = "LimitTime")
    private String LimitTime;

    @SerializedName(value = "BillType")
    private String BillType;
    @SerializedName(value = "ReceiveMobile")
    private String ReceiveMobile;

    @SerializedName(value = "BillPrepare")
    private String BillPrepare;

    /**
     * This is a string rather than a boolean, so whatever flag text the server sends is stored
     * verbatim.
     */
    @SerializedName(value = "Urgent")
    private String Urgent;

    @SerializedName(value = "Dueservtime")
    private String Dueservtime;

    @SerializedName(value = "WorkType")
    private String WorkType;

    @SerializedName(value = "Content")
    private String Content;

    /**
     * The path is stored as given; nothing here checks that it points to an existing file.
     */
    @SerializedName(value = "RecordFilePath")
    private String RecordFilePath;

    public String getRecordFilePath() {
        return RecordFilePath;
    }

    public void setRecordFilePath(String recordFilePath) {
        RecordFilePath = recordFilePath;
    }

    public String getCellPeople() {
        return CellPeople;
    }

    public void setCellPeople(String cellPeople) {
        CellPeople = cellPeople;
    }

    @SerializedName(value = "Source")
    private String Source;

    @SerializedName(value = "PreparedDate")
    private String PreparedDate;

    @SerializedName(value = "ReceivePeople")
    private String ReceivePeople;


    @SerializedName(value = "ServiceAre")
    private String ServiceAre;

    @SerializedName(value = "OrgName")
    private String OrgName;

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public String getReceiveTime() {
        return ReceiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        ReceiveTime = receiveTime;
    }

    @SerializedName(value = "ReceiveTime")
    private String ReceiveTime;

    @SerializedName(value = "ServType")
    private String ServType;
    @SerializedName(value = "OverTime")
    private String OverTime;
    /**
     * The JSON key is EntityTypeID, while the field and its accessors are named EntityType. Code
     * that builds or reads the JSON must use the key, not the field name.
     */
    @SerializedName(value = "EntityTypeID")
    private String EntityType;


    public String getOverTime() {
        return OverTime;
    }

    public void setOverTime(String overTime) {
        OverTime = overTime;
    }

    public String getServType() {
        return ServType;
    }

    public String getEntityType() {
        return EntityType;
    }

    public void setEntityType(String entityType) {
        EntityType = entityType;
    }

    public void setServType(String servType) {
        ServType = servType;
    }

    public String getHouseName() {
        return HouseName;
    }

    public void setHouseName(String houseName) {
        HouseName = houseName;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getBillState() {
        return BillState;
    }

    public void setBillState(String billState) {
        BillState = billState;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public String getCellPhone() {
        return CellPhone;
    }

    public void setCellPhone(String cellPhone) {
        CellPhone = cellPhone;
    }

    public String getFinishTime() {
        return FinishTime;
    }

    public void setFinishTime(String finishTime) {
        FinishTime = finishTime;
    }

    public int getUrgeTimes() {
        return UrgeTimes;
    }

    public void setUrgeTimes(int urgeTimes) {
        UrgeTimes = urgeTimes;
    }

    public String getLimitTime() {
        return LimitTime;
    }

    public void setLimitTime(String limitTime) {
        LimitTime = limitTime;
    }

    public String getReceiveMobile() {
        return ReceiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        ReceiveMobile = receiveMobile;
    }

    public String getBillPrepare() {
        return BillPrepare;
    }

    public void setBillPrepare(String billPrepare) {
        BillPrepare = billPrepare;
    }

    public String getWorkType() {
        return WorkType;
    }

    public void setWorkType(String workType) {
        WorkType = workType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getUrgent() {
        return Urgent;
    }

    public void setUrgent(String urgent) {
        Urgent = urgent;
    }

    public String getDueservtime() {
        return Dueservtime;
    }

    public void setDueservtime(String dueservtime) {
        Dueservtime = dueservtime;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getPreparedDate() {
        return PreparedDate;
    }

    public void setPreparedDate(String preparedDate) {
        PreparedDate = preparedDate;
    }

    public String getReceivePeople() {
        return ReceivePeople;
    }

    public void setReceivePeople(String receivePeople) {
        ReceivePeople = receivePeople;
    }

    public String getBillType() {
        return BillType;
    }

    public void setBillType(String billType) {
        BillType = billType;
    }

    public String getServiceAre() {
        return ServiceAre;
    }

    public void setServiceAre(String serviceAre) {
        ServiceAre = serviceAre;
    }
}
