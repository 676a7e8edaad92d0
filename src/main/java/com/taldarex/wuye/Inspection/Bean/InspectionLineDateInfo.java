/*
 * Holds one inspection time slot. Gson fills the keys and times by their JSON names, and LitePal
 * stores the row with a link to the line it belongs to. The state and user fields start from
 * defaults that are set when the object is built.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One time slot of an inspection line, read from the line's "secuchklinedate" array and saved by
 * LitePal. The chosen slot has state "2"; the others "1".
 */
public class InspectionLineDateInfo extends DataSupport implements Serializable {
    private int id;
    /**
     * The row id of the inspection line this slot belongs to; it is the column LitePal uses to
     * join the slot to its line.
     */
    private int inspectionlineinfo_id;
    /**
     * 时间段主键
     */
    @SerializedName("pk_date")
    private String pk_date;
    /**
     * 开始时间
     */
    @SerializedName("begindate")
    private String begindate;
    /**
     * 结束时间
     */
    @SerializedName("enddate")
    private String enddate;
    /**
     * 提前开始时间
     */
    @SerializedName("advancebegindate")
    private String advancebegindate;
    /**
     * 最迟上传时间
     */
    @SerializedName("lastuploaddate")
    private String lastuploaddate;

    /**
     * The slot is unchosen by default, until setState (or a "state" field in the JSON) changes it.
     */
    private String state = "1";

    /**
     * Read from App each time an object is built, so it holds the user current at parse or load
     * time.
     */
    private String userid = App.getMyApplication().getUserId_2();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPk_date() {
        return pk_date;
    }

    public void setPk_date(String pk_date) {
        this.pk_date = pk_date;
    }

    public String getBegindate() {
        return begindate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getAdvancebegindate() {
        return advancebegindate;
    }

    public String getLastuploaddate() {
        return lastuploaddate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
