/*
 * One work report as a list row, with read-only getters. WorkReportDetailBean extends it, so the
 * detail reply carries these fields plus the organisation, department, memo and photos.
 */
package com.taldarex.wuye.V2.workReporting.bean;

import java.io.Serializable;

/**
 * One work report as the list by state shows it.
 */
public class WorkReportListBean implements Serializable {

    /**
     * The key of the report, and the one field that tells rows apart.
     */
    private String pk_workreport;
    private String staffname;
    /**
     * All times are held as text, so comparing or formatting them needs parsing first.
     */
    private String submittime;
    private String workstarttime;
    private String workendtime;
    private String workcontent;
    private String workposition;
    /**
     * Sent as text; the list filters reports by this state.
     */
    private String billstate;

    public String getPk_workreport() {
        return pk_workreport;
    }

    public String getStaffname() {
        return staffname;
    }

    public String getSubmittime() {
        return submittime;
    }

    public String getWorkstarttime() {
        return workstarttime;
    }

    public String getWorkendtime() {
        return workendtime;
    }

    public String getWorkcontent() {
        return workcontent;
    }

    public String getWorkposition() {
        return workposition;
    }

    public String getBillstate() {
        return billstate;
    }
}
