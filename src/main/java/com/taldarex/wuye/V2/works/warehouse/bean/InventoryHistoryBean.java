/*
 * Holds the list of inventory history records parsed from the datas key of the list response.
 */
package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InventoryHistoryBean implements Serializable {
    @SerializedName("datas")
    public List<InventoryHistoryItem> datas;
}
