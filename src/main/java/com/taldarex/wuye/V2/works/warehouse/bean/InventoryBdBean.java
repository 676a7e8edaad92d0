/*
 * Groups the three base-data lists returned by one bd request: storehouses, departments and
 * suppliers. Gson parses each list into its own item bean.
 */
package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InventoryBdBean implements Serializable {
    @SerializedName("stores")
    public List<InventoryStoresItem> stores;
    @SerializedName("depts")
    public List<IntentoryDeptsBean> depts;
    @SerializedName("supplier")
    public List<InventorySupplierBean> supplier;

}
