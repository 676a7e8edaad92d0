/*
 * AddAccident extends LitePal's DataSupport, so each entry can be saved as a row of the local
 * database until the accident is sent. When it is sent, AccidentManager.addAccident turns the
 * injured, property and safe lists into JSON with Gson. Serializable lets an entry travel in an
 * Intent extra. Which fields an entry fills depends only on type; the fields of the other kinds
 * stay null.
 */
package com.taldarex.wuye.V2.ehs.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * One entry of a new accident, kept locally until the accident is sent: type 0 an injured or ill person
 * (name, age, sex, job, work_age, reason: what caused the harm), 1 damaged property (damaged_property,
 * damaged_status, predict_cost, practical_cost, damaged_materials, reason), 2 a safety measure (detail).
 */
public class AddAccident extends DataSupport implements Serializable {
    /**
     * LitePal manages this as the row id when the entry is saved, which is why there is a getter
     * but no setter.
     */
    private int id;
    /**
     * 0, 1 or 2 as listed above. Nothing here checks the value, so the reader of an entry must
     * branch on it.
     */
    private int type;
    private String name;
    /**
     * Age, work_age and the costs are kept as text, exactly as entered, and sent in the JSON as
     * strings. No number is parsed here.
     */
    private String age;
    private String sex;
    private String job;
    private String work_age;
    private String reason;
    private String detail;
    private String damaged_property;
    private String damaged_status;
    /**
     * predict_cost is the expected cost and practical_cost the actual cost of damaged property.
     * Both are used only when type is 1.
     */
    private String predict_cost;
    private String practical_cost;
    private String damaged_materials;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getWork_age() {
        return work_age;
    }

    public void setWork_age(String work_age) {
        this.work_age = work_age;
    }

    /**
     * reason is shared by injured-person and property entries: the cause of the harm or of the
     * damage.
     */
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDamaged_property() {
        return damaged_property;
    }

    public void setDamaged_property(String damaged_property) {
        this.damaged_property = damaged_property;
    }

    public String getDamaged_status() {
        return damaged_status;
    }

    public void setDamaged_status(String damaged_status) {
        this.damaged_status = damaged_status;
    }

    public String getPredict_cost() {
        return predict_cost;
    }

    public void setPredict_cost(String predict_cost) {
        this.predict_cost = predict_cost;
    }

    public String getPractical_cost() {
        return practical_cost;
    }

    public void setPractical_cost(String practical_cost) {
        this.practical_cost = practical_cost;
    }

    public String getDamaged_materials() {
        return damaged_materials;
    }

    public void setDamaged_materials(String damaged_materials) {
        this.damaged_materials = damaged_materials;
    }
}
