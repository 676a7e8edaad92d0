package com.taldarex.wuye.Utils;

import com.taldarex.wuye.V2.ehs.bean.GridItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of the EHS filter grids; each choice's value is the state word the server filters by.
 */
public class GridItemUtil {

    /**
     * 特种作业: the states of all special work.
     */
    public static List<GridItem> speciaState() {
        return items("未完成", "待审核", "完成待审核", "完成已审核", "自由");
    }

    /**
     * 特种作业: the states of the special work that waits for the user.
     */
    public static List<GridItem> speciaMineState() {
        return items("未完成", "待审核", "完成待审核");
    }

    /**
     * 事故: an accident is being handled until it is finished.
     */
    public static List<GridItem> accidentState() {
        return items("处理中", "已完成");
    }

    /**
     * 路线查询: the line types PersonPositionActivity draws and sends as the query's type.
     */
    public static List<GridItem> lineType() {
        return items("全部", "人员轨迹", "巡检业务路线", "工单点位", "巡检实际路线", "工作上报");
    }

    private static List<GridItem> items(String... states) {
        List<GridItem> list = new ArrayList<>();
        for (String state : states) {
            list.add(new GridItem(state, state));
        }
        return list;
    }
}
