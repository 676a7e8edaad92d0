/*
 * Holds one entry of an approval history as Gson reads it from JSON. Each field maps to the
 * lower-case key of the same name, and every value, including the time and the result, stays a
 * String.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryApproveData implements Serializable {

    @SerializedName("pk_redobill")
    public String pk_redobill;

    @SerializedName("approvename")
    public String approvename;

    @SerializedName("confirmtime")
    public String confirmtime;

    @SerializedName("confirmtype")
    public String confirmtype;

    @SerializedName("confirmresult")
    public String confirmresult;

    @SerializedName("confirmresultstr")
    public String confirmresultstr;

    @SerializedName("failreason")
    public String failreason;
}
