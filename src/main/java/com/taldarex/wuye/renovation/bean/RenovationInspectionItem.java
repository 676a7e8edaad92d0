/*
 * Models one inspection task for a renovation; it is read from JSON through Gson field names and
 * stored as a LitePal row. It carries the task's role, frequency, order, check standard, time and
 * finish/submit flags. It also holds a list of RenovationInspectionDetailInfo checkpoints and a
 * list of rectification records. baserenovationitem_id links the row back to a BaseRenovationItem
 * row, and clone yields a copy that shares both lists with its source.
 */
package com.taldarex.wuye.renovation.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RenovationInspectionItem extends DataSupport implements Serializable, Cloneable {
    /**
     * Each SerializedName repeats its field's own name, so the JSON keys equal the field names; if
     * a field is renamed, keeping the annotation keeps the JSON mapping intact.
     */
    @SerializedName("pk_decopatrol")
    private String pk_decopatrol;
    private String xjtime; // 巡检时间
    @SerializedName("pk_patrolrole")
    private String pk_patrolrole;
    @SerializedName("patrolrolename")
    private String patrolrolename;
    @SerializedName("name")
    private String name;
    /**
     * Both frequency and sequencenum are floats, so a JSON value of 3 reads as 3.0 and a
     * fractional value such as 2.5 is kept as is.
     */
    @SerializedName("frequency")
    private float frequency;
    @SerializedName("sequencenum")
    private float sequencenum;
    @SerializedName("checkstand")
    private String checkstand;
    /**
     * Every new instance starts with "1" here, while isSubmit starts null; both are strings, so
     * checks must compare with equals.
     */
    private String isFinish="1"; // 是否完成
    private String isSubmit; // 是否上传
    private int id;
    /**
     * Snapshot from App at construction; clone copies this value rather than reading App again.
     */
    private String userid = App.getMyApplication().getUserId_2();
    /**
     * Holds the owning BaseRenovationItem's row id, 0 when unset; the name follows LitePal's
     * classname_id form for a foreign key column.
     */
    private int baserenovationitem_id;
    /**
     * Filled from the JSON details array; it stays null if the key is absent.
     */
    @SerializedName("details")
    private List<RenovationInspectionDetailInfo> details ;

    /**
     * Has no annotation, so Gson fills it only from a JSON key with the same name; otherwise it
     * stays null until the setter is called.
     */
    private List<RenovationInspectionRectifyItem> renovationInspectionRectifyItems;

    public String getXjtime() {
        return xjtime;
    }

    public void setXjtime(String xjtime) {
        this.xjtime = xjtime;
    }

    public List<RenovationInspectionRectifyItem> getRenovationInspectionRectifyItems() {
        return renovationInspectionRectifyItems;
    }

    public void setRenovationInspectionRectifyItems(List<RenovationInspectionRectifyItem> renovationInspectionRectifyItems) {
        this.renovationInspectionRectifyItems = renovationInspectionRectifyItems;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBaserenovationitem_id() {
        return baserenovationitem_id;
    }

    public void setBaserenovationitem_id(int baserenovationitem_id) {
        this.baserenovationitem_id = baserenovationitem_id;
    }

    public List<RenovationInspectionDetailInfo> getDetails() {
        return details;
    }

    public void setDetails(List<RenovationInspectionDetailInfo> details) {
        this.details = details;
    }

    public String getPatrolrolename() {
        return patrolrolename;
    }

    public void setPatrolrolename(String patrolrolename) {
        this.patrolrolename = patrolrolename;
    }

    public float getSequencenum() {
        return sequencenum;
    }

    public void setSequencenum(float sequencenum) {
        this.sequencenum = sequencenum;
    }

    public String getCheckstand() {
        return checkstand;
    }

    public void setCheckstand(String checkstand) {
        this.checkstand = checkstand;
    }

    public String getPk_patrolrole() {
        return pk_patrolrole;
    }

    public void setPk_patrolrole(String pk_patrolrole) {
        this.pk_patrolrole = pk_patrolrole;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPk_decopatrol() {
        return pk_decopatrol;
    }

    public void setPk_decopatrol(String pk_decopatrol) {
        this.pk_decopatrol = pk_decopatrol;
    }

    public float getFrequency() {
        return frequency;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }
    /**
     * super.clone copies each field without copying the objects they point to, so the copy shares
     * details and renovationInspectionRectifyItems with its source, and editing either list
     * affects both. id and baserenovationitem_id carry over unchanged. If the exception is thrown,
     * the trace is printed and null is returned.
     */
    @Override
    public Object clone() {
        RenovationInspectionItem baseRenovationItem = null;

        try {
            baseRenovationItem = (RenovationInspectionItem) super
                    .clone();
        } catch (CloneNotSupportedException e) {

            e.printStackTrace();
        }

        return baseRenovationItem;
    }
}
