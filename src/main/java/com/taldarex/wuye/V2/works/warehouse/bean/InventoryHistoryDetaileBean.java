/*
 * Wraps the detail lines of one inventory business record. InventoryHistoryDetaileManager reports
 * failure when this object is null or its StateCode is nonzero.
 */
package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InventoryHistoryDetaileBean implements Serializable {
    @SerializedName("Result")
    public List<InventoryHistoryDetaileItem> Result;
    @SerializedName("ErrorMsg")
    public String ErrorMsg;
    @SerializedName("StateCode")
    public int StateCode;
}
