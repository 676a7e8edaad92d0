/*
 * One entry of the patrolpoints array in LoadPatrolPointsInfo, read by Gson into public String
 * fields. A key missing from the JSON leaves its field null, and this class is not Serializable.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

public class LoadPatrolPointsItem {
    @SerializedName("pointname")
    public String pointname;
    @SerializedName("pointcode")
    public String pointcode;
    @SerializedName("pk_stdjobs")
    public String pk_stdjobs;
    @SerializedName("position")
    public String position;
    @SerializedName("pk_org")
    public String pk_org;
    @SerializedName("logo_encoding")
    public String logo_encoding;
    @SerializedName("pk_patrolpoint")
    public String pk_patrolpoint;
}
