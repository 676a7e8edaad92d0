/*
 * Holds the detail fields of one asset card. Gson fills it from JSON using the keys named in each
 * SerializedName annotation, and it extends LitePal's DataSupport, so it can also be stored as a
 * database row. It reaches callers wrapped inside EquipmentDetaileInfo under the "assetinfo" key.
 * Most values, dates included, are kept as the raw strings the server sends, with no parsing or
 * checking here.
 */
package com.taldarex.wuye.EquipmentInformation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * Extending DataSupport lets LitePal map these fields to table columns; implementing Serializable
 * lets the object go through standard Java serialization whole.
 */
public class AssetDetaileInfo extends DataSupport implements Serializable {
    @SerializedName("dealer")
    private String dealer;//	供应商
    /**
     * Declared as int, so Gson needs a whole number that fits an int for this key; a fractional
     * JSON number such as 2.5 makes parsing fail.
     */
    @SerializedName("dlife")
    private int dlife;//使用年限
    @SerializedName("dpk")
    private String dpk;//设备主键
    @SerializedName("drand")
    private String drand;//品牌
    /**
     * Also an int, while the residual value below is a String, so a fractional JSON number here
     * fails parsing but would be accepted there.
     */
    @SerializedName("drate")
    private int drate;//	折旧率
    @SerializedName("dremark")
    private String dremark;//	备注
    /**
     * An int holds at most 2147483647, so a larger asset value in the JSON cannot be parsed into
     * this field.
     */
    @SerializedName("dvalue")
    private int dvalue;//	资产价值
    @SerializedName("fixedassetscode")
    private String fixedassetscode;//	固定资产编码
    @SerializedName("manufacturer")
    private String manufacturer;//	生产厂商
    /**
     * The production date is kept as text in whatever format the server sends; nothing here
     * converts it to a date.
     */
    @SerializedName("productiondate")
    private String productiondate;//	生产日期
    @SerializedName("residualvalue")
    private String residualvalue;//	残值率

    @SerializedName("purchasedate")
    private String purchasedate;//	购买日期
    /**
     * Has no SerializedName annotation, so Gson matches it by its field name "userid", which is
     * the same key the other fields would use anyway.
     */
    private String userid;//	操作人
    @SerializedName("snumber")
    private String snumber;//发票号
    @SerializedName("userdate")
    private String userdate;//启用日期

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDremark() {
        return dremark;
    }

    public void setDremark(String dremark) {
        this.dremark = dremark;
    }

    public int getDlife() {
        return dlife;
    }

    public void setDlife(int dlife) {
        this.dlife = dlife;
    }

    public String getDrand() {
        return drand;
    }

    public void setDrand(String drand) {
        this.drand = drand;
    }

    public String getDealer() {
        return dealer;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public int getDvalue() {
        return dvalue;
    }

    public void setDvalue(int dvalue) {
        this.dvalue = dvalue;
    }

    public String getPurchasedate() {
        return purchasedate;
    }

    public void setPurchasedate(String purchasedate) {
        this.purchasedate = purchasedate;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getFixedassetscode() {
        return fixedassetscode;
    }

    public void setFixedassetscode(String fixedassetscode) {
        this.fixedassetscode = fixedassetscode;
    }

    public String getProductiondate() {
        return productiondate;
    }

    public void setProductiondate(String productiondate) {
        this.productiondate = productiondate;
    }

    public String getDpk() {
        return dpk;
    }

    public void setDpk(String dpk) {
        this.dpk = dpk;
    }

    public String getResidualvalue() {
        return residualvalue;
    }

    public void setResidualvalue(String residualvalue) {
        this.residualvalue = residualvalue;
    }

    public String getSnumber() {
        return snumber;
    }

    public void setSnumber(String snumber) {
        this.snumber = snumber;
    }

    public String getUserdate() {
        return userdate;
    }

    public void setUserdate(String userdate) {
        this.userdate = userdate;
    }

    public int getDrate() {
        return drate;
    }

    public void setDrate(int drate) {
        this.drate = drate;
    }
}
