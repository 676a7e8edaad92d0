/*
 * Holds one check item inside a RoomLocationBean. Gson reads its code, name and key from JSON. The
 * problem type and supplier keys, problem text, picture name, severity, state, display names and
 * image paths have no annotation, so they are filled either by setters or by JSON keys with the
 * same names. Extending DataSupport lets LitePal persist it.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RoomLocationDetailBean extends DataSupport implements Serializable {
    /**
     * CheckProjectCode : GB/10064308-02
     * CheckProjectName : 入户门
     * PkCheckProject : 00000601000000000004
     * Severity : 1
     * Problem : 问题描述
     */

    @SerializedName("CheckProjectCode")
    private String CheckProjectCode;

    @SerializedName("CheckProjectName")
    private String CheckProjectName;

    @SerializedName("PkCheckProject")
    private String PkCheckProject;
    /**
     * Unannotated, so under Gson's default naming the keys are the field names themselves; Problem
     * and Severity match keys in the sample above.
     */
    private String Pk_type;
    private String Pk_supplier;
    private String Problem;
    private String PicName;
    /**
     * A String although the sample JSON gives a number. Gson's String adapter takes a numeric
     * token as text, so Severity 1 arrives as "1", and comparisons must be made against "1" rather
     * than 1.
     */
    private String Severity;

    /**
     * A long field named id, which LitePal reserves for the record's key.
     */
    private long id;

    /**
     * Lowercase and unannotated, so under Gson's default naming it is not filled from a
     * capitalised State key.
     */
    private String state;

    /**
     * These names sit alongside the keys Pk_type and Pk_supplier, but nothing here keeps each name
     * in step with its key, so both must be set together.
     */
    private String typeName;//问题类别名称
    private String companyName;//整改公司名称

    public String getPk_supplier() {
        return Pk_supplier;
    }

    public void setPk_supplier(String pk_supplier) {
        Pk_supplier = pk_supplier;
    }

    public String getProblem() {
        return Problem;
    }

    public void setProblem(String problem) {
        Problem = problem;
    }

    public String getPicName() {
        return PicName;
    }

    public void setPicName(String picName) {
        PicName = picName;
    }

    public String getSeverity() {
        return Severity;
    }

    public void setSeverity(String severity) {
        Severity = severity;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPk_type() {
        return Pk_type;
    }

    public void setPk_type(String pk_type) {
        Pk_type = pk_type;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Starts empty, so getImagePath returns an empty list until setImagePath(null) is called. The
     * getter returns this same list, so adding to it changes the bean.
     */
    private List<String> imagePath = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCheckProjectName() {
        return CheckProjectName;
    }

    public void setCheckProjectName(String CheckProjectName) {
        this.CheckProjectName = CheckProjectName;
    }


    public String getCheckProjectCode() {
        return CheckProjectCode;
    }

    public void setCheckProjectCode(String CheckProjectCode) {
        this.CheckProjectCode = CheckProjectCode;
    }

    public String getPkCheckProject() {
        return PkCheckProject;
    }

    public void setPkCheckProject(String PkCheckProject) {
        this.PkCheckProject = PkCheckProject;
    }

}
