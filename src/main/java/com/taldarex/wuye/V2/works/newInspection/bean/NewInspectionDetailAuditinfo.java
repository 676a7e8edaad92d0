/*
 * Groups backlog statistics for a task bill: several counts, each kept as a string and mostly
 * paired with a list of the inspection-point objects behind it, plus state and memo texts.
 * NewInspectionDetaileBean holds one of these in its auditinfo field. With no @SerializedName
 * annotations, Gson matches JSON keys to the field names exactly as written. It extends
 * DataSupport, so LitePal can also save it as a row.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 首页积压信息实体类
 */

public class NewInspectionDetailAuditinfo extends DataSupport implements Serializable{
    /**
     * Counts are strings, so parse them before any arithmetic; nothing in this class keeps a count
     * equal to the size of its list.
     */
    private String zcnum;//最长事件数量
    private List<NewInspectionDetaileInfo> zcarray;//最长事件数组

    private String scyctime;//首次异常时间
    /**
     * Only stored here; the 24-hour split that picks this label is made wherever the object is
     * filled, not in this class.
     */
    private String scycstate;//首次异常时间，小于24小时：已处理 大于24小时：未处理

    private String ljnum;//累计异常次数
    private List<NewInspectionDetaileInfo> ljarray;//累计异常数组
    /**
     * Also stored, not computed: this class never compares ljnum with the threshold of 10.
     */
    private String ljstate;//累计异常次数，小于10次：待加强 否则：不合格
    private String ljmemo;//累计异常次数

    /**
     * Paired with jgycarray below in the same count-plus-list pattern; the two are set separately.
     */
    private String jgycnum;//精工巡视超标数量
    private List<NewInspectionDetaileInfo> jgycarray;//精工巡视超标数量

    private String dwycnum;//定位异常数量
    private List<NewInspectionDetaileInfo> dwycarray;//定位异常数组

    /**
     * These three counts have no list of their own; dwycarray above carries the points with
     * location abnormalities.
     */
    private String dwycwshnum;//未上传数量
    private String dwyctgnum;//上传超过1小时未处理,上传时间 +1小时-当前系统时间
    private String dwycwtgnum;//未上传,超过1小时未处理,当前系统时间-点位停止巡视时间

    private String bxnum;//积压报修数量
    /**
     * Elements are NewInspectionDetailAuditinfo again rather than inspection points, so this
     * structure can nest.
     */
    private List<NewInspectionDetailAuditinfo> bxarray;//积压报修数组

    public String getZcnum() {
        return zcnum;
    }

    public void setZcnum(String zcnum) {
        this.zcnum = zcnum;
    }

    public List<NewInspectionDetaileInfo> getZcarray() {
        return zcarray;
    }

    public void setZcarray(List<NewInspectionDetaileInfo> zcarray) {
        this.zcarray = zcarray;
    }

    public String getJgycnum() {
        return jgycnum;
    }

    public void setJgycnum(String jgycnum) {
        this.jgycnum = jgycnum;
    }

    public List<NewInspectionDetaileInfo> getJgycarray() {
        return jgycarray;
    }

    public void setJgycarray(List<NewInspectionDetaileInfo> jgycarray) {
        this.jgycarray = jgycarray;
    }

    public String getLjnum() {
        return ljnum;
    }

    public void setLjnum(String ljnum) {
        this.ljnum = ljnum;
    }

    public List<NewInspectionDetaileInfo> getLjarray() {
        return ljarray;
    }

    public void setLjarray(List<NewInspectionDetaileInfo> ljarray) {
        this.ljarray = ljarray;
    }

    public String getLjstate() {
        return ljstate;
    }

    public void setLjstate(String ljstate) {
        this.ljstate = ljstate;
    }

    public String getLjmemo() {
        return ljmemo;
    }

    public void setLjmemo(String ljmemo) {
        this.ljmemo = ljmemo;
    }

    public String getDwycnum() {
        return dwycnum;
    }

    public void setDwycnum(String dwycnum) {
        this.dwycnum = dwycnum;
    }

    public List<NewInspectionDetaileInfo> getDwycarray() {
        return dwycarray;
    }

    public void setDwycarray(List<NewInspectionDetaileInfo> dwycarray) {
        this.dwycarray = dwycarray;
    }

    public String getDwycwshnum() {
        return dwycwshnum;
    }

    public void setDwycwshnum(String dwycwshnum) {
        this.dwycwshnum = dwycwshnum;
    }

    public String getDwyctgnum() {
        return dwyctgnum;
    }

    public void setDwyctgnum(String dwyctgnum) {
        this.dwyctgnum = dwyctgnum;
    }

    public String getDwycwtgnum() {
        return dwycwtgnum;
    }

    public void setDwycwtgnum(String dwycwtgnum) {
        this.dwycwtgnum = dwycwtgnum;
    }

    public String getBxnum() {
        return bxnum;
    }

    public void setBxnum(String bxnum) {
        this.bxnum = bxnum;
    }

    public List<NewInspectionDetailAuditinfo> getBxarray() {
        return bxarray;
    }

    public void setBxarray(List<NewInspectionDetailAuditinfo> bxarray) {
        this.bxarray = bxarray;
    }

    public String getScyctime() {
        return scyctime;
    }

    public void setScyctime(String scyctime) {
        this.scyctime = scyctime;
    }

    public String getScycstate() {
        return scycstate;
    }

    public void setScycstate(String scycstate) {
        this.scycstate = scycstate;
    }
}
