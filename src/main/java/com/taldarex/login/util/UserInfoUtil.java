/*
 * Lazily created singleton with no state of its own. Each call reads afresh: the photo through
 * SpUtils under the key learn_user_photo, and the id from the App object.
 */
package com.taldarex.login.util;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.system.SpUtils;

/**
 * 当前登录用户的信息
 */
public class UserInfoUtil {

    private static UserInfoUtil instance;

    public static synchronized UserInfoUtil getInstance() {
        if (instance == null) {
            instance = new UserInfoUtil();
        }
        return instance;
    }

    /**
     * 头像地址, saved at login (and after a new photo is uploaded).
     */
    public String getProfilePhoto() {
        return SpUtils.readStrConfig("learn_user_photo", App.mContext);
    }

    public String getUserId() {
        return App.getMyApplication().getUserId_2();
    }
}
