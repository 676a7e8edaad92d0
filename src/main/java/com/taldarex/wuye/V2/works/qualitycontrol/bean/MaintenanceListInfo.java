/*
 * Wraps one page of maintenance items read from the JSON key "Datas", with NextPage kept as a
 * String.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MaintenanceListInfo implements Serializable {
    @SerializedName("Datas")
    public List<MaintenanceListItemInfo> BillDatas;
    @SerializedName("NextPage")
    public String NextPage;
}
