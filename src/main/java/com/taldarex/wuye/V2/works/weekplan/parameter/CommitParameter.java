package com.taldarex.wuye.V2.works.weekplan.parameter;

/**
 * 计划的一项内容, as sent in addPlanReportBill's Details.
 */
public class CommitParameter {
    public String content;

    public CommitParameter(String content) {
        this.content = content;
    }
}
