/*
 * Drives the internal-complaint screens under Robolectric and checks both what the screen shows
 * and what the server's store holds afterwards. Each test starts from a signed-in device on a
 * freshly prepared server. It reaches a complaint either through a simulated push notification
 * (push) or through the work-order list, then taps, types and settles the device. Finally it reads
 * the bill back from the "workorders" store by its pk_bill (bill). The device field is the shared
 * state: assertShows and inRowOf look into its current description and view tree.
 */
package com.taldarex.wuye.InternalComplaint;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import android.view.View;

import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.InternalComplaint.Activity.InternalComplaintActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Internal complaints: opened from a push or from my work orders, taken, handled with colleagues, followed up, delayed, finished. */
@RunWith(RobolectricTestRunner.class)
public class InternalComplaintTest {
    /**
     * The simulated phone, replaced before every test; every helper acts on it.
     */
    private Device device;

    @Before
    public void start() throws Exception {
        // The server is prepared before signing in, so the sign-in and every later bill lookup see
        // this test's data only.
        Device.freshServer();
        device = MoreModules.signedIn();
    }

    private static JsonObject bill(String pk) throws Exception {
        return Device.server().store.find("workorders", "pk_bill", pk);
    }

    /** A complaint push (type 1) as MyJPushReceiver shows it, opened from the notification. */
    private void push(String pk) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CustomMessage message = new CustomMessage();
        message.title = "内部投诉";
        message.message = pk;
        // pushprivate is itself a JSON string inside the JSON extra, hence the doubled escapes;
        // for TS001 the inner text reads {"pk_bill":"TS001","entitytypeid":"TS"}.
        message.extra = "{\"pushtype\":\"1\",\"pushprivate\":\"{\\\"pk_bill\\\":\\\"" + pk + "\\\",\\\"entitytypeid\\\":\\\"TS\\\"}\"}";
        JPushInterface.deliverMessage(app, message);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fires the first posted notification's content intent, as a user's tap would; the 1500 ms
        // settle lets the opened screen load the bill.
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        device.settle(1500);
    }

    private void assertShows(String text) {
        // Matching "[text]" requires the whole text as one element of the description, not a
        // fragment of a longer one; the description doubles as the failure message.
        assertTrue(device.describe(), device.describe().contains("[" + text + "]"));
    }

    /** The view of the given id in the row (or screen part) holding the text. */
    private View inRowOf(String text, int id) {
        // The walk up assumes some ancestor of the text's view holds a view with the id; the first
        // such ancestor's match is returned.
        View v = device.find(text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    @Test
    public void aPushedComplaintIsTaken() throws Exception {
        push("TS001");
        assertTrue(device.describe(), device.current() instanceof InternalComplaintActivity);
        assertShows("楼上装修噪音扰民");
        device.run("tap 立即接单");
        device.settle(1000);
        assertShows("接单人:张伟");
        // the buttons below the bill are on screen, whole
        View add = device.find("添加同事");
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect is false when none of the view shows, and a visible height below
        // the view's height means it is cut off; both checks together mean fully on screen.
        assertTrue(device.describe(), add.getGlobalVisibleRect(shown) && shown.height() == add.getHeight());
        JsonObject bill = bill("TS001");
        // State "1" marks a taken bill; the finishing test expects "3".
        assertEquals("1", bill.get("state").getAsString());
        assertTrue(bill.toString(), bill.get("repairpsns").toString().contains("PSN001"));
    }

    /** From 维修 (my work orders, in progress): colleagues of two departments are added to the complaint. */
    @Test
    public void aColleagueIsAddedToAComplaintOfMyWorkOrders() throws Exception {
        MoreModules.signInAtWork(device);
        device.run("tap 维修");
        device.run("tap taldarex_right_title");
        device.run("tap 进行中");
        inRowOf("物业费收费标准不明", R.id.taldarex_work_orders_item_layout).performClick();
        device.settle(1500);
        // The handler count goes from 1 to 3, one per colleague picked across the two departments.
        assertShows("当前处理人:1人");
        device.run("tap 添加同事");
        device.settle(1500);
        device.run("tap 示例物业服务有限公司");
        device.run("tap 客服部");
        device.run("tap list_item_contact_member_select_check_box@王芳");
        device.run("tap 工程部");
        device.run("tap list_item_contact_member_select_check_box@赵强");
        device.run("tap 确定");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof InternalComplaintActivity);
        assertShows("当前处理人:3人");
        String people = bill("TS002").get("repairpsns").toString();
        // The quotes are part of the match so that only these exact ids count, not longer ids
        // containing them.
        assertTrue(people, people.contains("\"PSN002\"") && people.contains("\"PSN003\""));
    }

    @Test
    public void aFollowUpRecordIsAddedAndListed() throws Exception {
        push("TS002");
        device.run("tap taldarex_more");
        device.run("tap 跟进记录");
        device.settle(1000);
        assertShows("跟进内容 : 已约业主明天面谈");
        device.run("tap 新增");
        device.run("tap 确定");
        // An empty follow-up is refused with a toast before anything is sent.
        assertEquals("跟进内容不能为空！", ShadowToast.getTextOfLatestToast());
        device.run("type message 业主同意明天上门");
        device.run("tap 确定");
        device.settle(1000);
        assertShows("跟进内容 : 业主同意明天上门");
        assertTrue(bill("TS002").get("followups").toString().contains("业主同意明天上门"));
    }

    @Test
    public void aDelayIsAppliedForAndListed() throws Exception {
        push("TS002");
        device.run("tap taldarex_more");
        device.run("tap 延期申请");
        device.settle(1000);
        device.run("tap 新增");
        // 90 minutes typed here show as 1.5 hours (90 / 60), while the approval keeps the raw 90
        // in Param03.
        device.run("type apply_fpr_minute 90");
        device.run("tap 确定");
        assertEquals("申请原因不能为空！", ShadowToast.getTextOfLatestToast());
        device.run("type apply_fpr_reason 等业主出差回来");
        device.run("tap 确定");
        device.settle(1000);
        assertShows("延时申请内容 : 等业主出差回来");
        assertShows("延时申请状态 : 已提交");
        assertShows("延时申请时长 : 1.5小时"); // the minutes read as hours at once
        // Approvals use capitalised keys (Pk_bill, Type, Param03, State), unlike the lower-case
        // pk_bill of workorders.
        JsonObject delay = Device.server().store.find("approvals", "Pk_bill", "TS002");
        assertEquals("单据延期申请", delay.get("Type").getAsString());
        assertEquals("90", delay.get("Param03").getAsString());
        assertEquals("待审批", delay.get("State").getAsString());
    }

    @Test
    public void aComplaintIsHandledAndFinished() throws Exception {
        push("TS002");
        device.run("type taldarex_user_evaluate_process 已电话联系业主，约好面谈");
        device.run("tap 保存");
        device.settle(1000);
        // Saving alone already writes the process text to hand_method, before any finishing.
        assertEquals("已电话联系业主，约好面谈", bill("TS002").get("hand_method").getAsString());
        device.run("tap 结单");
        // Without a result, finishing is refused with a toast and no confirmation follows.
        assertEquals("请输入处理结果", ShadowToast.getTextOfLatestToast());
        device.run("type taldarex_user_evaluate_result 已解释收费标准");
        device.run("tap 结单");
        device.run("tap 确认");
        // until the screen shows the bill again, as finished: no more 结单
        for (int i = 0; i < 100 && device.describe().contains("[结单]"); i++) device.settle(100);
        JsonObject bill = bill("TS002");
        assertEquals("3", bill.get("state").getAsString());
        assertEquals("已解释收费标准", bill.get("hand_result").getAsString());
        assertTrue(device.describe(), !device.describe().contains("[结单]"));
    }
}
