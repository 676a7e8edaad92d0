package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whole answer of queryhomepagestatistics; the figures are under Result.
 */
public class MaintainMainDataBean implements Serializable {
    @SerializedName("Result")
    public MaintainMainData maintainMainData;
}
