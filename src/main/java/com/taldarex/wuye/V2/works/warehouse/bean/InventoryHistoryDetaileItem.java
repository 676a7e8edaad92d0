/*
 * Holds one detail line of an inventory record: name, spec and unit strings, with numeric amount,
 * quantity, tax price and tax rate.
 */
package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InventoryHistoryDetaileItem implements Serializable {
    @SerializedName("amount")
    public double amount;
    @SerializedName("indexno")
    public long indexno;
    @SerializedName("invname")
    public String invname;
    @SerializedName("invspec")
    public String invspec;
    @SerializedName("measname")
    public String measname;
    /**
     * quantity is a long, so Gson throws on a fractional JSON number here rather than rounding it.
     */
    @SerializedName("quantity")
    public long quantity;
    @SerializedName("taxprice")
    public double taxprice;
    @SerializedName("taxrate")
    public double taxrate;

}
