/*
 * Payload of one virtual organization tree node; Gson fills each field from the JSON key of the
 * same name.
 */
package com.taldarex.wuye.KPI.bean;

import com.google.gson.annotations.SerializedName;

public class KPIViruralOrgData {
    @SerializedName("type")
    public String type;
    @SerializedName("name")
    public String name;
    @SerializedName("pkobj")
    public String pkobj;
    @SerializedName("pk_parent")
    public String pk_parent;
    @SerializedName("code")
    public String code;
}
