/*
 * Holds one quality-standard setting. Gson fills the four keyed fields from JSON, and extending
 * LitePal's DataSupport lets the same object be stored in the local database, where userid ties
 * the row to a user. Because it is Serializable, a whole instance can go through Java
 * serialization.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class QualityStdSetBean extends DataSupport implements Serializable {
    @SerializedName("Pk_std")
    private String Pk_std;
    @SerializedName("CreateBill")
    private boolean CreateBill;
    @SerializedName("Frequency")
    private String Frequency;
    @SerializedName("Pk_stdSet")
    private String Pk_stdSet;
    /**
     * Set when the object is built, including when Gson builds it through the implicit no-arg
     * constructor, so a row starts with the getUserId_2() value of that moment. A JSON key userid
     * or a call to setUserid replaces it.
     */
    private String userid = App.getMyApplication().getUserId_2();


    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    private String isSelect;
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPk_std() {
        return Pk_std;
    }

    public void setPk_std(String pk_std) {
        Pk_std = pk_std;
    }

    public boolean isCreateBill() {
        return CreateBill;
    }

    public void setCreateBill(boolean createBill) {
        CreateBill = createBill;
    }

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public String getPk_stdSet() {
        return Pk_stdSet;
    }

    public void setPk_stdSet(String pk_stdSet) {
        Pk_stdSet = pk_stdSet;
    }
}
