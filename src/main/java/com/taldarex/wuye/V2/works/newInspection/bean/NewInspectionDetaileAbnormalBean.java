package com.taldarex.wuye.V2.works.newInspection.bean;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 新巡视界面异常bean类
 */

public class NewInspectionDetaileAbnormalBean extends DataSupport implements Serializable {

    /**
     * UI selection state; being non-transient, it is carried along by Gson and by Java
     * serialization.
     */
    public boolean isCheck;

    /**
     * LitePal's row id, assigned on save; it is not the server key pk_abnormalevents.
     */
    private int id;
    private String pk_abnormalevents;//异常事件的pk
    private String eventsname;//异常事件的名称
    private String memo;//异常事件描述
    /**
     * Filled with the current user at construction, so App must be initialised first.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String inspectiontype;//其实是任务项次的序号

    public String getInspectiontype() {
        return inspectiontype;
    }

    public void setInspectiontype(String inspectiontype) {
        this.inspectiontype = inspectiontype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEventsname() {
        return eventsname;
    }

    public void setEventsname(String eventsname) {
        this.eventsname = eventsname;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPk_abnormalevents() {
        return pk_abnormalevents;
    }

    public void setPk_abnormalevents(String pk_abnormalevents) {
        this.pk_abnormalevents = pk_abnormalevents;
    }
}
