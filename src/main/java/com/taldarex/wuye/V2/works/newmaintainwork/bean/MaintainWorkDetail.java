package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * A maintenance bill (保养工单) as the pool and my-task lists send it; stored locally with its equipment for offline work.
 */
public class MaintainWorkDetail extends DataSupport implements Serializable {
    private int id;
    private String userid;
    private String pk_maintaskbill;//工单主键
    private String billname;//工单名称
    private String std_job_name;//标准作业名称
    private String project_name;//项目
    private String stdjobtype;//保养类型
    private String memo;//任务说明
    private String planstartdate;
    private String planenddate;
    private int norobequinumbebr;//设备数
    private String billstate;//状态
    private String pk_ran_m;//呼叫/转单主键
    @SerializedName("equis")
    private List<MaintainEquipItemBean> equipItemBeens;
    /**
     * Not stored or sent: the answer (agree or not) of the user to a call for help or a transfer.
     */
    public transient boolean isAgree;

    public int getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getPk_maintaskbill() {
        return pk_maintaskbill;
    }

    public String getBillname() {
        return billname;
    }

    public String getStd_job_name() {
        return std_job_name;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getStdjobtype() {
        return stdjobtype;
    }

    public String getMemo() {
        return memo;
    }

    public String getPlanstartdate() {
        return planstartdate;
    }

    public String getPlanenddate() {
        return planenddate;
    }

    public int getNorobequinumbebr() {
        return norobequinumbebr;
    }

    public String getBillstate() {
        return billstate;
    }

    public String getPk_ran_m() {
        return pk_ran_m;
    }

    public List<MaintainEquipItemBean> getEquipItemBeens() {
        return equipItemBeens;
    }
}
