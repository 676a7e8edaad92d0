/*
 * Describes one goods record from the goods list. It mixes server fields bound by Gson annotations
 * with unannotated fields such as num, totalPrice, isSelect and mprice.
 */
package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InventoryGoodsItem implements Serializable {
    @SerializedName("pk_invbasedoc")
    public String pk_invbasedoc;
    @SerializedName("invname")
    public String invname;

    /**
     * With no annotation, Gson looks for a key named totalPrice; if that key is absent the field
     * stays null, so readers must handle null.
     */
    public String totalPrice;

    public String num;

    @SerializedName("pk_invcl")
    public String pk_invcl;
    @SerializedName("pk_measdoc")
    public String pk_measdoc;
    @SerializedName("invspec")
    public String invspec;
    @SerializedName("invcode")
    public String invcode;
    @SerializedName("measname")
    public String measname;
    /**
     * price and taxprice are floats, so JSON values are held only to single precision.
     */
    @SerializedName("price")
    public float price;
    @SerializedName("taxprice")
    public float taxprice;
    public String taxrate;
    @SerializedName("freecount")
    public int freecount;
    public boolean isSelect;

    public String mprice;
}
