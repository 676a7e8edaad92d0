package com.taldarex.wuye.V2.ehs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of contingency plans, with the projects the user may pick from.
 */
public class ContingencyPlanBean {
    private List<ProjectDetailBean> projectDetail;
    private List<DetailsBean> details;

    public List<ProjectDetailBean> getProjectDetail() {
        return projectDetail;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class ProjectDetailBean {
        private String pk_project;
        private String project_name;

        public String getPk_project() {
            return pk_project;
        }

        public String getProject_name() {
            return project_name;
        }
    }

    /**
     * One plan of the list; handed to the detail screen, which asks for the plan by its key.
     */
    public static class DetailsBean implements Serializable {
        private String pk_contingencyplan;
        private String plan_name;
        private String type_name;
        private String creationtime;

        public String getPk_contingencyplan() {
            return pk_contingencyplan;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public String getType_name() {
            return type_name;
        }

        public String getCreationtime() {
            return creationtime;
        }
    }
}
