/*
 * Gson wrapper for a response holding a "result" string and an "inspectionitems" array of
 * EquimentInspectionInfoItem.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EquimentInspectionInfos {
    @SerializedName("result")
    public String result;

    /**
     * Null, not empty, when the response has no "inspectionitems" key, since the field has no
     * initializer.
     */
    @SerializedName("inspectionitems")
    public ArrayList<EquimentInspectionInfoItem> inspectionitems;
}
