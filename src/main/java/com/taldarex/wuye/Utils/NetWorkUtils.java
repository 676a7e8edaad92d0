/*
 * Answers whether the device is online, by delegating to Utils.isNetConnect, and whether the
 * active connection is WiFi.
 */
package com.taldarex.wuye.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtils {

    public static boolean isNetConnected(Context context) {
        return Utils.isNetConnect(context);
    }

    /** Connected through WiFi (not mobile data). */
    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing connectivity service or no active network yields false, and so does a
        // connected mobile network.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
