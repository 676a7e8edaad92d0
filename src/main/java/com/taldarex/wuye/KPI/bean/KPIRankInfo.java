/*
 * Gson wrapper that maps the JSON key datas to ranking rows.
 */
package com.taldarex.wuye.KPI.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**KPI排名*/
public class KPIRankInfo {
    @SerializedName("datas")
    public List<KPIRankData> kpiRankDatas;
}
