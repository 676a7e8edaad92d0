/*
 * Maps an entire staff-query response, not just its result part. StateCode holds the server
 * status, and the JSON Result array fills StaffList. A missing Result leaves the list null, and a
 * missing StateCode leaves the code at 0.
 */
package com.taldarex.wuye.QueryManager.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryPeopleInfo {

    @SerializedName(value = "StateCode")
    private int StateCode;

    public int getStateCode() {
        return StateCode;
    }

    public void setStateCode(int stateCode) {
        StateCode = stateCode;
    }

    @SerializedName(value = "Result")
    private List<PeopleInfo> StaffList;


    public List<PeopleInfo> getStaffList() {
        return StaffList;
    }

    public void setStaffList(List<PeopleInfo> staffList) {
        StaffList = staffList;
    }

}
