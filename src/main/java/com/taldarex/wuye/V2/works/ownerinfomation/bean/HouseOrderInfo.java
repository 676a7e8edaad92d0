package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Work order response of a house: a result string and one HouseOrderBean per house under "datas", whose
 * maintenance_list holds the orders.
 */
public class HouseOrderInfo implements Serializable {

    @SerializedName("result")
    private String result;

    @SerializedName("datas")
    private List<HouseOrderBean> datas;

    public List<HouseOrderBean> getDatas() {
        return datas;
    }
}
