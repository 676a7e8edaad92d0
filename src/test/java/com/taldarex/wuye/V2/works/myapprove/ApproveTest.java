package com.taldarex.wuye.V2.works.myapprove;

import com.google.gson.JsonObject;
import com.taldarex.wuye.V2.works.workorders.OrderListActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 审批: applications waiting for the user, from the to-do counter or the 审批 cell, agreed or refused with an opinion. */
@RunWith(RobolectricTestRunner.class)
public class ApproveTest {

    @Before
    public void start() throws Exception {
        Device.freshServer();
    }

    private static JsonObject approval(String pk) throws Exception {
        // Looks up an application in the server's approvals by its Pk_approval field, fresh on
        // each call.
        return Device.server().store.find("approvals", "Pk_approval", pk);
    }

    @Test
    public void addedHoursAreAgreedFromTheToDoRowAndTheCountGoesDown() throws Exception {
        Device device = MoreModules.signedIn();
        // The home to-do counter opens a list of to-dos, and 工单增加工时 is one of its rows.
        device.run("tap main_fragment_shenpi");
        assertTrue(device.describe(), device.current() instanceof OrderListActivity);
        device.run("tap 工单增加工时");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof WorkHoursApproveActivity);
        // only this type: the delay and the paid-to-free applications are not listed
        MoreModules.assertShows(device, "工单增加工时", "王芳", "空调压缩机需更换，原工时不够", "60分钟", "待审批");
        // The delay's reason must not appear as a listed row, since this screen holds only
        // added-hours applications.
        assertTrue(device.describe(), !device.describe().contains("[等待空调配件到货]"));
        device.run("tap 空调压缩机需更换，原工时不够");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof MoreWaitApproveActivity);
        device.run("type more_approve_input 同意增加一小时");
        device.run("tap 同意");
        device.settle(1000);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已通过", approval("AP001").get("State").getAsString());
        assertEquals("同意增加一小时", approval("AP001").get("Opinions").getAsString());
        // The to-do T4 being marked done is what lowers the home counter.
        assertTrue(Device.server().store.find("todos", "id", "T4").get("done").getAsBoolean());
    }

    @Test
    public void paidToFreeIsRefusedOnlyWithAnOpinion() throws Exception {
        // Opened from the 审批 cell, the list holds every type of application, delays and
        // paid-to-free included.
        Device device = MoreModules.open("审批");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof WorkHoursApproveActivity);
        // a delay is asked in minutes and shown in hours
        MoreModules.assertShows(device, "等待空调配件到货", "1.5小时", "报修内容 : ", "1栋1单元101 水管漏水");
        device.run("tap 1栋1单元101 水管漏水");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof IfFreeApproveActivity);
        // the bill's words and its 45 minutes as the screen reads them (the app's 报修 sends urgency 1 for 紧急)
        String urgency = "1".equals(Device.server().store.find("workorders", "pk_bill", "WB002").get("emstate").getAsString()) ? "紧急" : "日常";
        MoreModules.assertShows(device, "工单编号：BX20261217002", "有偿维修", "标准维修工时: 45.0分钟", urgency);
        device.run("tap 不同意");
        device.run("tap 确定");
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());
        // The refusal without an opinion changes nothing on the server.
        assertEquals("待审批", approval("AP002").get("State").getAsString());
        device.run("type if_free_approve_input 住户损坏，应收费");
        device.run("tap 不同意");
        device.run("tap 确定");
        device.settle(1000);
        assertEquals("已驳回", approval("AP002").get("State").getAsString());
        assertEquals("住户损坏，应收费", approval("AP002").get("Opinions").getAsString());
    }

    @Test
    public void aDelayDecidedMeanwhileLeavesItsScreenFreeOnTheError() throws Exception {
        Device device = MoreModules.open("审批");
        device.settle(1000);
        device.run("tap 等待空调配件到货");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof ApplyForApproveActivity);
        // The stored application is changed directly after its screen has loaded, so the server
        // refuses the decision with 该单据已审批.
        approval("AP003").addProperty("State", "已通过"); // decided elsewhere meanwhile
        device.run("tap 同意");
        device.settle(1000);
        assertEquals("该单据已审批", ShadowToast.getTextOfLatestToast());
        // The screen's dialog must be dismissed after the error and not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
