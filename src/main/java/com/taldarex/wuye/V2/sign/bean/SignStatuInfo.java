/*
 * Gson-mapped current sign state: sign "Y" means signed in, and faceRecognition 1 switches the
 * face-check icon on.
 */
package com.taldarex.wuye.V2.sign.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p/>
 * 签到状态
 */
public class SignStatuInfo implements Serializable {
    @SerializedName("sign")
    public String sign;
    @SerializedName("signtime")
    public String signtime;
    @SerializedName("faceRecognition")
    public int faceRecognition;
}
