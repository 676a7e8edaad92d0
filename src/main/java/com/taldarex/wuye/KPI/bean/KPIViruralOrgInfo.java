/*
 * Tree node. Gson fills the child list and data; isOpen and level carry the state the selection
 * list uses to draw it.
 */
package com.taldarex.wuye.KPI.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KPIViruralOrgInfo {
    @SerializedName("child")
    public List<KPIViruralOrgInfo> childs;
    @SerializedName("data")
    public KPIViruralOrgData kpiViruralOrgData;
    public boolean isOpen;
    public int level;
}
