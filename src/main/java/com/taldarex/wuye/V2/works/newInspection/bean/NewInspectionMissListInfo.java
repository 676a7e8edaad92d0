/*
 * Wrapper that Gson fills from a response whose JSON key "Result" holds the list.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewInspectionMissListInfo {
    @SerializedName("Result")
    public List<NewInspectionMissListBean> missListBeens;
}
