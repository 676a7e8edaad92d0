package com.taldarex.wuye.V2.works.newInspection.bean;

import java.io.Serializable;

/**
 * 异常事件列表
 */
public class NewInspectionAbnormalBean implements Serializable {
    /**
     * No annotations, so Gson matches JSON keys to these exact field names; renaming a field
     * breaks parsing.
     */
    public String std_job_name;//任务名称 例如保洁巡视
    public String taskbilll_name;//任务单名称
    public String planstarttime;//计划日期起始
    public String planendtime;//计划日期结束
    public String mpointname;//测量点名称
    public String position;//详细位置
    public String eventsname;//异常事件名称
    public String type;//异常类型  单项维修,批量维修,报修,普遍缺陷
}
