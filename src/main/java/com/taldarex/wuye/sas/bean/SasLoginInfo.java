/*
 * A LitePal-stored record of one SAS login: the token pair, user details and expiry parsed from
 * the login reply, plus the account and password used.
 */
package com.taldarex.wuye.sas.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class SasLoginInfo extends DataSupport implements Serializable {

    // 用户登录 9.0 系统账户
    public String n9Account;
    // 用户登录 9.0 系统密码
    public String n9Password;

    // 用户id
    public String userId;
    // 用户token验证令牌
    public String token;
    // 用户refreshToken验证令牌
    public String refreshToken;

    public String userRealName;

    public String tenantId;

    // 验证过期时间
    public String expirateTime;

    public String principal;
}
