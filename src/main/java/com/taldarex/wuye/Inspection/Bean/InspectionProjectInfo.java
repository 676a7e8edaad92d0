/*
 * Wraps the details array of a JSON reply as InspectionProjectItem objects. Gson leaves the list
 * null when the details key is absent.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InspectionProjectInfo {
    @SerializedName("details")
    private List<InspectionProjectItem> details;

    public List<InspectionProjectItem> getDetails() {
        return details;
    }

    public void setDetails(List<InspectionProjectItem> details) {
        this.details = details;
    }
}
