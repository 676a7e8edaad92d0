/*
 * Holds one property project with its buildings, read from JSON and stored through LitePal as a
 * DataSupport row.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class HouseBean extends DataSupport implements Serializable {
    @SerializedName("pk_project")
    private String pk_project;//楼盘主键
    @SerializedName("pname")
    private String pname;//楼盘名称
    /**
     * Starts as an empty list, so getProject returns null only if setProject or the JSON puts null
     * in.
     */
    @SerializedName("project")
    private List<HouseBuildingBean> project = new ArrayList();
    /**
     * Runs whenever the constructor runs and stamps the current user at creation; a record saved
     * later keeps that user unless setUserid changes it.
     */
    private String userid = App.getMyApplication().getCurrentUserId();
    /**
     * Row id that LitePal assigns on save; it is zero until then.
     */
    private int id;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<HouseBuildingBean> getProject() {
        return this.project;
    }

    public void setProject(List<HouseBuildingBean> project) {
        this.project = project;
    }

    public String getPname() {
        return this.pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPk_project() {
        return this.pk_project;
    }

    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }
}
