/*
 * Models one node of the goods category tree. Gson fills index, data and the recursive child list,
 * so subcategories can nest to any depth.
 */
package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InventoryGoodsCategoryItem implements Serializable {
    @SerializedName("index")
    public int index;
    @SerializedName("data")
    public InventoryGoodsCategoryData data;
    @SerializedName("child")
    public List<InventoryGoodsCategoryItem> child;

    /**
     * These two fields have no annotation, so Gson matches them by field name; without such keys
     * they stay 0 and false.
     */
    public int level;
    public boolean isOpen;


}
