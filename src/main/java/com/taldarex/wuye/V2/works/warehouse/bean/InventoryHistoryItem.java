/*
 * Describes one row of the inventory history list, using strings for client, organization,
 * department, storehouse, business type, state and code.
 */
package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InventoryHistoryItem implements Serializable {
    @SerializedName("client_name")
    public String client_name;
    @SerializedName("pk_storebusiness")
    public String pk_storebusiness;
    @SerializedName("code")
    public String code;
    @SerializedName("bussits")
    public String bussits;
    @SerializedName("state")
    public String state;
    @SerializedName("dept")
    public String dept;
    /**
     * row_num is the only numeric field; Gson leaves it 0 when the key is absent.
     */
    @SerializedName("row_num")
    public int row_num;
    @SerializedName("org_name")
    public String org_name;
    @SerializedName("bussitype")
    public String bussitype;
    @SerializedName("storehousename")
    public String storehousename;

}
