/*
 * One permission code and name tied to a user, stored locally with LitePal.
 */
package com.taldarex.wuye.net.Bean;

import org.litepal.crud.LitePalSupport;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;

/**
 * 用户拥有的功能权限（编码、名称），保存到本地
 */
public class AppRolesItem extends LitePalSupport implements Serializable {

    /**
     * Filled from the application's current user id when the object is created, so new rows
     * default to that user; setUserid can still replace it.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String code;
    private String name;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
