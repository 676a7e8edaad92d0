/*
 * Complaint level record with a key and a display name: Gson fills both from the Pk_level and
 * Levelname keys, and DataSupport lets LitePal save it.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class ComplainLevel extends DataSupport implements Serializable {
    @SerializedName("Pk_level")
    private String  Pk_level;

    public String getPk_level() {
        return Pk_level;
    }

    public void setPk_level(String pk_level) {
        Pk_level = pk_level;
    }

    public String getLevelname() {
        return Levelname;
    }

    public void setLevelname(String levelname) {
        Levelname = levelname;
    }

    @SerializedName("Levelname")
    private String  Levelname;
}
