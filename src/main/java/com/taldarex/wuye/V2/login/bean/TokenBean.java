package com.taldarex.wuye.V2.login.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 登录令牌（Bearer），保存到本地
 */
public class TokenBean extends LitePalSupport implements Serializable {

    private String accessToken;
    private String tokenType;
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
