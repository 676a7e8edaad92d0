/*
 * Holds two status strings, isfinish and unusual, which Gson reads from JSON keys of the same
 * names. Each stays null when its key is absent, and since both are Strings, any check on them is
 * a text comparison.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProjectIsFinishItem implements Serializable {
    @SerializedName("isfinish")
    private String isfinish;
    @SerializedName("unusual")
    private String unusual;

    public String getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(String isfinish) {
        this.isfinish = isfinish;
    }

    public String getUnusual() {
        return unusual;
    }

    public void setUnusual(String unusual) {
        this.unusual = unusual;
    }
}
