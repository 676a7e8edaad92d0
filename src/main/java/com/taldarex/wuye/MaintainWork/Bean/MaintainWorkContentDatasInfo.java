/*
 * Describes one job line under an equipment item: its content, standard, normal hours and order
 * number. Gson parses it from the WorksDatas array, and LitePal stores it as a child row of
 * MaintainWorkEquipmentInfo. state, id, userid and the parent id are device-side fields and have
 * no SerializedName.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class MaintainWorkContentDatasInfo extends DataSupport implements Serializable {
    @SerializedName("Pk_wo")
    private String Pk_wo;
    @SerializedName("Std_need")
    private String Std_need;
    /**
     * Normal_hours is a String here but an int in SubTaskInfo, so values from the two classes need
     * converting before they are compared or added.
     */
    @SerializedName("Normal_hours")
    private String Normal_hours;
    @SerializedName("Job_content")
    private String Job_content;
    /**
     * As a String, ordering by this field is text order, so "10" sorts before "9" unless it is
     * converted first.
     */
    @SerializedName("Sequence_num")
    private String Sequence_num;
    @SerializedName("Pk_job")
    private String Pk_job;
    private String state;
    private int id;
    /**
     * Filled from App on every construction, so each parsed job carries the user id current at
     * parse time.
     */
    private String userid = App.getMyApplication().getUserId_2();
    /**
     * This name follows LitePal's foreign-key column for MaintainWorkEquipmentInfo, so it holds
     * the id of the parent equipment row.
     */
    private int maintainworkequipmentinfo_id;

    public int getMaintainworkequipmentinfo_id() {
        return maintainworkequipmentinfo_id;
    }

    public void setMaintainworkequipmentinfo_id(int maintainworkequipmentinfo_id) {
        this.maintainworkequipmentinfo_id = maintainworkequipmentinfo_id;
    }

    public String getPk_job() {
        return Pk_job;
    }

    public void setPk_job(String pk_job) {
        Pk_job = pk_job;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSequence_num() {
        return Sequence_num;
    }

    public void setSequence_num(String sequence_num) {
        Sequence_num = sequence_num;
    }

    public String getNormal_hours() {
        return Normal_hours;
    }

    public void setNormal_hours(String normal_hours) {
        Normal_hours = normal_hours;
    }

    public String getPk_wo() {
        return Pk_wo;
    }

    public void setPk_wo(String pk_wo) {
        Pk_wo = pk_wo;
    }

    public String getStd_need() {
        return Std_need;
    }

    public void setStd_need(String std_need) {
        Std_need = std_need;
    }

    public String getJob_content() {
        return Job_content;
    }

    public void setJob_content(String job_content) {
        Job_content = job_content;
    }
}
