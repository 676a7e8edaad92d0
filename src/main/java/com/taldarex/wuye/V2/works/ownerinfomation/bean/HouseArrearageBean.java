/*
 * Holds a house's unpaid bills and per-project totals; the count is read from its own JSON key,
 * not taken from the list, and is zero if the key is absent.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HouseArrearageBean implements Serializable {
    @SerializedName("ArrearageBillList")
    public List<ArrearageBillList> arrearageBillList;
    @SerializedName("SumList")
    public List<ArrearsSumListBean> SumList;
    @SerializedName("ArrearageBillListSize")
    public int ArrearageBillListSize;

}
