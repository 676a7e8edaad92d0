/*
 * Gson target for a reply made of a result string and a patrolpoints array of
 * LoadPatrolPointsItem. Its fields are public and have no accessors.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 加载巡查点
 */
public class LoadPatrolPointsInfo {

    @SerializedName("result")
    public String result;
    @SerializedName("patrolpoints")
    public List<LoadPatrolPointsItem> patrolpoints;

}
