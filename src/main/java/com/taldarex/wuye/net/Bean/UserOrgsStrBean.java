/*
 * Pairs a userid with one text string, userOrgStr, for LitePal storage. Nothing here parses the
 * text.
 */
package com.taldarex.wuye.net.Bean;

import org.litepal.crud.LitePalSupport;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;

/**
 * 当前用户的组织和人员数据（接口原文），保存到本地
 */
public class UserOrgsStrBean extends LitePalSupport implements Serializable {

    /**
     * Read from App whenever an instance is constructed, so App must be initialised first;
     * setUserid can overwrite it.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String userOrgStr;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserOrgStr() {
        return userOrgStr;
    }

    public void setUserOrgStr(String userOrgStr) {
        this.userOrgStr = userOrgStr;
    }
}
