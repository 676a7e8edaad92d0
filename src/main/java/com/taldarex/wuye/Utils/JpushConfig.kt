/*
 * Returns the push-service authorization string that matches the running app's package name,
 * checked again each time the getter is read.
 */
package com.taldarex.wuye.Utils

import com.taldarex.wuye.V2.App

object JpushConfig {


    val authorizationXinYuan = "YOUR_APP_KEY_1:YOUR_MASTER_SECRET_1"
    val authorizationTianTongYuan = "YOUR_APP_KEY_2:YOUR_MASTER_SECRET_2"

    /**
     * 获取极光的授权码
     */
    val authorization: String
        get() {
            // Any other package name gets an empty string.
            when (App.mContext.packageName) {
                "com.tiantongyuan.wuye" -> return authorizationTianTongYuan
                "com.xinyuan.wuye" -> return authorizationXinYuan
                else -> return ""
            }
        }
}
