package com.taldarex.wuye.V2.works.weekplan.bean;

/**
 * 计划的审核评价 (queryplanrecordbypj 的 Result); pk_planrecord is null while the plan has none.
 */
public class AppraiseResultOutBean {
    public String pk_planrecord;
    public String evaluatesatisfaction;
    public String evaluatememo;
    public String evaluatename;
    public String evaluatetime;
}
