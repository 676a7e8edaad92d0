/*
 * Holds the parts of a login result: the account, push user settings, selected staff server and
 * token. Extending LitePalSupport lets it be stored through LitePal.
 */
package com.taldarex.wuye.V2.login.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 登录信息，保存到本地
 */
public class LoginInfoBean extends LitePalSupport implements Serializable {

    /**
     * Every field starts null and stays null until its setter runs. The getters do no checking.
     */
    private AccountBean account;
    private PushSetUserBean pushSetUser;
    private SelectedStaffServerBean selectedStaffServer;
    private TokenBean token;

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public SelectedStaffServerBean getSelectedStaffServer() {
        return selectedStaffServer;
    }

    public void setSelectedStaffServer(SelectedStaffServerBean selectedStaffServer) {
        this.selectedStaffServer = selectedStaffServer;
    }

    public TokenBean getToken() {
        return token;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    public PushSetUserBean getPushSetUser() {
        return pushSetUser;
    }

    public void setPushSetUser(PushSetUserBean pushSetUser) {
        this.pushSetUser = pushSetUser;
    }

}
