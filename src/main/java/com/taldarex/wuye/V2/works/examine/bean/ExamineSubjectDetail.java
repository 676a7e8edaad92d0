/*
 * LitePal-stored record of one task's details, filled by Gson from the xmxxid, xmmc, pk_wyzhuti
 * and pk_contract keys of the server reply. ExamineWcManager stamps fromvalue on it and saves it
 * before the ExamineSubject that holds it, and removes old rows by matching userid and fromvalue.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import org.litepal.crud.DataSupport;

/**
 * 任务详情 <br/>
 * usage:本地存储
 */

public class ExamineSubjectDetail extends DataSupport {
    /**
     * Assigned from the logged-in user whenever an instance is constructed, so the userid column
     * matches the filter ExamineWcManager uses when clearing a user's rows.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String fromvalue;

    public String getFromvalue() {
        return fromvalue;
    }

    public void setFromvalue(String fromvalue) {
        this.fromvalue = fromvalue;
    }

    private int id;//主键

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @SerializedName("xmxxid")
    private String xmxxid;
    public String getXmxxid() {
        return xmxxid;
    }

    public void setXmxxid(String xmxxid) {
        this.xmxxid = xmxxid;
    }

    @SerializedName("xmmc")
    private String name;//任务名称

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("pk_wyzhuti")
    private String pk_wyzhuti;

    public String getPk_wyzhuti() {
        return pk_wyzhuti;
    }

    public void setPk_wyzhuti(String pk_wyzhuti) {
        this.pk_wyzhuti = pk_wyzhuti;
    }

    @SerializedName("pk_contract")
    private String pk_contract;//合同pk

    public String getPk_contract() {
        return pk_contract;
    }

    public void setPk_contract(String pk_contract) {
        this.pk_contract = pk_contract;
    }
}
