/*
 * Same shape as MaintenanceListInfo, but Gson reads the item list from the JSON key "BillDatas"
 * instead of "Datas".
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MaintenanceListQueryInfo implements Serializable {
    @SerializedName("BillDatas")
    public List<MaintenanceListItemInfo> BillDatas;
    @SerializedName("NextPage")
    public String NextPage;
}
