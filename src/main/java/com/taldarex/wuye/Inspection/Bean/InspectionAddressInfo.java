/*
 * Gson wrapper for a response with a "result" string and a "points" array of
 * InspectionAddressItem.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InspectionAddressInfo implements Serializable {
    @SerializedName("result")
    public String result;
    /**
     * Stays null when the "points" key is missing, since the field has no initializer.
     */
    @SerializedName("points")
    public List<InspectionAddressItem> points;

}
