/*
 * Gson target for the response parsed by DelayToApplyForManager: a state code, error text and a
 * list of ApplyForItem rows.
 */
package com.taldarex.wuye.InternalComplaint.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplyForBean {
    @SerializedName("StateCode")
    public int StateCode;

    @SerializedName("ErrorMsg")
    public String ErrorMsg;

    @SerializedName("Result")
    public List<ApplyForItem> Result;
}
