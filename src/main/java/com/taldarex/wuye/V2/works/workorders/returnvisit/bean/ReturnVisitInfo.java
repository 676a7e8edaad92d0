/*
 * Holds one work order as private fields, with a getter and setter for each. Gson reads it through
 * ReturnVisitResult, and because there is no @SerializedName, each JSON key binds only to the
 * field of exactly the same name. A renamed field therefore silently stops receiving its value.
 * Missing keys leave the string fields null and the numeric fields at 0. The list adapter reads
 * only billcode, billtype, prepareddate, worktype, content and housename; the other fields are
 * carried but not shown there.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding or
 * removing a field changes it, and objects serialized under the old layout then fail to
 * deserialize.
 */
public class ReturnVisitInfo  implements Serializable {
    private String entitytypeid;
    /**
     * Stored as a string, exactly as sent; neither this nor whetheroverdue is read by the list
     * adapter, which hides its timeout view.
     */
    private String isoverdue;
    private String orgcode;
    private String pk_bill;
    private String sentpeople;
    /**
     * This is the only double field; a missing key leaves 0.0, which cannot be told apart from a
     * real zero.
     */
    private double remaintimebyday;
    private String serviceare;
    private String projectname;
    private String orgname;
    private String billprepare;
    /**
     * Shown by the list adapter after a fixed label.
     */
    private String billcode;//工单编号
    private String billtype;//工单类型
    private String billstate;
    private String urgent;//紧急程度
    private String whetheroverdue;//是否超时
    /**
     * Kept as text and shown unchanged; nothing here parses it as a date.
     */
    private String prepareddate;//时间
    private String content;//内容
    private String servtype;
    private String worktype;
    /**
     * Shown in the row's address view.
     */
    private String housename;//地址
    private String source;
    private String finishtime;
    private String finishsituation;
    private String overtime;
    /**
     * Declared as an int, so a JSON number with a fraction makes Gson parsing fail for the whole
     * reply.
     */
    private int applydealytime;
    private int limittime;
    /**
     * A string, independent of remaintimebyday; nothing here keeps the two in step.
     */
    private String remaintime;

    private String cellpeople;
    /**
     * Like the other int fields, this one stays 0 when its key is absent.
     */
    private int ru;
    /**
     * A count that defaults to 0 when the key is absent.
     */
    private int urgetimes;//催办次数
    private String receivepeople;
    private String receivetime;

    private String cellphone;
    /**
     * Defaults to 0 when the key is absent, so zero also covers a reply without this field.
     */
    private int visitfailcount;//电话回访失败次数
    private String clicellphone;

    public String getSentpeople() {
        return sentpeople;
    }

    public void setSentpeople(String sentpeople) {
        this.sentpeople = sentpeople;
    }

    public String getClicellphone() {
        return clicellphone;
    }

    public void setClicellphone(String clicellphone) {
        this.clicellphone = clicellphone;
    }

    /**
     * Returns 0.0 when the reply had no remaintimebyday.
     */
    public double getRemaintimebyday() {
        return remaintimebyday;
    }

    public void setRemaintimebyday(double remaintimebyday) {
        this.remaintimebyday = remaintimebyday;
    }

    public String getServiceare() {
        return serviceare;
    }

    public void setServiceare(String serviceare) {
        this.serviceare = serviceare;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getBilltype() {
        return billtype;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public String getPrepareddate() {
        return prepareddate;
    }

    public void setPrepareddate(String prepareddate) {
        this.prepareddate = prepareddate;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public int getVisitfailcount() {
        return visitfailcount;
    }

    /**
     * Setters only assign, with no checks, so a negative count or a null string is stored as
     * given.
     */
    public void setVisitfailcount(int visitfailcount) {
        this.visitfailcount = visitfailcount;
    }

    public String getCellpeople() {
        return cellpeople;
    }

    public void setCellpeople(String cellpeople) {
        this.cellpeople = cellpeople;
    }

    public String getReceivepeople() {
        return receivepeople;
    }

    public void setReceivepeople(String receivepeople) {
        this.receivepeople = receivepeople;
    }

    public int getApplydealytime() {
        return applydealytime;
    }

    public void setApplydealytime(int applydealytime) {
        this.applydealytime = applydealytime;
    }

    public String getPk_bill() {
        return pk_bill;
    }

    public void setPk_bill(String pk_bill) {
        this.pk_bill = pk_bill;
    }

    public int getLimittime() {
        return limittime;
    }

    public void setLimittime(int limittime) {
        this.limittime = limittime;
    }

    public String getWhetheroverdue() {
        return whetheroverdue;
    }

    public void setWhetheroverdue(String whetheroverdue) {
        this.whetheroverdue = whetheroverdue;
    }

    public String getBillstate() {
        return billstate;
    }

    public void setBillstate(String billstate) {
        this.billstate = billstate;
    }

    public String getReceivetime() {
        return receivetime;
    }

    public void setReceivetime(String receivetime) {
        this.receivetime = receivetime;
    }

    public String getHousename() {
        return housename;
    }

    public void setHousename(String housename) {
        this.housename = housename;
    }

    public String getUrgent() {
        return urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    /**
     * Read by the list adapter; a null result shows as the text "null" after the label.
     */
    public String getBillcode() {
        return billcode;
    }

    public void setBillcode(String billcode) {
        this.billcode = billcode;
    }

    public String getBillprepare() {
        return billprepare;
    }

    public void setBillprepare(String billprepare) {
        this.billprepare = billprepare;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public String getEntitytypeid() {
        return entitytypeid;
    }

    public void setEntitytypeid(String entitytypeid) {
        this.entitytypeid = entitytypeid;
    }

    public String getIsoverdue() {
        return isoverdue;
    }

    public void setIsoverdue(String isoverdue) {
        this.isoverdue = isoverdue;
    }

    public int getUrgetimes() {
        return urgetimes;
    }

    public void setUrgetimes(int urgetimes) {
        this.urgetimes = urgetimes;
    }

    /**
     * Read by the list adapter for the content line; null leaves that view blank.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFinishsituation() {
        return finishsituation;
    }

    public void setFinishsituation(String finishsituation) {
        this.finishsituation = finishsituation;
    }

    public String getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(String remaintime) {
        this.remaintime = remaintime;
    }

    public int getRu() {
        return ru;
    }

    public void setRu(int ru) {
        this.ru = ru;
    }

    public String getWorktype() {
        return worktype;
    }

    public void setWorktype(String worktype) {
        this.worktype = worktype;
    }

    public String getServtype() {
        return servtype;
    }

    public void setServtype(String servtype) {
        this.servtype = servtype;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }
}
