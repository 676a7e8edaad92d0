/*
 * Persists one user profile row through LitePal. It mixes personal data with organization keys,
 * attendance settings and a state value. Every field is a plain getter and setter pair with no
 * checks.
 */
package com.taldarex.wuye.V2.login.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * N9 用户信息（姓名、性别、手机、组织、签到状态、定位周期），保存到本地
 */
public class UserInfoItem extends LitePalSupport implements Serializable {

    /**
     * LitePal maps a field named id to the table's primary key, so this value identifies the
     * stored row.
     */
    private long id;
    private String userid;
    private String accountcode;
    private String name;
    private String sex;
    private String mobile;
    private String imag;
    /**
     * Kept as text rather than a boolean, so the bean does not limit which values mean enabled.
     */
    private String enableAttendance;
    /**
     * A primitive int, so it reads 0 when never set; the bean fixes no unit for it.
     */
    private int cycleTime;
    /**
     * pk_psn and pk_org keep their underscores, so their accessors are getPk_psn and getPk_org.
     * LitePal derives column names from field names, so renaming a field also renames its column.
     */
    private String pk_psn;
    private String pk_org;
    private String orgname;
    /**
     * Free text; nothing here restricts which states are allowed.
     */
    private String state;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAccountcode() {
        return accountcode;
    }

    public void setAccountcode(String accountcode) {
        this.accountcode = accountcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImag() {
        return imag;
    }

    public void setImag(String imag) {
        this.imag = imag;
    }

    public String getEnableAttendance() {
        return enableAttendance;
    }

    public void setEnableAttendance(String enableAttendance) {
        this.enableAttendance = enableAttendance;
    }

    public int getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    public String getPk_psn() {
        return pk_psn;
    }

    public void setPk_psn(String pk_psn) {
        this.pk_psn = pk_psn;
    }

    public String getPk_org() {
        return pk_org;
    }

    public void setPk_org(String pk_org) {
        this.pk_org = pk_org;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
