/*
 * Describes one maintenance item of an equipment, read by Gson and stored by LitePal. The task and
 * the norm come from the server. The value, chosen option, abnormal flag and note are set on the
 * device. Each option in taskitem carries its own abnormal flag.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * One maintenance item of an equipment: what to do, the norm, and the value, choice and note entered.
 */
public class MaintainEquipItemDetail extends DataSupport implements Serializable {
    private int id;
    private String pk_maintaskbillequi_d;
    private String job_content;//工作内容
    private String std_need;//标准要求
    private String check_means;//检查方法
    private String unusualscope;//异常范围，如 value>10
    private String test_results;
    private String memo;//保养说明
    private String isunusual;//Y 异常
    /**
     * Gson fills checkPk from the server's pk_taskitemselected, the key of the option already
     * chosen.
     */
    @SerializedName("pk_taskitemselected")
    private String checkPk;//选中的选项
    /**
     * This field has no annotation, so Gson uses the field name checkName.
     */
    private String checkName;
    private List<MaintainEquipItemDetailItem> taskitem;//可选的结果

    public int getId() {
        return id;
    }

    public String getPk_maintaskbillequi_d() {
        return pk_maintaskbillequi_d;
    }

    public String getJob_content() {
        return job_content;
    }

    public String getStd_need() {
        return std_need;
    }

    public String getCheck_means() {
        return check_means;
    }

    public String getUnusualscope() {
        return unusualscope;
    }

    public String getTest_results() {
        return test_results;
    }

    public void setTest_results(String test_results) {
        this.test_results = test_results;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getIsunusual() {
        return isunusual;
    }

    public void setIsunusual(String isunusual) {
        this.isunusual = isunusual;
    }

    public String getCheckPk() {
        return checkPk;
    }

    /**
     * Sets only the key; checkName has its own setter, so choosing an option means setting both.
     */
    public void setCheckPk(String checkPk) {
        this.checkPk = checkPk;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public List<MaintainEquipItemDetailItem> getTaskitem() {
        return taskitem;
    }
}
