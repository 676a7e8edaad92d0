package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whole answer of querymaintaskbillequidetails: one equipment with its items, under Result.
 */
public class MaintainEquipItemInfo implements Serializable {
    @SerializedName("Result")
    public MaintainEquipItemBean equipItemBean;
}
