/*
 * One contact person as stored locally: the person and org keys and names, a phone number, and the
 * issign and issatrap flags, all as strings. LitePalSupport provides save and query, and the
 * getters and setters only copy values.
 */
package com.taldarex.wuye.net.Bean;

import org.litepal.crud.LitePalSupport;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;

/**
 * 联系人（人员），保存到本地，按 userid、pk_org 查询
 */
public class QueryPersonInfo extends LitePalSupport implements Serializable {

    /**
     * Evaluated whenever an instance is constructed, so App.getMyApplication() must already be set
     * up. When Gson builds the object through its no-argument constructor this still runs, and a
     * userid in the JSON then replaces the value.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String pk_psn;
    private String psnname;
    private String pk_org;
    private String orgname;
    private String phone;
    private String issign;
    private String issatrap;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPk_psn() {
        return pk_psn;
    }

    public void setPk_psn(String pk_psn) {
        this.pk_psn = pk_psn;
    }

    public String getPsnname() {
        return psnname;
    }

    public void setPsnname(String psnname) {
        this.psnname = psnname;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }

    public String getIssatrap() {
        return issatrap;
    }

    public void setIssatrap(String issatrap) {
        this.issatrap = issatrap;
    }
}
