/*
 * Logs the user out by deleting the LitePal tables and preference keys that hold login and profile
 * data, and by passing null to App's configProject. againLogin does all of this, finishes every
 * activity tracked by AppManager, and opens the login page as the root of a new task.
 */
package com.taldarex.wuye.Base;

import android.content.Intent;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.login.NewLoginActivity;
import com.taldarex.wuye.V2.login.bean.AccountBean;
import com.taldarex.wuye.V2.login.bean.LoginInfoBean;
import com.taldarex.wuye.V2.login.bean.PushAliasTag;
import com.taldarex.wuye.V2.login.bean.SelectedStaffServerBean;
import com.taldarex.wuye.V2.login.bean.TokenBean;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.V2.system.AppManager;
import com.taldarex.wuye.system.SpUtils;

import org.litepal.LitePal;

/**
 * 退出登录：清除本地保存的登录信息，需要时回到登录页面
 */
public class LogoutUtil {

    /**
     * Holds no state, so each call returns a fresh, interchangeable instance.
     */
    public static LogoutUtil newInstance() {
        return new LogoutUtil();
    }

    /**
     * Deletes the stored login (account, token, staff server, N9 user, push alias) and the profile
     * preferences, and clears App's project config.
     */
    public void deleteUserInfo() {
        LitePal.deleteAll(LoginInfoBean.class);
        LitePal.deleteAll(SelectedStaffServerBean.class);
        LitePal.deleteAll(UserInfoItem.class);
        LitePal.deleteAll(TokenBean.class);
        LitePal.deleteAll(AccountBean.class);
        LitePal.deleteAll(PushAliasTag.class);
        SpUtils.RemoveStrConfig("nike_name_sp", App.mContext);
        SpUtils.RemoveStrConfig("learn_user_photo", App.mContext);
        SpUtils.RemoveStrConfig("n9_image", App.mContext);
        SpUtils.RemoveStrConfig("user_sex", App.mContext);
        SpUtils.RemoveStrConfig("user_name", App.mContext);
        SpUtils.RemoveStrConfig("user_mobile", App.mContext);
        App.getMyApplication().configProject(null);
    }

    /**
     * 登录失效：清除登录信息，关闭所有页面并打开登录页面
     */
    public void againLogin() {
        deleteUserInfo();
        // The open pages are finished first, and the login page is then started in a new, cleared
        // task. This leaves nothing behind it for the back button.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(App.mContext, NewLoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        App.mContext.startActivity(intent);
    }
}
