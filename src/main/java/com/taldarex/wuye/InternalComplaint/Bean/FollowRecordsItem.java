/*
 * One row of FollowRecordsBean.Result. Gson matches on the annotation strings, not the Java field
 * names, so those strings must keep matching the server's keys exactly.
 */
package com.taldarex.wuye.InternalComplaint.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowRecordsItem implements Serializable{
    @SerializedName("content")
    public String content;

    @SerializedName("name")
    public String name;

    @SerializedName("pk_followup")
    public String pk_followup;

    @SerializedName("follwo_time")
    public String follwo_time;

    @SerializedName("pk_operator")
    public String pk_operator;
}
