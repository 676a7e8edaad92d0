/*
 * Holds one department entry from the inventory base data. Gson fills each public string field
 * from the JSON key named in its annotation.
 */
package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IntentoryDeptsBean implements Serializable {
    @SerializedName("code")
    public String code;
    @SerializedName("deptorg")
    public String deptorg;
    @SerializedName("name")
    public String name;
    @SerializedName("pk_org")
    public String pk_org;
    @SerializedName("pk_parent")
    public String pk_parent;


}
