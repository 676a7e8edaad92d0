/*
 * Holds one room's codes, client and areas as read from JSON, and is stored through LitePal as a
 * row tied to a floor record through housefloorbean_id.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class HouseDetailBean extends DataSupport implements Serializable {
    /**
     * Every area below is a string, so adding or comparing areas needs parsing first, and an
     * absent key leaves null rather than zero.
     */
    @SerializedName("bill_area")
    private String bill_area;//计费面积
    @SerializedName("sales_area")
    private String sales_area;//销售面积
    @SerializedName("build_area")
    private String build_area;//建筑面积
    @SerializedName("hpk")
    private String hpk;//房屋主键
    @SerializedName("hname")
    private String hname;//房间号
    @SerializedName("share_area")
    private String share_area;//分摊面积
    @SerializedName("property_area")
    private String property_area;//物业面积
    @SerializedName("hcode")
    private String hcode;//房屋编码
    /**
     * Read from its own key like the other areas; nothing here derives it from them.
     */
    @SerializedName("reduce_area")
    private String reduce_area;
    @SerializedName("use_area")
    private String use_area;//使用面积
    @SerializedName("custid")
    private String custid;//客户
    /**
     * Unlike in HouseBean, no initializer fills this field, so it stays null until setUserid runs
     * or the JSON carries a matching key.
     */
    private String userid;
    /**
     * Row id assigned by LitePal on save; it is zero before that.
     */
    private long id;
    /**
     * Points at the owning HouseFloorBean row; the name follows the owning class so LitePal can
     * use it for the association.
     */
    private long housefloorbean_id;

    public long getHousefloorbean_id() {
        return this.housefloorbean_id;
    }

    public void setHousefloorbean_id(long housefloorbean_id) {
        this.housefloorbean_id = housefloorbean_id;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getBuild_area() {
        return this.build_area;
    }

    public void setBuild_area(String build_area) {
        this.build_area = build_area;
    }

    /**
     * hpk and hcode come from separate keys into separate fields, and no code here ties one to the
     * other.
     */
    public String getHpk() {
        return this.hpk;
    }

    public void setHpk(String hpk) {
        this.hpk = hpk;
    }

    public String getShare_area() {
        return this.share_area;
    }

    public void setShare_area(String share_area) {
        this.share_area = share_area;
    }

    public String getProperty_area() {
        return this.property_area;
    }

    public void setProperty_area(String property_area) {
        this.property_area = property_area;
    }

    public String getSales_area() {
        return this.sales_area;
    }

    public void setSales_area(String sales_area) {
        this.sales_area = sales_area;
    }

    public String getHcode() {
        return this.hcode;
    }

    public void setHcode(String hcode) {
        this.hcode = hcode;
    }

    public String getHname() {
        return this.hname;
    }

    public void setHname(String hname) {
        this.hname = hname;
    }

    public String getUse_area() {
        return this.use_area;
    }

    public void setUse_area(String use_area) {
        this.use_area = use_area;
    }

    public String getReduce_area() {
        return this.reduce_area;
    }

    public void setReduce_area(String reduce_area) {
        this.reduce_area = reduce_area;
    }

    public String getBill_area() {
        return this.bill_area;
    }

    public void setBill_area(String bill_area) {
        this.bill_area = bill_area;
    }

    /**
     * Returns the client field as sent; null means the reply carried no such key.
     */
    public String getCustid() {
        return this.custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }
}
