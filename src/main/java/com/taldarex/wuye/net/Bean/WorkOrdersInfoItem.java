/*
 * Holds one work order as Gson parses it from JSON. Through LitePal's DataSupport it can also be
 * stored as a database row. Every value is a String with a plain getter and setter, except date
 * and addtype, which are public fields read directly. Fields marked with @SerializedName take the
 * JSON key given there. period, userid, xjtype, workState and isMyRepire have no annotation, so
 * Gson reads them under their own field names. Unlike the warranty types it declares no id field.
 * Being Serializable, a parsed item can be written whole by Java serialization.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 此类对应于 @see WorkOrdersListInfo.details 中的每一项
 * 即一个独立的工单信息
 *
 */
public class WorkOrdersInfoItem extends DataSupport implements Serializable {
    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * With no annotation, Gson matches this field only to a JSON key spelled exactly period.
     */
    private String period;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * 登录人的id
     */
    private String userid;

    public String getXjtype() {
        return xjtype;
    }

    public void setXjtype(String xjtype) {
        this.xjtype = xjtype;
    }

    /**
     * 巡检类型
     */
    private String xjtype;


    public String getWorkState() {
        return workState;
    }

    public void setWorkState(String workState) {
        this.workState = workState;
    }

    /**
     * 工单的状态
     */
    private String workState;

    public String getIsMyRepire() {
        return isMyRepire;
    }

    public void setIsMyRepire(String isMyRepire) {
        this.isMyRepire = isMyRepire;
    }

    /**
     * Kept as a String, so whatever marks a repair as the user's own is plain text that the code
     * setting and reading it must agree on.
     */
    private String isMyRepire;

    public String getBusidate() {
        return busidate;
    }

    public void setBusidate(String busidate) {
        this.busidate = busidate;
    }

    /**
     * The key and the field name match, so the annotation changes nothing now, but it keeps the
     * JSON key fixed if the field is renamed.
     */
    @SerializedName("busidate")
    private String busidate;

    /**
     * Public and without accessors, unlike its neighbours, so callers read and write date
     * directly.
     */
    @SerializedName("date")
    public String date;

    /**
     * Also public with no getter or setter; like every field here, it stays null when the JSON
     * lacks the key.
     */
    @SerializedName("addtype")
    public String addtype;



    /**
     * 维修类型
     */
    public String getTaskcategory() {
        return taskcategory;
    }

    public void setTaskcategory(String taskcategory) {
        this.taskcategory = taskcategory;
    }

    /**
     * Gson leaves this null when the key is absent, so callers that compare it need to guard
     * against null first.
     */
    @SerializedName("taskcategory")
    private String taskcategory;




    /**
     * 地址
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @SerializedName("address")
    private String address;



    /**
     * 紧急状态
     */
    public String getEmstate() {
        return emstate;
    }

    public void setEmstate(String emstate) {
        this.emstate = emstate;
    }

    /**
     * Kept as text, not a number or an enum, so any value the server sends is stored unchanged and
     * comparisons must match the exact string.
     */
    @SerializedName("emstate")
    private String emstate;


    /**
     * 是否超时
     */
    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    /**
     * A String rather than a boolean, so the server's marker arrives as text and must be compared
     * as text.
     */
    @SerializedName("timeout")
    private String timeout;

