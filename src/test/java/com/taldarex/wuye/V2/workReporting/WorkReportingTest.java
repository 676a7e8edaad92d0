/*
 * Covers work reports reached through 更多: starting a new report, submitting one the server already
 * lists as 未提交, and opening the submitted report read-only. Before each test the server is reset
 * and LocationUtil's running updates are stopped, and only then is the list opened and given a
 * second to load. reports() filters the server's "workreports" by exact workcontent, so each test
 * finds its record by the text it typed or tapped. An entry without workcontent would make that
 * filter throw.
 */
package com.taldarex.wuye.V2.workReporting;

import com.google.gson.JsonObject;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.V2.workReporting.activity.WorkReportingDetailActivity;
import com.taldarex.wuye.V2.workReporting.activity.WorkReportingListActivity;
import com.taldarex.wuye.V2.workReporting.activity.WorkReportingStartActivity;
import com.taldarex.wuye.V2.workReporting.activity.WorkReportingSubmitActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 工作汇报 through 更多: a report is started with the place where one stands, submitted later, then read. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall phone: 更多 shows every group
public class WorkReportingTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        // a location an earlier test left started would never report again: the looper it posted on is cleared
        LocationUtil.getInstance().stopInTimeLocation();
        device = MoreModules.open("工作汇报");
        device.settle(1000);
    }

    private List<JsonObject> reports(String content) throws Exception {
        return Device.server().store.filter("workreports", w -> content.equals(w.get("workcontent").getAsString()));
    }

    @Test
    public void aReportIsStartedWhereOneStands() throws Exception {
        assertTrue(device.describe(), device.current() instanceof WorkReportingListActivity);
        // The list starts with the server's existing report for 张伟, still 未提交.
        MoreModules.assertShows(device, "张伟的工作上报", "巡查2号楼水泵房", "未提交");
        device.run("tap 新增汇报");
        device.settle(1000);
        assertTrue(device.current() instanceof WorkReportingStartActivity);
        // With the content empty, 提交 only toasts and the start screen stays open.
        device.run("tap 提交");
        assertEquals("请输入工作内容", ShadowToast.getTextOfLatestToast());
        device.run("type work_content_tv 检查消防栓");
        device.run("tap 提交");
        device.settle(1500);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // get(0) assumes the filter matched the new report; an empty list throws
        // IndexOutOfBoundsException here.
        JsonObject report = reports("检查消防栓").get(0);
        assertEquals("未提交", report.get("billstate").getAsString());
        // deptname was never typed on this screen, yet the stored report carries 工程部.
        assertEquals("工程部", report.get("deptname").getAsString());
        // back on the list, reloaded
        assertTrue(device.current() instanceof WorkReportingListActivity);
        MoreModules.assertShows(device, "检查消防栓");
    }

    @Test
    public void aStartedReportIsSubmittedWithItsEndTimeThenRead() throws Exception {
        device.run("tap 巡查2号楼水泵房");
        device.settle(1000);
        assertTrue(device.current() instanceof WorkReportingSubmitActivity);
        MoreModules.assertShows(device, "2号楼水泵房");
        device.run("tap 提交");
        // The first 提交 lacks an end time and is refused with a toast.
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        // Opening the time picker and confirming its default value is enough to set the end time.
        device.run("tap btn_time_layout");
        device.run("tap 确定");
        device.run("type remarks_tv 水泵运转正常");
        device.run("tap 提交");
        device.settle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject report = reports("巡查2号楼水泵房").get(0);
        assertEquals("已提交", report.get("billstate").getAsString());
        // The remark typed before submitting is stored as the report's memo.
        assertEquals("水泵运转正常", report.get("memo").getAsString());
        // a submitted report opens read-only
        device.run("tap 已提交");
        device.settle(1000);
        device.run("tap 巡查2号楼水泵房");
        device.settle(1000);
        assertTrue(device.current() instanceof WorkReportingDetailActivity);
        MoreModules.assertShows(device, "张伟", "示例物业服务有限公司", "工程部", "水泵运转正常");
    }
}
