/*
 * Gson-mapped, Serializable response envelope holding an ApproveInfoItem result, a numeric state
 * code and an error message.
 */
package com.taldarex.wuye.V2.works.myapprove.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoreApproveInfo implements Serializable{

    @SerializedName("Result")
    public ApproveInfoItem result;

    /**
     * Stays 0 when the JSON has no "StateCode" key.
     */
    @SerializedName("StateCode")
    public int stateCode;

    @SerializedName("ErrorMsg")
    public String ErrorMsg;

}
