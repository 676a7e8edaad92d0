/*
 * Gson target whose "data" array becomes NewMyInspectionBean items, with plain string lists under
 * namelist, routenamelist and typelist. It has the same shape as NewInspectionPoolInfo but is not
 * Serializable.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewMyInspectionInfo {
    @SerializedName("data")
    public List<NewMyInspectionBean> myInspectionBeens;
    @SerializedName("namelist")
    public List<String> namelist;
    @SerializedName("routenamelist")
    public List<String> routenamelist;
    @SerializedName("typelist")
    public List<String> typelist;

}
