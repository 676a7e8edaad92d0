/*
 * Holds one project entry decoded by Gson from the ProjectList array. It has the PkProject key and
 * ProjectName, each bound to the identically spelled JSON key, with plain accessors and no checks.
 */
package com.taldarex.wuye.QueryManager.bean;

import com.google.gson.annotations.SerializedName;

public class ProjectListInfo {

    @SerializedName(value = "PkProject")
    private String PkProject;
    @SerializedName(value = "ProjectName")
    private String ProjectName;

    public String getPkProject() {
        return PkProject;
    }

    public void setPkProject(String pkProject) {
        PkProject = pkProject;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }
}
