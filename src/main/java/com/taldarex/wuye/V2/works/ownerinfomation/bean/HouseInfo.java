package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The downloaded house data: every project (楼盘) with its buildings, floors and houses.
 */
public class HouseInfo {

    @SerializedName("address")
    private List<HouseBean> address;

    public List<HouseBean> getAddress() {
        return address;
    }

    public void setAddress(List<HouseBean> address) {
        this.address = address;
    }
}
