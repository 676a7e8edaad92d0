/*
 * Holds the totals for one organisation: its name, key, and counts of all, finished, not-started
 * and undistributed items. Gson fills it from the StatisticsData object inside
 * MaintainHomeDataInfo.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;

public class StatisticsDataInfo {
    @SerializedName("Org_name")
    private String OrgName;
    @SerializedName("Pk_org")
    private String PkOrg;
    /**
     * The counts are ints, so a missing key leaves 0 and a non-integer value makes Gson fail.
     * Nothing here checks that the parts add up to AllCount.
     */
    @SerializedName("AllCount")
    private int AllCount;
    @SerializedName("Finish")
    private int Finish;
    @SerializedName("NotStarted")
    private int NotStarted;
    @SerializedName("Undistributed")
    private int Undistributed;

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public String getPkOrg() {
        return PkOrg;
    }

    public void setPkOrg(String pkOrg) {
        PkOrg = pkOrg;
    }

    public int getAllCount() {
        return AllCount;
    }

    public void setAllCount(int allCount) {
        AllCount = allCount;
    }

    public int getFinish() {
        return Finish;
    }

    public void setFinish(int finish) {
        Finish = finish;
    }

    public int getNotStarted() {
        return NotStarted;
    }

    public void setNotStarted(int notStarted) {
        NotStarted = notStarted;
    }

    public int getUndistributed() {
        return Undistributed;
    }

    public void setUndistributed(int undistributed) {
        Undistributed = undistributed;
    }
}
