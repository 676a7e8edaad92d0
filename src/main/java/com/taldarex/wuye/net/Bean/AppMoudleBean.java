/*
 * A named group of function modules tied to a user id and kept as a LitePal record; typename
 * labels the group and modules lists its entries.
 */
package com.taldarex.wuye.net.Bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.List;

/**
 * 功能模块分组
 */
public class AppMoudleBean extends LitePalSupport implements Serializable {

    private String typename;
    private String userid;
    /**
     * ModulesBean resolves from this same package, since no import names it.
     */
    private List<ModulesBean> modules;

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

    public List<ModulesBean> getModules() {
        return modules;
    }

    public void setModules(List<ModulesBean> modules) {
        this.modules = modules;
    }
}
