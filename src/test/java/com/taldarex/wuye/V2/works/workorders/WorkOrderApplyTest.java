/*
 * Tests actions on the detail screen of a work order belonging to the signed-in worker. Before
 * each test the server is fresh and MoreModules.signInAtWork has run. openMine goes from 维修 to the
 * worker's own list in a given state and opens a bill by its content text. pickColleague completes
 * the contact picker that appointing and calling helpers open, and toMainScreen backs out so
 * another bill can be opened. Results are checked on screen and in the store: bill() reads a work
 * order by key, and applications() reads the approval entries that U0001 sponsors on a bill.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.view.View;

import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.Personal.SelectContactActivity;
import com.taldarex.wuye.V2.works.myapprove.WorkHoursApproveActivity;
import com.taldarex.wuye.V2.works.workorders.otherworks.FollowRecordsActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My work order's detail (维修 → the bill): appointed to a colleague, helpers called, and the applications that become approvals. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderApplyTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.signedIn();
        // Signing in at work comes before any order is opened, because the detail actions are used
        // only after that sign-in.
        MoreModules.signInAtWork(device);
    }

    private void assertOn(Class<?> screen) {
        assertTrue(device.describe(), screen.isInstance(device.current()));
    }

    private static JsonObject bill(String pk) throws Exception {
        // Read from the store on every call, so it reflects the last request the screen sent.
        return Device.server().store.find("workorders", "pk_bill", pk);
    }

    /** My waiting applications of the given type on the bill. */
    private static List<JsonObject> applications(String pk, String type) throws Exception {
        // Keys are matched as the server stores them ("Pk_bill", "Type", "sponsor"). Every entry
        // must carry all three, or getAsString on a missing one throws. Results keep store order,
        // and the tests take get(0).
        return Device.server().store.filter("approvals", a -> pk.equals(a.get("Pk_bill").getAsString())
                && type.equals(a.get("Type").getAsString()) && "U0001".equals(a.get("sponsor").getAsString()));
    }

    /** 维修 → my bills in that state (未开始/进行中; 已完成 of any date, not only this week's) → the bill of that content (its row takes the click itself). */
    private void openMine(String state, String content) throws Exception {
        device.run("tap 维修");
        device.run("tap taldarex_right_title");
        device.run("tap " + state);
        if ("已完成".equals(state)) {
            device.run("tap my_order_select_text");
            device.run("tap 全部");
        }
        View row = device.find(content);
        // Climbs from the matched text up to its enclosing row, since the row holds the click. The
        // text must sit inside such a row, or the climb runs past the top of the view tree and
        // fails.
        while (row.getId() != R.id.taldarex_work_orders_item_layout) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The detail loads from the server, so 1500 ms pass before the screen is checked.
        device.settle(1500);
        assertOn(WorkOrderDetailActivity.class);
    }

    private void toMainScreen() throws Exception {
        // MainActivity must be somewhere below on the back stack, or this loop never ends.
        while (!(device.current() instanceof MainActivity)) {
            device.run("back");
        }
    }

    /** The first contact of 客服部 (王芳), ticked on the contact picker. */
    private void pickColleague() throws Exception {
        // The picker opens only after a server reply, so the wait comes before the screen is
        // asserted.
        device.settle(1000);
        assertOn(SelectContactActivity.class);
        device.run("tap 客服部");
        // After 客服部 is opened, the checkbox found is that department's first contact.
        device.find("list_item_contact_member_select_check_box").performClick();
        device.run("tap 确定");
        // Waits for the action's reply, so the caller can check the toast right away.
        device.settle(1000);
    }

    @Test
    public void anOrderSentToMeIsAppointedToAColleague() throws Exception {
        openMine("未开始", "翠湖苑3栋楼顶水箱溢水");
        device.run("tap 派单");
        pickColleague();
        assertEquals("派单成功！", ShadowToast.getTextOfLatestToast());
        // The ticked colleague becomes the assignee, and the bill's state changes to "1".
        assertEquals("U0003", bill("WB023").get("assignee").getAsString());
        assertEquals("1", bill("WB023").get("state").getAsString());
    }

    @Test
    public void theTypeIsAdjustedOnlyToAPickedType() throws Exception {
        openMine("未开始", "翠湖苑5栋602 油烟管道清洗");
        device.run("tap 工单调整");
        MoreModules.assertShows(device, "楼道清洁");
        device.run("tap 调整类型");
        device.settle(1500);
        // 调整类型 with no type picked is refused with a toast.
        assertEquals("类型不能为空", ShadowToast.getTextOfLatestToast());
        device.run("tap taldarex_warranty_turn"); // a project's order: it has no source
        assertOn(com.taldarex.wuye.Activity.Work.WarrantyTypeActivity.class);
    }

    @Test
    public void helpersAreCalledWithTheirShareOfTheMoney() throws Exception {
        openMine("进行中", "1栋1单元101 热水器不出热水");
        device.run("tap 工单操作");
        device.run("tap 呼叫协助");
        pickColleague();
        assertOn(WorkSelectHelpActivity.class);
        // One helper has been called; 50元 and 60分钟 are the bill's amount and time shown for
        // sharing.
        MoreModules.assertShows(device, "您已经呼叫1名增员", "50元", "60分钟");
        device.run("type taldarex_help_money 20");
        // Typing 20 shows 10.00, that is 50 × 20 / 100, so the field takes a percentage of the
        // 50元.
        MoreModules.assertShows(device, "10.00");
        device.run("tap 呼叫增援");
        device.settle(1500);
        assertEquals("呼叫增援成功！", ShadowToast.getTextOfLatestToast());
        JsonObject helper = bill("WB010").getAsJsonArray("helpers").get(0).getAsJsonObject();
        assertEquals("PSN002", helper.get("pk_psn").getAsString());
        // The proportion is stored as typed, "20", not as the 10.00 amount.
        assertEquals("20", helper.get("proportion").getAsString());
    }

    @Test
    public void applicationsOnMyOrdersWaitForTheDispatcherAmongMyApplications() throws Exception {
        openMine("进行中", "1栋1单元101 热水器不出热水");
        device.run("tap taldarex_add_more");
        device.run("tap 延期申请");
        device.settle(1000);
        // 延期申请 first opens the list of follow records, where 新增 adds a request.
        assertOn(FollowRecordsActivity.class);
        device.run("tap 新增");
        device.run("type apply_fpr_minute 90");
        device.run("type apply_fpr_reason 等待业主在家");
        device.run("tap 确定");
        device.settle(1500);
        MoreModules.assertShows(device, "延时申请内容 : 等待业主在家", "延时申请状态 : 已提交");
        JsonObject delay = applications("WB010", "单据延期申请").get(0);
        // Param03 holds the minutes as typed, and the request goes to U0003 as auditor.
        assertEquals("90", delay.get("Param03").getAsString());
        assertEquals("U0003", delay.get("auditor").getAsString());
        device.run("back"); // listed again from the server: 90 minutes are 1.5 hours
        device.run("tap taldarex_add_more");
        device.run("tap 延期申请");
        device.settle(1000);
        MoreModules.assertShows(device, "延时申请时长 : 1.5小时");
        toMainScreen();
        // The second application is made on another bill, a paid order still 未开始.
        openMine("未开始", "翠湖苑5栋602 油烟管道清洗");
        device.run("tap 工单调整");
        assertOn(WorkOrderAdjustActivity.class);
        device.run("tap 申请变更");
        // An empty explanation is refused before anything is sent.
        assertEquals("请输入说明", ShadowToast.getTextOfLatestToast());
        device.run("type explain_tv 管道老化，属物业维修范围");
        device.run("tap 申请变更");
        device.settle(1500);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        JsonObject free = applications("WB021", "工单有偿转无偿").get(0);
        // The paid-to-free change waits for approval as 待审批, carrying the typed explanation.
        assertEquals("待审批", free.get("State").getAsString());
        assertEquals("管道老化，属物业维修范围", free.get("changememo").getAsString());
        toMainScreen();
        openMine("已完成", "1栋1单元102 更换灯泡");
        device.run("tap 增加工时");
        assertOn(MoreWorkTimeActivity.class);
        device.run("type more_work_content_input 灯座老化需一并更换");
        device.run("tap 提交");
        device.settle(1500);
        // Content alone is refused; the extra minutes are required too.
        assertEquals("请输入追加的工时(分钟)", ShadowToast.getTextOfLatestToast());
        device.run("type more_work_time_input 45");
        device.run("tap 提交");
        device.settle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("45", applications("WB006", "工单增加工时").get(0).get("Param03").getAsString());
        toMainScreen();
        device.run("tap 更多");
        device.run("tap 审批");
        device.settle(1000);
        assertOn(WorkHoursApproveActivity.class);
        device.run("tap 我的申请");
        device.settle(1000);
        // 我的申请 lists all three: the extra-time content with 45分钟, the delay reason with 1.5小时, and
        // the paid-to-free bill by its content.
        MoreModules.assertShows(device, "灯座老化需一并更换", "45分钟", "等待业主在家", "1.5小时", "翠湖苑5栋602 油烟管道清洗");
    }
}
