/*
 * Holds the finish part of a quality detail, namely content, finish time and image strings, read
 * by Gson and storable as a LitePal model.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class QualityAgencyDisposeData extends DataSupport implements Serializable {

    @SerializedName("FinishContent")
    public String FinishContent;

    @SerializedName("FinishTime")
    public String FinishTime;

    /**
     * An empty list by default, so an absent FinishImages key leaves a non-null list that toString
     * prints as [].
     */
    @SerializedName("FinishImages")
    public List<String> FinishImages = new ArrayList<>();

    @Override
    public String toString() {
        return "QualityAgencyDisposeData{" +
                "FinishContent='" + FinishContent + '\'' +
                ", FinishTime='" + FinishTime + '\'' +
                ", FinishImages=" + FinishImages +
                '}';
    }
}
