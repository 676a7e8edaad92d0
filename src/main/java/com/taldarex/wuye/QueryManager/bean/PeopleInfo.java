/*
 * Holds one staff entry decoded by Gson from the Result array of a staff query. It has the
 * Pk_staff key and the StaffName text, each bound to the JSON key of the same name.
 */
package com.taldarex.wuye.QueryManager.bean;

import com.google.gson.annotations.SerializedName;

public class PeopleInfo {

    @SerializedName(value = "Pk_staff")
    private String Pk_staff;
    @SerializedName(value = "StaffName")
    private String StaffName;

    public String getPk_staff() {
        return Pk_staff;
    }

    public void setPk_staff(String pk_staff) {
        Pk_staff = pk_staff;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }
}
