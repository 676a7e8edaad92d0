/*
 * Gson model of a patrol point response: a result, the patrol point list, and an unannotated
 * forcedPhoto value.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonPointInfo {
    @SerializedName("result")
    public String result;

    @SerializedName("patrolpoints")
    public List<CommonPointInfoItem> patrolpoints;

    public String forcedPhoto;
}
