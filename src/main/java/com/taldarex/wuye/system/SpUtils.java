/*
 * Static helpers over the app-private "config" SharedPreferences file, fetched through getSp from
 * the given Context on each call. Writes and removals use apply, so memory updates at once and
 * disk in the background; a read right after a write already sees the new value.
 */
package com.taldarex.wuye.system;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置（SharedPreferences "config"）读写
 */
public class SpUtils {

    private static final String SP_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void writeStrConfig(String key, String value, Context context) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * "" when the key was never written.
     */
    public static String readStrConfig(String key, Context context) {
        return readStrConfig(key, context, "");
    }

    /**
     * A key stored with a non-string value makes getString throw ClassCastException instead of
     * returning the default.
     */
    public static String readStrConfig(String key, Context context, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    /**
     * After removal, the readers return their default again.
     */
    public static void RemoveStrConfig(String key, Context context) {
        getSp(context).edit().remove(key).apply();
    }

    public static void writeBoolConfig(String key, boolean value, Context context) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * false when the key was never written.
     */
    public static boolean readBoolConfig(String key, Context context) {
        return readBoolConfig(key, context, false);
    }

    public static boolean readBoolConfig(String key, Context context, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }
}
