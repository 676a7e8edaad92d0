/*
 * Describes one maintenance bill row as Gson reads it. All values are Strings, and each item
 * carries its own NextPage value beside the one on the page that holds it.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaintenanceListItemInfo implements Serializable {
    // 单号
    @SerializedName("BillCode")
    public String BillCode;

    @SerializedName("EntityTypeID")
    public String EntityTypeID;

    @SerializedName("NextPage")
    public String NextPage;

    // 单据id
    @SerializedName("PkBill")
    public String PkBill;

    // 维修内容
    @SerializedName("ServContent")
    public String ServContent;

    // 维修类型
    @SerializedName("WorkType")
    public String WorkType;

}
