/*
 * Gson target whose "line" array becomes a list of InspectionLineInfo, left null when the key is
 * absent.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InspectionLine {
    @SerializedName("line")
    private List<InspectionLineInfo> line;

    /**
     * Returns the live list, or null if nothing was parsed and setLine was never called.
     */
    public List<InspectionLineInfo> getLine() {
        return line;
    }

    public void setLine(List<InspectionLineInfo> line) {
        this.line = line;
    }
}
