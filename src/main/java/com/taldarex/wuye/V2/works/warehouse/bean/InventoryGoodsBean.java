/*
 * Wraps one page of goods from the goods request. It holds the Result list plus the server's
 * ErrorMsg and StateCode, which callers inspect before using the list.
 */
package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InventoryGoodsBean implements Serializable {
    @SerializedName("Result")
    public List<InventoryGoodsItem> Result;

    @SerializedName("ErrorMsg")
    public String ErrorMsg;
    @SerializedName("StateCode")
    public int StateCode;

}
