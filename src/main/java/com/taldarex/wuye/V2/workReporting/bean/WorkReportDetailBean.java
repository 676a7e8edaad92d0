package com.taldarex.wuye.V2.workReporting.bean;

import java.util.List;

/**
 * One work report as the detail query returns it: the list's fields with its organisation, department, remarks
 * and photos.
 */
public class WorkReportDetailBean extends WorkReportListBean {

    private String orgname;
    private String deptname;
    private String memo;
    private List<BilldocBean> billdoc;

    public String getOrgname() {
        return orgname;
    }

    public String getDeptname() {
        return deptname;
    }

    public String getMemo() {
        return memo;
    }

    public List<BilldocBean> getBilldoc() {
        return billdoc;
    }
}
