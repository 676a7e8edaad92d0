package com.taldarex.wuye.V2.works.weekplan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 工作计划列表 (queryPlanReportBill 的 Result): a page of plans and how many there are in all.
 */
public class WorkBean {
    public int total;
    public List<Plan> list;

    /** 一份日报/周计划: its writer, period, audit state ("0" 待审核, "1" 已审核) and lines. */
    public static class Plan implements Serializable {
        public String pk_planreport;
        public String username;
        public String type;
        public String startdate;
        public String enddate;
        public String submittime;
        public String isaudit;
        public List<Detail> details;
    }

    /** 计划的一项内容. */
    public static class Detail implements Serializable {
        public String pk_planreport_d;
        public String content;
    }
}
