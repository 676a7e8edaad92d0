/*
 * Top-level Gson shape for one response, pairing a list of per-project data with a single
 * StatisticsDataInfo block of counts.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaintainHomeDataInfo {
    @SerializedName("ProjectDatas")
    private List<ProjectDatasInfo> projectDatasInfos;
    /**
     * This maps to one JSON object rather than a list, so the statistics arrive as a single set of
     * totals.
     */
    @SerializedName("StatisticsData")
    private StatisticsDataInfo statisticsDataInfos;

    public List<ProjectDatasInfo> getProjectDatasInfos() {
        return projectDatasInfos;
    }

    public void setProjectDatasInfos(List<ProjectDatasInfo> projectDatasInfos) {
        this.projectDatasInfos = projectDatasInfos;
    }

    public StatisticsDataInfo getStatisticsDataInfos() {
        return statisticsDataInfos;
    }

    public void setStatisticsDataInfos(StatisticsDataInfo statisticsDataInfos) {
        this.statisticsDataInfos = statisticsDataInfos;
    }
}
