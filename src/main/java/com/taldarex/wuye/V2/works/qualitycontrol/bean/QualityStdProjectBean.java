/*
 * Describes one project linked to a quality standard, with org, project and standard ids, a
 * project name and coordinates. Gson parses it, and LitePal saves it with a user id column set at
 * construction. isSelect adds a String selection state. getPk_project and getProjectName turn null
 * or empty into "", so callers can use them without null checks.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 品质项目集合参数
 */
public class QualityStdProjectBean extends DataSupport implements Serializable {
    /**
     * Filled from App.getMyApplication().getUserId_2() on construction, including when Gson builds
     * the object, unless JSON or setUserid replaces it.
     */
    private String userid = App.getMyApplication().getUserId_2();

    @SerializedName("Pk_org")
    private String Pk_org;

    public String getPk_org() {
        return Pk_org;
    }

    public void setPk_org(String pk_org) {
        Pk_org = pk_org;
    }

    /**
     * Has no annotation, so Gson fills it only from a key spelled exactly isSelect. Otherwise it
     * stays null until the setter runs, and it is a String rather than a boolean.
     */
    private String isSelect;//勾选

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * LitePal treats a field named id as the row key and assigns it on save.
     */
    private long id;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @SerializedName("Pk_project")
    private String Pk_project;

    /**
     * TextUtils.isEmpty is true for null and "", so a missing or empty Pk_project both come back
     * as "". getProjectName below follows the same rule.
     */
    public String getPk_project() {
        if (TextUtils.isEmpty(Pk_project)) {
            return "";
        }
        return Pk_project;
    }

    public void setPk_project(String pk_project) {
        Pk_project = pk_project;
    }

    public String getProjectName() {
        if (TextUtils.isEmpty(ProjectName)) {
            return "";
        }
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    @SerializedName("ProjectName")
    private String ProjectName;

    @SerializedName("Pk_projectstd")
    private String Pk_projectstd;
    @SerializedName("Pk_std")
    private String Pk_std;

    public String getPk_projectstd() {
        return Pk_projectstd;
    }

    public void setPk_projectstd(String pk_projectstd) {
        Pk_projectstd = pk_projectstd;
    }

    /**
     * 品质所属标准
     */
    public String getPk_std() {
        return Pk_std;
    }

    public void setPk_std(String pk_std) {
        Pk_std = pk_std;
    }

    /**
     * These are primitive doubles, so a missing key leaves 0.0, which the getters return with no
     * way to tell it apart from a real zero coordinate.
     */
    @SerializedName("Coordinate_y")
    private double Coordinate_y;
    @SerializedName("Coordinate_x")
    private double Coordinate_x;

    public double getCoordinate_y() {
        return Coordinate_y;
    }

    public void setCoordinate_y(double coordinate_y) {
        Coordinate_y = coordinate_y;
    }

    public double getCoordinate_x() {
        return Coordinate_x;
    }

    public void setCoordinate_x(double coordinate_x) {
        Coordinate_x = coordinate_x;
    }


}
