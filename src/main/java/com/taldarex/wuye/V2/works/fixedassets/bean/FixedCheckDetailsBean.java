/*
 * Represents one line of a fixed-asset stocktake: the stocktake and asset it belongs to, the
 * person counting it, and its pass, submit and finish status. It is stored locally through LitePal
 * and filled from JSON by field name. Two getters normalise the values they return: getIsstocktake
 * returns "" for a null or empty status, and getIsFinish returns "2" whenever the counted status
 * is exactly 已盘点.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 固定资产盘点单item
 */
public class FixedCheckDetailsBean extends DataSupport implements Serializable {

    private int id;
    /**
     * Each SerializedName repeats its field name, so the JSON keys must match these snake_case
     * names exactly. Under default Gson settings, fields without the annotation map by their own
     * names.
     */
    @SerializedName("pk_fd_stocktake") //盘点单Id
    private String pk_fd_stocktake;
    @SerializedName("pk_fd_stocktake_d")
    private String pk_fd_stocktake_d;//盘点明细Id
    @SerializedName("pk_fixedasset")
    private String pk_fixedasset;//资产Id
    @SerializedName("pk_grabstockperson")
    private String pk_grabstockperson;//参与盘点人Id
    @SerializedName("isstocktake")
    private String isstocktake;//是否已盘点
    private String isPass;//是否通过
    private String falseReason;//未通过原因
    private String isSubmit;//是否提交
    private String isFinish;//是否完成   是否已经提交
    @SerializedName("name")
    private String name;
    private String endTime;
    /**
     * Taken from the application singleton at construction, so App.getMyApplication() must be
     * ready before any instance is built.
     */
    private String userid = App.getMyApplication().getLoginUserId();
    /**
     * A UI-only selection flag that defaults to false.
     */
    private boolean isSelect=false;

    public String getIsPass() {
        return isPass;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public String getFalseReason() {
        return falseReason;
    }

    public void setFalseReason(String falseReason) {
        this.falseReason = falseReason;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }

    /**
     * If isstocktake equals 已盘点, this returns "2" and ignores isFinish; otherwise it returns
     * isFinish unchanged, which may be null. For example, isstocktake 已盘点 with isFinish "0" gives
     * "2", while an empty isstocktake with isFinish "1" gives "1". Calling equals on the literal
     * means a null isstocktake does not throw.
     */
    public String getIsFinish() {
        if ("已盘点".equals(isstocktake)){
            return "2";
        }
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }




    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPk_fd_stocktake() {
        return pk_fd_stocktake;
    }

    public void setPk_fd_stocktake(String pk_fd_stocktake) {
        this.pk_fd_stocktake = pk_fd_stocktake;
    }

    public String getPk_fd_stocktake_d() {
        return pk_fd_stocktake_d;
    }

    public void setPk_fd_stocktake_d(String pk_fd_stocktake_d) {
        this.pk_fd_stocktake_d = pk_fd_stocktake_d;
    }

    public String getPk_fixedasset() {
        return pk_fixedasset;
    }

    public void setPk_fixedasset(String pk_fixedasset) {
        this.pk_fixedasset = pk_fixedasset;
    }

    public String getPk_grabstockperson() {
        return pk_grabstockperson;
    }

    public void setPk_grabstockperson(String pk_grabstockperson) {
        this.pk_grabstockperson = pk_grabstockperson;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Both null and "" come back as "", so callers can compare the result without a null check;
     * the field itself still holds null.
     */
    public String getIsstocktake() {
        if (TextUtils.isEmpty(isstocktake)){
            return "";
        }
        return isstocktake;
    }

    public void setIsstocktake(String isstocktake) {
        this.isstocktake = isstocktake;
    }
}
