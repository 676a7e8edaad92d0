/*
 * Holds one task bill as an element of NewMyInspectionInfo's "data" list. It carries the bill's
 * name, route, plan and limit times, order flag, point counts, type and status. There are no Gson
 * annotations, so JSON keys must match the field names exactly, including the three l's in
 * taskbilll_name. Times are kept as raw strings and never parsed here. isVisible and typeClick are
 * public and have no accessors, while the other fields are private behind plain getters and
 * setters.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

public class NewMyInspectionBean {

    private String taskbilll_name;//任务单名称
    private String std_job_name;//巡查路线(流程)
    private String pk_taskbill;//任务单主键
    private String planstarttime;//计划开始时间
    private String planendtime;//计划结束时间
    private String earlystarttime;//最早开始时间
    private String lateuploadtime;//最晚上传时间
    /**
     * The flag is a String, so compare it against "2" or "1", not the ints 2 or 1.
     */
    private String isorder;//是否按顺序执行（2，按顺序；1，不按顺序）
    /**
     * sumcount and alreadycount are ints, so they read 0 when the JSON omits them, while the
     * String fields stay null.
     */
    private int sumcount;//检查点总数量
    private int alreadycount;//已完成检查点数量
    private String taketype;//接单方式
    private String inspectioncategory;//巡查类别
    //查看更多
    public boolean isVisible;
    private String type;//任务单类型
    private String billstatus;//任务单状态
    /**
     * Like isVisible, this field is public with no accessor. It is null until a JSON typeClick key
     * or a caller sets it.
     */
    public String typeClick;
    private String billtype;//单据类型

    public int getSumcount() {
        return sumcount;
    }

    public void setSumcount(int sumcount) {
        this.sumcount = sumcount;
    }

    public String getPk_taskbill() {
        return pk_taskbill;
    }

    public void setPk_taskbill(String pk_taskbill) {
        this.pk_taskbill = pk_taskbill;
    }

    public String getStd_job_name() {
        return std_job_name;
    }

    public void setStd_job_name(String std_job_name) {
        this.std_job_name = std_job_name;
    }

    public String getIsorder() {
        return isorder;
    }

    public void setIsorder(String isorder) {
        this.isorder = isorder;
    }

    public String getTaketype() {
        return taketype;
    }

    public void setTaketype(String taketype) {
        this.taketype = taketype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTaskbilll_name() {
        return taskbilll_name;
    }

    public void setTaskbilll_name(String taskbilll_name) {
        this.taskbilll_name = taskbilll_name;
    }

    public String getEarlystarttime() {
        return earlystarttime;
    }

    public void setEarlystarttime(String earlystarttime) {
        this.earlystarttime = earlystarttime;
    }

    public String getBilltype() {
        return billtype;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public String getLateuploadtime() {
        return lateuploadtime;
    }

    public void setLateuploadtime(String lateuploadtime) {
        this.lateuploadtime = lateuploadtime;
    }

    public int getAlreadycount() {
        return alreadycount;
    }

    public void setAlreadycount(int alreadycount) {
        this.alreadycount = alreadycount;
    }

    public String getPlanstarttime() {
        return planstarttime;
    }

    public void setPlanstarttime(String planstarttime) {
        this.planstarttime = planstarttime;
    }

    public String getPlanendtime() {
        return planendtime;
    }

    public void setPlanendtime(String planendtime) {
        this.planendtime = planendtime;
    }

    public String getBillstatus() {
        return billstatus;
    }

    public void setBillstatus(String billstatus) {
        this.billstatus = billstatus;
    }


    public String getInspectioncategory() {
        return inspectioncategory;
    }

    public void setInspectioncategory(String inspectioncategory) {
        this.inspectioncategory = inspectioncategory;
    }
}
