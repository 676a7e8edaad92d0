/*
 * Maps bill and inspection codes to numbers, labels and target pages. Each method is a fixed
 * lookup with a fallback for unknown or null input.
 */
package com.taldarex.wuye.Utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
    /**
     * 单据类型 -> 单据编号: 投诉 1, 咨询 2, 建议 3, 其它 4; 工单及其它 0
     */
    public static String getOrderNumber(String billType) {
        // Null is checked first because a switch on a null String throws NullPointerException.
        if (billType == null) {
            return "0";
        }
        switch (billType) {
            case "投诉":
                return "1";
            case "咨询":
                return "2";
            case "建议":
                return "3";
            case "其它":
                return "4";
            default:
                return "0";
        }
    }

    /**
     * 品质筛选的类别 (QPI 及待办各页相同); 返回新列表, 调用方可再添加
     */
    public static List<String> getQPITypeList(String navType) {
        // The entries are copied into a new ArrayList because a list from Arrays.asList has a
        // fixed size and add would throw.
        return new ArrayList<>(Arrays.asList("所有专业", "所有频次", "所有类别", "所有项目"));
    }

    /**
     * 普通巡检类型 1/2/3 -> 巡检内容保存的类型: 保安/保洁/工程
     */
    public static String getInspection(String xjtype) {
        if ("1".equals(xjtype)) {
            return "保安";
        } else if ("2".equals(xjtype)) {
            return "保洁";
        } else if ("3".equals(xjtype)) {
            return "工程";
        }
        // Any other code, including null, is returned unchanged.
        return xjtype;
    }

    /**
     * 普通巡检类型 1/2/3 -> 模块名称
     */
    public static String getInspectionType(String xjtype) {
        String inspection = getInspection(xjtype);
        // An unmapped code comes back unchanged from getInspection, which is how it yields "0";
        // e.g. "2" gives "保洁巡检" and "5" gives "0".
        return inspection == null || inspection.equals(xjtype) ? "0" : inspection + "巡检";
    }
}
