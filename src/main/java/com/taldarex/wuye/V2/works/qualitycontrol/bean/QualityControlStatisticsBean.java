/*
 * Wraps the statistics rows that Gson reads from the JSON key "Result".
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QualityControlStatisticsBean  {

    @SerializedName("Result")
    public List<QualityControlStatistics> statisticses;
}
