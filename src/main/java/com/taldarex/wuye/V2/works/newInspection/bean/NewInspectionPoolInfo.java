/*
 * Gson target for a pool response. The "data" array becomes NewInspectionPoolBean items, and plain
 * string lists come from namelist, routenamelist and typelist. Any list stays null when its key is
 * absent.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewInspectionPoolInfo implements Serializable{
    @SerializedName("data")
    public List<NewInspectionPoolBean> newInspectionPoolBeens;//巡视计划
    @SerializedName("namelist")
    public List<String> namelist;
    @SerializedName("routenamelist")
    public List<String> routenamelist;
    @SerializedName("typelist")
    public List<String> typelist;
}
