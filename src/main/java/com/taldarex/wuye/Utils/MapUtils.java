package com.taldarex.wuye.Utils;

import android.content.Context;

import com.taldarex.wuye.V2.main.util.MainUtil;

/**
 * 编码 -> 页面 / 名称
 */
public class MapUtils {

    /**
     * 待办/审批行 -> 处理页面 (the table is MainUtil.jumpOtherActivity)
     */
    public static void jumpOtherActivity(String description, Context context) {
        MainUtil.jumpOtherActivity(description, context);
    }
}
