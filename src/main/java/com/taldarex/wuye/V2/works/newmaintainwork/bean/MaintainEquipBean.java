package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Whole answer of querymaintaskbillequi: the equipment of one bill, under Result.
 */
public class MaintainEquipBean implements Serializable {
    @SerializedName("Result")
    public List<MaintainEquipItemBean> equipItemBeans;
}
