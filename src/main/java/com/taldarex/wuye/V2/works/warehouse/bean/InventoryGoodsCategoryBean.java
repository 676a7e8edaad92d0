/*
 * Wraps the goods category tree response. InventoryGoodsCategoryManager treats a nonzero StateCode
 * as no data and otherwise passes this object to observers.
 */
package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InventoryGoodsCategoryBean implements Serializable {
    @SerializedName("Result")
    public List<InventoryGoodsCategoryItem> Result;

    @SerializedName("ErrorMsg")
    public String ErrorMsg;
    @SerializedName("StateCode")
    public int StateCode;
}
