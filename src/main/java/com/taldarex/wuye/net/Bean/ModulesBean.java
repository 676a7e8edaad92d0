/*
 * Stores one app module's code, name and typename together with a userid. userid starts as null
 * and changes only through setUserid, so a record keeps an owner only if the caller sets one
 * before LitePal saves it. The getters and setters only copy values.
 */
package com.taldarex.wuye.net.Bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 应用功能模块（编码、名称、所属分组），保存到本地
 */
public class ModulesBean extends LitePalSupport implements Serializable {

    private String code;
    private String name;
    private String typename;
    private String userid;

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

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
