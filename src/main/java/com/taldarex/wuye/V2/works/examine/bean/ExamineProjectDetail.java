/*
 * LitePal row for one project. Gson fills pk_project and project_name, the caller sets fromValue,
 * and userid is the user logged in when the object is built.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import org.litepal.crud.DataSupport;

/**
 * 项目详情 <br/>
 * usage:本地存储
 */

public class ExamineProjectDetail extends DataSupport {
    /**
     * Evaluated at construction, so each stored row belongs to whoever was logged in at that
     * moment.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String fromValue;

    public void setFromValue(String fromValue) {
        this.fromValue = fromValue;
    }

    @SerializedName("pk_project")
    private String pk_project;//项目pk

    public String getPk_project() {
        return pk_project;
    }

    @SerializedName("project_name")
    private String project_name;//项目名称

    public String getProject_name() {
        return project_name;
    }
}
