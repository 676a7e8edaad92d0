/*
 * Holds one house's order data as read from JSON: three identifying strings and a list of
 * HouseOrderDetailBean entries taken from the maintenance_list key. Each @SerializedName fixes the
 * JSON key, so renaming a field does not change the wire format. The class implements
 * Serializable, so every list element must be serializable too, which HouseOrderDetailBean
 * declares.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HouseOrderBean implements Serializable {

    @SerializedName("house_code")
    private String house_code;
    @SerializedName("pk_house")
    private String pk_house;
    @SerializedName("house_name")
    private String house_name;

    /**
     * May be null when the JSON omits the key, so callers that iterate it should check first.
     */
    @SerializedName("maintenance_list")
    private List<HouseOrderDetailBean> maintenance_list;

    public List<HouseOrderDetailBean> getMaintenance_list() {
        return maintenance_list;
    }

    public void setMaintenance_list(List<HouseOrderDetailBean> maintenance_list) {
        this.maintenance_list = maintenance_list;
    }

    public String getHouse_code() {
        return house_code;
    }

    public void setHouse_code(String house_code) {
        this.house_code = house_code;
    }

    public String getPk_house() {
        return pk_house;
    }

    public void setPk_house(String pk_house) {
        this.pk_house = pk_house;
    }

    public String getHouse_name() {
        return house_name;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }
}
