/*
 * Gson-mapped reply to one sign action; the activity compares signtype with the sign-out success
 * text.
 */
package com.taldarex.wuye.V2.sign.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p/>
 * 签到记录bean
 */
public class SignInfoItem implements Serializable {
    @SerializedName("time")
    public String time;
    @SerializedName("signtype")
    public String signtype;
}
