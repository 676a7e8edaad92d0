package com.taldarex.wuye.V2.works.weekplan.bean;

import java.io.Serializable;

/**
 * 工作计划/日报条目: what a week-plan or day-report push hands to its screen (extra "work_item").
 */
public class WorkItem implements Serializable {
    public String startdate;
    public String enddate;
    public String pk_planreport;
    public String type;
}
