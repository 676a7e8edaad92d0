package com.taldarex.wuye.V2.ehs.manager;

import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanBean;
import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanDetailBean;
import com.taldarex.wuye.V2.ehs.bean.ContingencyTypeResultBean;
import com.taldarex.wuye.V2.ehs.bean.EhsProjectBean;

/**
 * 应急预案: the plan types, the plans of a project by type, a plan's detail, and the EHS projects of the
 * user. Each screen makes its own instance.
 */
public class ContingencyPlanManager extends EhsManager {
    private static final String EHS = "/LsInterfaceServer/ehs/";

    /**
     * The type tree of the plans (ContingencyTypeResultBean).
     */
    public void queryprojectinfo() {
        post(EHS + "queryplantype", params(), ContingencyTypeResultBean.class);
    }

    /**
     * One page of plans (ContingencyPlanBean); empty keys mean all projects or types.
     */
    public void queryContingencyPlan(String pk_project, String pk_onetype, String pk_accidenttype, String pageNum, String pageSize) {
        post(EHS + "querycontingencyplan", params("pk_project", pk_project, "pk_onetype", pk_onetype,
                "pk_accidenttype", pk_accidenttype, "pageNum", pageNum, "pageSize", pageSize), ContingencyPlanBean.class);
    }

    /**
     * A plan's group and documents (ContingencyPlanDetailBean).
     */
    public void queryContingencyPlanDetailByPk(String pk_contingencyplan) {
        post(EHS + "querycontingencyplandetail", params("pk_contingencyplan", pk_contingencyplan), ContingencyPlanDetailBean.class);
    }

    /**
     * The EHS projects of the user (EhsProjectBean).
     */
    public void getEhsProjects() {
        post(EHS + "queryprojects", params(), EhsProjectBean.class);
    }
}
