/*
 * Gson wrapper that maps the top-level JSON key Result to organization tree nodes.
 */
package com.taldarex.wuye.KPI.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KPIViruralOrgBean {

    @SerializedName("Result")
    public List<KPIViruralOrgInfo> kpiViruralOrgInfos;
}
