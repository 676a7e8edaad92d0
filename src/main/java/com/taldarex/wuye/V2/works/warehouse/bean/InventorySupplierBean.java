/*
 * Holds one supplier entry from the base-data supplier list: its client name, code and key strings
 * and its pk_orgnization value.
 */
package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InventorySupplierBean implements Serializable {
    @SerializedName("pk_orgnization")
    public String pk_orgnization;
    @SerializedName("pk_client")
    public String pk_client;
    @SerializedName("client_name")
    public String client_name;
    @SerializedName("client_code")
    public String client_code;

}
