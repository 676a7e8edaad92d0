/*
 * Reads and updates the learning platform login kept in LitePal. Every method loads the last
 * stored TokenBean, AccountBean or SelectedStaffServerBean row instead of caching it, so values
 * always reflect the most recent save. Missing rows give "" or false, and the setters do nothing
 * when no token row exists.
 */
package com.taldarex.wuye.Utils;

import android.text.TextUtils;

import com.taldarex.wuye.V2.login.bean.AccountBean;
import com.taldarex.wuye.V2.login.bean.SelectedStaffServerBean;
import com.taldarex.wuye.V2.login.bean.TokenBean;

import org.litepal.LitePal;

/**
 * 学习平台（员工账号平台）的登录信息：令牌、刷新令牌、登录账号
 */
public class LearnUtil {

    private static LearnUtil instance;

    private LearnUtil() {
    }

    /**
     * The instance methods only read and write shared database rows; the singleton itself holds no
     * state.
     */
    public static synchronized LearnUtil getInstance() {
        if (instance == null) {
            instance = new LearnUtil();
        }
        return instance;
    }

    /**
     * 是否企业用户：登录账号已绑定员工（保存了带用户编号的员工服务）
     */
    public static boolean isCompanyUser() {
        SelectedStaffServerBean bean = LitePal.findLast(SelectedStaffServerBean.class);
        // A row whose pkUser is empty counts as not bound.
        return bean != null && !TextUtils.isEmpty(bean.getPkUser());
    }

    /**
     * Authorization header value: token type and access token of the stored login ("Bearer xxx"),
     * "" when logged out.
     */
    public String getToken() {
        TokenBean token = LitePal.findLast(TokenBean.class);
        if (token == null || TextUtils.isEmpty(token.getAccessToken())) {
            return "";
        }
        // Falls back to "Bearer" when no type was stored; e.g. access token "abc" with no type
        // gives "Bearer abc".
        String type = TextUtils.isEmpty(token.getTokenType()) ? "Bearer" : token.getTokenType();
        return type + " " + token.getAccessToken();
    }

    /**
     * Replaces the stored access token (as issued, without the type).
     */
    public void setToken(String accessToken) {
        TokenBean token = LitePal.findLast(TokenBean.class);
        // Without a stored token row the new value is dropped rather than saved as a new row.
        if (token != null) {
            token.setAccessToken(accessToken);
            token.save();
        }
    }

    public String getRefreshToken() {
        TokenBean token = LitePal.findLast(TokenBean.class);
        return token == null || token.getRefreshToken() == null ? "" : token.getRefreshToken();
    }

    public void setRefreshToken(String refreshToken) {
        TokenBean token = LitePal.findLast(TokenBean.class);
        if (token != null) {
            token.setRefreshToken(refreshToken);
            token.save();
        }
    }

    /**
     * 登录账号（手机号），未登录时为 ""
     */
    public String getPrincipal() {
        AccountBean account = LitePal.findLast(AccountBean.class);
        return account == null || account.getPhone() == null ? "" : account.getPhone();
    }
}
