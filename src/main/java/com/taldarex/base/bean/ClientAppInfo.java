/*
 * LitePal model: extending LitePalSupport lets each instance be saved and queried as a table row,
 * with one column per private field. The getters and setters are plain and do no checks.
 */
package com.taldarex.base.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 动态服务信息（saas 应用获取的 clientAppId 和服务地址），保存到本地
 */
public class ClientAppInfo extends LitePalSupport {

    private String clientAppId;
    private String clientAppUrl;

    public String getClientAppId() {
        return clientAppId;
    }

    public void setClientAppId(String clientAppId) {
        this.clientAppId = clientAppId;
    }

    public String getClientAppUrl() {
        return clientAppUrl;
    }

    public void setClientAppUrl(String clientAppUrl) {
        this.clientAppUrl = clientAppUrl;
    }
}
