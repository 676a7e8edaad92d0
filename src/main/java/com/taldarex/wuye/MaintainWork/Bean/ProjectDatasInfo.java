package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * One project (楼盘) of "ProjectDatas" on the maintenance home page: its key and its name.
 */
public class ProjectDatasInfo {
    @SerializedName("Pk_project")
    private String PkProject;
    @SerializedName("Project_name")
    private String ProjectName;

    public String getPkProject() {
        return PkProject;
    }

    public String getProjectName() {
        return ProjectName;
    }
}
