/*
 * Holds four path strings that Gson reads from the JSON keys Path01 to Path04. InspectionPointNum
 * carries one of these as its Path value.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InspectionPath implements Serializable{
    @SerializedName("Path01")
    private String Path01;
    @SerializedName("Path02")
    private String Path02;
    @SerializedName("Path03")
    private String Path03;
    @SerializedName("Path04")
    private String Path04;

    public String getPath01() {
        return Path01;
    }

    public void setPath01(String path01) {
        // The parameter's lowercase first letter keeps it distinct from the capitalised field, so
        // the assignment needs no this. The other three setters work the same way.
        Path01 = path01;
    }

    public String getPath02() {
        return Path02;
    }

    public void setPath02(String path02) {
        Path02 = path02;
    }

    public String getPath03() {
        return Path03;
    }

    public void setPath03(String path03) {
        Path03 = path03;
    }

    public String getPath04() {
        return Path04;
    }

    public void setPath04(String path04) {
        Path04 = path04;
    }
}
