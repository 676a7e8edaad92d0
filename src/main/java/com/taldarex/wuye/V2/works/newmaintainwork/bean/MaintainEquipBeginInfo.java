package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Whole answer of startmaintaskbillequi: the started equipment with their items, under Result.
 */
public class MaintainEquipBeginInfo implements Serializable {
    @SerializedName("Result")
    public List<MaintainEquipItemBean> equipItemBeans;
}