    /**
     * 本单的单据类型
     * billtype
     */
    public String getBilltype() {
        return billtype;
    }
    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }
    /**
     * Holds the bill's own type; workbilltype below is a separate field with its own JSON key.
     */
    @SerializedName("billtype")
    private String billtype;


    /**
     * 单据内容
     */
    public String getBillcontent() {
        return billcontent;
    }
    public void setBillcontent(String billcontent) {
        this.billcontent = billcontent;
    }
    @SerializedName("billcontent")
    private String billcontent;


    /**
     *
     *维修工单的主键
     */
    public String getPk_bill() {
        return pk_bill;
    }
    public void setPk_bill(String pk_bill) {
        this.pk_bill = pk_bill;
    }
    /**
     * The server-side key of the order; it is independent of any row id LitePal assigns when the
     * item is saved.
     */
    @SerializedName("pk_bill")
    private String pk_bill;



    /**
     * 单据对应的类型的主键
     */
    public String getEntitytypeid() {
        return entitytypeid;
    }
    public void setEntitytypeid(String entitytypeid) {
        this.entitytypeid = entitytypeid;
    }
    @SerializedName("entitytypeid")
    private String entitytypeid;


    /**
     *维修单号
     */
    public String getBillcode() {
        return billcode;
    }
    public void setBillcode(String billcode) {
        this.billcode = billcode;
    }
    @SerializedName("billcode")
    private String billcode;


    /**
     * 项目
     */
    public String getPk_project() {
        return pk_project;
    }
    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }
    /**
     * Together with pk_build, pk_floor and pk_house, this holds the location as four separate key
     * strings, and nothing in this class links them to each other.
     */
    @SerializedName("pk_project")
    private String pk_project;


    /**
     * 建筑物
     */
    public String getPk_build() {
        return pk_build;
    }
    public void setPk_build(String pk_build) {
        this.pk_build = pk_build;
    }
    @SerializedName("pk_build")
    private String pk_build;


    /**
     * 楼层
     */
    public String getPk_floor() {
        return pk_floor;
    }
    public void setPk_floor(String pk_floor) {
        this.pk_floor = pk_floor;
    }
    @SerializedName("pk_floor")
    private String pk_floor;



    /**
     * 户
     */
    public String getPk_house() {
        return pk_house;
    }
    public void setPk_house(String pk_house) {
        this.pk_house = pk_house;
    }
    @SerializedName("pk_house")
    private String pk_house;



    /**
     * 报修时间
     */
    public String getOrderdate() {
        return orderdate;
    }
    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }
    /**
     * Dates here (orderdate, busidate, date and currentdate) stay as raw strings; any parsing or
     * formatting happens outside this class.
     */
    @SerializedName("orderdate")
    private String orderdate;



    /**
     * 服务类型
     */
    public String getServetype() {
        return servetype;
    }
    public void setServetype(String servetype) {
        this.servetype = servetype;
    }
    @SerializedName("servetype")
    private String servetype;



    /**
     * 是否已签
     */
    public String getIssign() {
        return issign;
    }
    public void setIssign(String issign) {
        this.issign = issign;
    }
    @SerializedName("issign")
    private String issign;


    /**
     * 维修类型
     */
    public String getWotype() {
        return wotype;
    }
    public void setWotype(String wotype) {
        this.wotype = wotype;
    }
    @SerializedName("wotype")
    private String wotype;


    /**
     *
     * 工作内容
     */
    public String getPk_stdjob() {
        return pk_stdjob;
    }
    public void setPk_stdjob(String pk_stdjob) {
        this.pk_stdjob = pk_stdjob;
    }
    @SerializedName("pk_stdjob")
    private String pk_stdjob;

    /**
     *
     * 工单类型
     */
    public String getWorkbilltype() {
        return workbilltype;
    }

    public void setWorkbilltype(String workbilltype) {
        this.workbilltype = workbilltype;
    }
    @SerializedName("workbilltype")
    private String workbilltype;


    /**
     * 服务时长
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Stored as text, so any numeric use must parse it; Double.parseDouble throws on an empty
     * value and on null.
     */
    @SerializedName("duration")
    private String duration;


    /**
     * 本单金额
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
    /**
     * The amount is kept as a String, so no rounding happens here; a value such as "12.50" stays
     * exactly as sent.
     */
    @SerializedName("money")
    private String money;



    /**
     * 操作类型
     */
    public String getOpertype() {
        return opertype;
    }

    public void setOpertype(String opertype) {
        this.opertype = opertype;
    }
    /**
     * The kind of operation travels as text alongside currentdate, which holds the time of the
     * operation.
     */
    @SerializedName("opertype")
    private String opertype;



    /**
     * 操作当前时间
     */
    public String getCurrentdate() {
        return currentdate;
    }

    public void setCurrentdate(String currentdate) {
        this.currentdate = currentdate;
    }
    @SerializedName("currentdate")
    private String currentdate;
}
