package com.taldarex.wuye.Utils;

import android.content.Context;

/**
 * 网络状态
 */
public class NetWorkUtils {

    public static boolean isNetConnected(Context context) {
        return Utils.isNetConnect(context);
    }
}
