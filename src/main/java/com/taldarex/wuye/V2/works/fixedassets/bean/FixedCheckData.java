package com.taldarex.wuye.V2.works.fixedassets.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 固定资产盘点单: one stocktake with its detail rows. Gson fills it from fdsDatas and LitePal
 * keeps it per user; the detail rows point back to it through fixedcheckdata_id.
 */
public class FixedCheckData extends DataSupport implements Serializable {
    private int id;
    /**
     * Taken from the current user at construction; the stocktake list is queried by it.
     */
    private String userid = App.getMyApplication().getUserId_2();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @SerializedName("pk_stocktake")
    private String pk_stocktake;
    @SerializedName("code")
    private String code;
    @SerializedName("orgName")
    private String orgName;
    @SerializedName("preparedDate")
    private String preparedDate;
    @SerializedName("fixedCheckDetailsBeen")
    private List<FixedCheckDetailsBean> fixedCheckDetailsBeen;

    public String getPk_stocktake() {
        return pk_stocktake;
    }

    public void setPk_stocktake(String pk_stocktake) {
        this.pk_stocktake = pk_stocktake;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPreparedDate() {
        return preparedDate;
    }

    public void setPreparedDate(String preparedDate) {
        this.preparedDate = preparedDate;
    }

    public List<FixedCheckDetailsBean> getFixedCheckDetailsBeen() {
        return fixedCheckDetailsBeen;
    }

    public void setFixedCheckDetailsBeen(List<FixedCheckDetailsBean> fixedCheckDetailsBeen) {
        this.fixedCheckDetailsBeen = fixedCheckDetailsBeen;
    }
}
