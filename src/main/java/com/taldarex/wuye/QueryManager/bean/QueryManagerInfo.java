/*
 * Wraps the result payload of the bill-list query as Gson decodes it: a project list, one BillList
 * page and a bill type tree. The fields billList and TypeList read the JSON keys BillList and
 * BillTypeList. Any key absent from the payload leaves its field null.
 */
package com.taldarex.wuye.QueryManager.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryManagerInfo {


    @SerializedName(value = "ProjectList")
    private List<ProjectListInfo> ProjectList;
    @SerializedName(value = "BillList")
    private BillList billList;

    @SerializedName(value = "BillTypeList")
    private List<TypeListInfo> TypeList;

    public List<ProjectListInfo> getProjectList() {
        return ProjectList;
    }

    public void setProjectList(List<ProjectListInfo> projectList) {
        ProjectList = projectList;
    }

    public BillList getBillList() {
        return billList;
    }

    public void setBillList(BillList billList) {
        this.billList = billList;
    }

    public List<TypeListInfo> getTypeList() {
        return TypeList;
    }

    public void setTypeList(List<TypeListInfo> typeList) {
        TypeList = typeList;
    }
}
