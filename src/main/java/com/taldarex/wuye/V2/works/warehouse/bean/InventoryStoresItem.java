/*
 * Holds the code, name and key strings of one storehouse from the base-data stores list, plus its
 * pk_domainorg value.
 */
package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InventoryStoresItem implements Serializable {
    @SerializedName("storehousecode")
    public String storehousecode;
    @SerializedName("pk_domainorg")
    public String pk_domainorg;
    @SerializedName("pk_storehouse")
    public String pk_storehouse;
    @SerializedName("storehousename")
    public String storehousename;

}
