/*
 * Persists through LitePal the staff service a login account is bound to, along with the
 * employee's identity on that service. Every field is a plain String behind a getter and setter,
 * with no validation or derived values.
 */
package com.taldarex.wuye.V2.login.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 登录账号绑定的员工服务（N9 用户编号、账套、服务地址），保存到本地
 */
public class SelectedStaffServerBean extends LitePalSupport implements Serializable {

    /**
     * pkUser, tenantCode and userCode are separate identifiers, and no setter keeps one consistent
     * with another.
     */
    private String pkUser;
    private String accountCode;
    /**
     * Stored as given; nothing here checks or normalizes the address.
     */
    private String serverAddress;
    private String name;
    /**
     * hireDate is text, so its format is whatever the source supplied, and nothing here parses it.
     */
    private String hireDate;
    private String tenantCode;
    private String userCode;

    public String getPkUser() {
        return pkUser;
    }

    public void setPkUser(String pkUser) {
        this.pkUser = pkUser;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHireDate() {
        return hireDate;
    }

    public void setHireDate(String hireDate) {
        this.hireDate = hireDate;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
