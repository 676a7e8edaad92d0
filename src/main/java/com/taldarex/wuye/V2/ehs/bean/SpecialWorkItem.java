package com.taldarex.wuye.V2.ehs.bean;

/**
 * A special work record: its kind, what is done, when it was applied for, its state (未完成, 待审核,
 * 完成待审核, 完成已审核, 自由) and whether the user may act on it now (Show_button "Y"). The detail adds the
 * applicant, the place and the latest finishing or audit text.
 */
public class SpecialWorkItem {
    private String pk_specialwork;
    private String worktype;
    private String work_detail;
    private String apply_date;
    private String finish_state;
    private String Show_button;
    private String applicant;
    private String work_address;
    private String audit;

    public String getPk_specialwork() {
        return pk_specialwork;
    }

    public String getWorktype() {
        return worktype;
    }

    public String getWork_detail() {
        return work_detail;
    }

    public String getApply_date() {
        return apply_date;
    }

    public String getFinish_state() {
        return finish_state;
    }

    public String getShow_button() {
        return Show_button;
    }

    public String getApplicant() {
        return applicant;
    }

    public String getWork_address() {
        return work_address;
    }

    public String getAudit() {
        return audit;
    }
}
