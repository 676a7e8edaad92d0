package com.taldarex.wuye.V2.works.newInspection.bean;

import java.io.Serializable;

/**
 * Serializable, so any field added here must also be serializable.
 */
public class NewInspectionPoolBean implements Serializable{
    public String taskbilll_name;//任务单名称
    public String std_job_name;//巡视路线
    public String pk_taskbill;//任务单主键
    public String planstarttime;//计划开始时间
    public String planendtime;//计划结束时间
    public String taketype;//接单方式
    public String earlystarttime;//最早开始时间
    public String lateuploadtime;//最晚上传时间
    /**
     * Held as a string, so compare it with "2" or "1", not with a number.
     */
    public String isorder;//是否按顺序执行（2，按顺序；1，不按顺序）
    public String inspectioncategory;//巡查类别
                                    //查看更多
    public int sumcount;//检查项总数
    public boolean isVisible;//是否可见

    public String type;//任务单类型
}
