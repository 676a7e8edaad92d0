/*
 * One row of ApplyForBean.Result; each field takes the JSON key named in its annotation, and every
 * value, times included, stays a plain string.
 */
package com.taldarex.wuye.InternalComplaint.Bean;

import com.google.gson.annotations.SerializedName;

public class ApplyForItem {
    @SerializedName("start_time")
    public String start_time;

    @SerializedName("reason")
    public String reason;

    @SerializedName("addtime")
    public String addtime;

    @SerializedName("opinions")
    public String opinions;

    @SerializedName("approval_state")
    public String approval_state;
}
