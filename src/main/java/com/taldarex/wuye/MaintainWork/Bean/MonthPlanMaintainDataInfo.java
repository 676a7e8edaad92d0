/*
 * One row of the monthly plan: who is planned to do the work, when, the type name and the standard
 * name. Gson fills every field from the JSON as a String.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;

public class MonthPlanMaintainDataInfo {
    /**
     * The field names start with capitals to match the JSON keys, and the getters use the usual
     * camel case.
     */
    @SerializedName("PlanExecuteMan")
    private String PlanExecuteMan;
    @SerializedName("PlanDate")
    private String PlanDate;
    @SerializedName("TypeName")
    private String TypeName;
    @SerializedName("Std_Name")
    private String Std_Name;


    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }


    public String getStd_Name() {
        return Std_Name;
    }

    public void setStd_Name(String std_Name) {
        Std_Name = std_Name;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String planDate) {
        PlanDate = planDate;
    }

    public String getPlanExecuteMan() {
        return PlanExecuteMan;
    }

    public void setPlanExecuteMan(String planExecuteMan) {
        PlanExecuteMan = planExecuteMan;
    }
}
