package com.taldarex.wuye.QueryManager;

import android.view.View;
import android.widget.ListView;

import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 工单查询 through 更多: the company's orders by state, period, type and receiver, and an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class QueryManagerTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.open("工单查询");
        device.settle(1000);
    }

    /** The orders listed (the list's rows less its pull header and footer). */
    private int orders() {
        ListView list = (ListView) device.find("query_manager_list");
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void todaysOrdersNotStartedAreListedAndOneOpens() throws Exception {
        assertTrue(device.describe(), device.current() instanceof QueryManagerActivity);
        MoreModules.assertShows(device, "阳光花园", "本日", "2栋电梯异响", "工单编号: BX20261217001");
        device.find("物业前台空调不制冷");
        // the three of today: not 门禁失灵, taken on the 15th
        assertEquals(3, orders());
        // one page holds them all: pulling for more finds none
        ((QueryManagerActivity) device.current()).onLoadMore();
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        // the row itself takes the tap (the list has no item listener)
        View row = device.find("2栋电梯异响");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof WorkOrderDetailActivity);
        MoreModules.assertShows(device, "工单编号：BX20261217001", "2栋电梯异响");
    }

    @Test
    public void ordersAreFilteredByStateTypeAndReceiver() throws Exception {
        // 自定义 with no day picked: every date
        device.run("tap query_manager_date_key");
        device.run("tap 自定义");
        device.run("tap tv_ok");
        device.run("tap 处理中");
        device.find("物业费收费标准不明"); // a complaint in progress: it has no duration
        device.run("tap 已完成");
        device.settle(800);
        // the four finished: 更换灯泡, the two visited or to visit, and the signed paid repair
        MoreModules.assertShows(device, "2栋1单元101 厨房下水堵塞");
        assertEquals(4, orders());
        // a cleaning order type: no finished cleaning order, and nobody has the skill
        device.run("tap query_manager_order_key");
        device.run("tap 保洁");
        device.run("tap 公共区域");
        device.settle(800);
        MoreModules.assertShows(device, "保洁/公共区域");
        device.run("tap query_manager_search");
        device.settle(800);
        assertEquals(0, orders());
        // repairs: 张伟 has repair skills, and his repair in progress is found
        device.run("tap query_manager_order_key");
        device.run("tap 维修");
        ListView subtypes = (ListView) device.find("taldarex_popup_second_list"); // its 全部, not the other lists' ones
        subtypes.performItemClick(subtypes.getChildAt(0), 0, 0);
        device.settle(800);
        device.run("tap query_manager_people_key");
        device.run("tap 张伟");
        device.run("tap 处理中");
        device.settle(800);
        MoreModules.assertShows(device, "维修/全部", "张伟", "3栋消防栓漏水");
        assertEquals(2, orders()); // and 热水器不出热水
    }
}
