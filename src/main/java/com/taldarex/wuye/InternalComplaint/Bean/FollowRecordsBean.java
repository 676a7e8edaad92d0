/*
 * Gson target for the response parsed by FollowRecordsManager; Serializable together with its item
 * type, so the whole parsed result can be serialized.
 */
package com.taldarex.wuye.InternalComplaint.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FollowRecordsBean implements Serializable{
    @SerializedName("StateCode")
    public int StateCode;

    @SerializedName("ErrorMsg")
    public String ErrorMsg;

    @SerializedName("Result")
    public List<FollowRecordsItem> Result;
}
