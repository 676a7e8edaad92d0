package com.taldarex.wuye.Utils;

import com.taldarex.wuye.V2.login.bean.UserInfoItem;

import org.litepal.LitePal;

/**
 * 当前 N9 用户的配置：姓名、是否已签到、扫描方式（"1" 为 NFC，其它为扫码）
 */
public class N9ConfigUtil {

    private static N9ConfigUtil instance;

    private Boolean isSign;
    private String logoType = "0";

    private N9ConfigUtil() {
    }

    public static synchronized N9ConfigUtil getInstance() {
        if (instance == null) {
            instance = new N9ConfigUtil();
        }
        return instance;
    }

    /**
     * Until set, taken from the stored user's sign state ("1" signed in).
     */
    public boolean getIsSign() {
        if (isSign == null) {
            UserInfoItem item = LitePal.findLast(UserInfoItem.class);
            return item != null && "1".equals(item.getState());
        }
        return isSign;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    /**
     * The stored user's name, "" when none is stored.
     */
    public String getName() {
        UserInfoItem item = LitePal.findLast(UserInfoItem.class);
        return item == null || item.getName() == null ? "" : item.getName();
    }

    public String getLogoType() {
        return logoType;
    }
}
