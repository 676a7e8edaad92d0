package com.taldarex.wuye.V2.works.newInspection.bean;

import java.io.Serializable;

/**
 * Field names serve as the keys they map to, so taskbilll_name must keep its triple l.
 */
public class NewInspectionMissListBean implements Serializable {
    public String taskbilll_name;//任务单名称
    public String pk_taskbill;//任务单主键
    public String opinions;//审批意见
    public String approval_state;//审批状态
    public String planstarttime;//计划开始时间
    public String planendtime;//计划结束时间
    public String inspectioncategory;//巡查类别
    public String type;//任务单类型
    public String memo;//备注
    public String approval_type;//审批提单类型（补调查，补检、重检等等）
    public String pk_approval;
    public String pk_sponsor;//主表主键
}
