/*
 * One row of the yearly plan with its maintenance genre, planned date, standard name, type name
 * and memo. Gson fills each one as a String from the capitalised JSON keys named in its
 * SerializedName.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;

public class YearPlanMaintainDataInfo {
    /**
     * The Java names are camel case and differ from the JSON keys, so the SerializedName values
     * are what tie each field to its key.
     */
    @SerializedName("MaintainGenre")
    private String maintainGenre;
    @SerializedName("PlanDate")
    private String planDate;
    @SerializedName("Std_Name")
    private String stdName;
    @SerializedName("TypeName")
    private String typeName;
    /**
     * Like the other fields, this stays null when the JSON has no Memo key.
     */
    @SerializedName("Memo")
    private String memo;

    public String getMaintainGenre() {
        return maintainGenre;
    }

    public void setMaintainGenre(String maintainGenre) {
        this.maintainGenre = maintainGenre;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getStdName() {
        return stdName;
    }

    public void setStdName(String stdName) {
        this.stdName = stdName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
