/*
 * Drives the 固定资产 module against a fresh server whose assets data each test reads or changes. Most
 * tests first run sync, because the phone starts with no asset data and the module sends the user
 * to the sync screen. The tests then cover the asset list and detail, a maintenance record,
 * applications viewed and newly stored, a push opening an approved application, and stock-taking.
 * In stock-taking, rows are claimed, counted as passed or failed, and submitted. Results are
 * checked in the server's assets store through record or by array index.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;
import com.taldarex.wuye.system.DataSynchronizationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 固定资产 through 更多: assets downloaded for offline use and shown, their maintenance, applications, stock-taking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall phone: 更多 shows every group
public class FixedAssetsTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.open("固定资产");
        assertTrue(device.describe(), device.current() instanceof FixedAssetsMainActivity);
    }

    /**
     * Scans the named array in the server's assets object and returns the first element whose key
     * field equals pk, for example the stock-taking ST001 in stocktakes. It returns null when
     * nothing matches, so chained calls then fail with a NullPointerException; an element lacking
     * the key field fails the same way on getAsString.
     */
    private static JsonObject record(String array, String key, String pk) throws Exception {
        for (JsonElement e : Device.server().store.object("assets").getAsJsonArray(array)) {
            if (pk.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** No assets on the phone yet: the module offers the sync screen, which downloads them. */
    private void sync() throws Exception {
        // This prompt appears only while the phone has no asset data, which is why every test that
        // needs assets calls sync right after start.
        MoreModules.assertShows(device, "当前没有固定资产数据，是否去同步?");
        device.run("tap 确定");
        assertTrue(device.describe(), device.current() instanceof DataSynchronizationActivity);
        device.run("tap data_synchonization_submit_btn");
        device.settle(1500);
        // Back from the sync screen has to land on the module's main screen; the assertion below
        // checks that before the test goes on.
        device.run("back");
        assertTrue(device.describe(), device.current() instanceof FixedAssetsMainActivity);
    }

    @Test
    public void assetsAreDownloadedListedAndShown() throws Exception {
        sync();
        device.run("tap 资产信息");
        assertTrue(device.describe(), device.current() instanceof FixedAssetsActivity);
        MoreModules.assertShows(device, "共3个固定资产", "办公电脑", "割草机");
        device.run("tap 割草机");
        assertTrue(device.describe(), device.current() instanceof FixedAssetsDetaileActivity);
        // The asset's code, brand, location and period as the detail screen shows them after the
        // sync.
        MoreModules.assertShows(device, "ZC-0002", "本田", "2栋工具房", "6个月");
    }

    @Test
    public void aMaintenanceRecordIsAddedToAnAsset() throws Exception {
        sync();
        device.run("tap 资产信息");
        device.run("tap 割草机");
        device.run("tap 查看");
        device.run("tap 维保记录");
        assertTrue(device.describe(), device.current() instanceof MaintenanceListActivity);
        MoreModules.assertShows(device, "更换刀片", "张伟");
        device.run("back");
        device.run("tap 添加维保");
        assertTrue(device.describe(), device.current() instanceof AddMaintenanceActivity);
        device.run("type et_content 更换火花塞");
        device.run("tap tv_time");
        device.run("tap timeOk");
        device.run("tap tv_submit");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof FixedAssetsDetaileActivity);
        // The maintenance list showed one seeded record, and the new one is expected right after
        // it at index 1.
        JsonObject added = Device.server().store.object("assets").getAsJsonArray("maintenance").get(1).getAsJsonObject();
        assertEquals("FA002", added.get("fixedassetid").getAsString());
        assertEquals("更换火花塞", added.get("maintenanceContent").getAsString());
        // The time picker is confirmed untouched, so the stored date is today in ISO form, the
        // same text LocalDate.toString gives.
        assertEquals(java.time.LocalDate.now().toString(), added.get("maintenanceDate").getAsString());
    }

    @Test
    public void anApplicationIsShownAndANewOneStoredForApproval() throws Exception {
        sync();
        device.run("tap 资产业务");
        assertTrue(device.describe(), device.current() instanceof FixedOperationActivity);
        ((android.support.v4.view.ViewPager) device.find("environment_vp")).setCurrentItem(1);
        device.settle(800);
        device.run("tap 报废");
        assertTrue(device.describe(), device.current() instanceof FixedOpreatDetailActivity);
        MoreModules.assertShows(device, "会议桌损坏", "审批通过");
        device.run("tap tv_look_fixed");
        assertTrue(device.describe(), device.current() instanceof LookFixedActivity);
        MoreModules.assertShows(device, "ZC-0003", "会议桌");
        device.run("back");
        device.run("back");

        device.run("tap taldarex_right_title");
        assertTrue(device.describe(), device.current() instanceof AddOperationActivity);
        device.run("tap tv_submit");
        // Submitting with no application type chosen is refused with a toast before anything else
        // is checked.
        assertEquals("请选择申请类型", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        device.run("tap 借用");
        device.run("tap 工程部");
        // On the add screen the right title opens the asset picker rather than adding an
        // application.
        device.run("tap taldarex_right_title");
        assertTrue(device.describe(), device.current() instanceof FixedAssetsActivity);
        device.find("cbSelect").performClick(); // the box itself, not its row
        device.run("tap tv_sure");
        assertTrue(device.describe(), device.current() instanceof AddOperationActivity);
        device.run("type et_content 外出活动借用");
        device.run("tap tv_submit");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof FixedOperationActivity);
        // The seeded application is at index 0, so the new one is expected at index 1, waiting for
        // approval.
        JsonObject stored = Device.server().store.object("assets").getAsJsonArray("applies").get(1).getAsJsonObject();
        assertEquals("待审批", stored.get("state").getAsString());
        assertEquals("借用", stored.get("applytypename").getAsString());
        // ORG02 is what the tapped department 工程部 is stored as.
        assertEquals("ORG02", stored.get("pk_org").getAsString());
        assertEquals("外出活动借用", stored.get("memo").getAsString());
        // A non-empty asset key shows that the asset picked in the picker reached the stored
        // application.
        assertFalse(stored.get("pk_fixedassets").getAsString().isEmpty());
    }

    @Test
    public void anApprovalPushOpensTheApplication() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        cn.jpush.android.api.CustomMessage message = new cn.jpush.android.api.CustomMessage();
        message.title = "固定资产";
        message.message = "报废申请已审批";
        // The push extra is JSON whose pushprivate value is itself a JSON string, escaped twice in
        // Java. It carries push type 13 and the bill BA001.
        message.extra = "{\"pushtype\":\"13\",\"pushprivate\":\"{\\\"pk_bill\\\":\\\"BA001\\\"}\"}";
        cn.jpush.android.api.JPushInterface.deliverMessage(app, message);
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Sending the content intent of the first notification is how a user's tap reaches the
        // app. No sync is run first, because the detail comes from the push's bill.
        org.robolectric.Shadows.shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof FixedOpreatDetailActivity);
        MoreModules.assertShows(device, "会议桌损坏", "报废");
    }

    @Test
    public void aStockTakingIsClaimedCountedAndSubmitted() throws Exception {
        sync();
        device.run("tap 资产盘点");
        assertTrue(device.describe(), device.current() instanceof FixedCheckActivity);
        device.run("tap PD-2026-12");
        assertTrue(device.describe(), device.current() instanceof FixedCheckDetailListActivity);
        device.run("tap fixed_check_detail_state");
        // The filter is switched to 全部 so that unclaimed rows are listed as well as the user's
        // own.
        device.run("tap 全部");
        MoreModules.assertShows(device, "办公电脑", "割草机", "李强");
        device.run("tap tv_select_num"); // the 全选 row
        device.run("tap fixed_get");
        device.settle(800);
        // The first detail of ST001 now carries U0001 as the person who claimed it.
        JsonObject claimed = record("stocktakes", "pk_stocktake", "ST001").getAsJsonArray("fixedCheckDetailsBeen").get(0).getAsJsonObject();
        assertEquals("U0001", claimed.get("pk_grabstockperson").getAsString());

        device.run("tap fixed_check_detail_state");
        device.run("tap 我的");
        assertEquals(android.view.View.VISIBLE, device.find("cbSelect").getVisibility()); // not counted: it can be given back
        device.run("tap 办公电脑");
        assertTrue(device.describe(), device.current() instanceof FixedAssetsDetaileActivity);
        device.run("tap fixed_assets_check_btn");
        // The count dialog is confirmed without choosing 盘点不通过, which counts the asset as passed.
        device.run("tap 确定");
        assertTrue(device.describe(), device.current() instanceof FixedCheckDetailListActivity);
        device.run("tap fixed_submit");
        MoreModules.assertShows(device, "是否提交当前盘点内容");
        device.run("tap 确定");
        device.settle(800);
        // The claimed object fetched before counting is read again here, so this check relies on
        // the store changing that record in place; 2 is the passed state.
        assertEquals("2", claimed.get("isPass").getAsString());
        assertEquals(1, record("stocktakes", "pk_stocktake", "ST001").get("counted").getAsInt());
    }

    @Test
    public void theSelectAllBoxItselfSelectsTheUnclaimedRows() throws Exception {
        sync();
        device.run("tap 资产盘点");
        device.run("tap PD-2026-12");
        device.run("tap fixed_check_detail_state");
        device.run("tap 全部");
        // Unlike the tv_select_num row above, this taps the 全选 box by its text, and must still
        // claim the first row.
        device.run("tap 全选"); // the box, not its row
        device.run("tap fixed_get");
        device.settle(800);
        JsonObject claimed = record("stocktakes", "pk_stocktake", "ST001").getAsJsonArray("fixedCheckDetailsBeen").get(0).getAsJsonObject();
        assertEquals("U0001", claimed.get("pk_grabstockperson").getAsString());
    }

    @Test
    public void theStockTakingScreenIsRecreatedOnEitherTab() throws Exception {
        sync();
        device.run("tap 资产盘点");
        device.run("tap PD-2026-12");
        device.current().recreate(); // as a rotation does, with 我的 shown
        device.settle(800);
        // After each recreation the filter is opened again and 全部 chosen, and both assets must
        // still be listed.
        device.run("tap fixed_check_detail_state");
        device.run("tap 全部");
        device.current().recreate(); // and with 全部 shown
        device.settle(800);
        device.run("tap fixed_check_detail_state");
        device.run("tap 全部");
        MoreModules.assertShows(device, "办公电脑", "割草机");
    }

    @Test
    public void aFailedCountStaysFailedWhenConfirmedAgain() throws Exception {
        sync();
        device.run("tap 资产盘点");
        device.run("tap PD-2026-12");
        device.run("tap fixed_check_detail_state");
        device.run("tap 全部");
        device.run("tap tv_select_num");
        device.run("tap fixed_get");
        device.settle(800);
        device.run("tap fixed_check_detail_state");
        device.run("tap 我的");
        device.run("tap 办公电脑");
        device.run("tap fixed_assets_check_btn");
        // Fails the count with a reason in the dialog's cause field.
        device.run("tap 盘点不通过");
        device.run("type renovation_dialog_false_cause_content 屏幕损坏");
        device.run("tap 确定");
        device.run("tap 办公电脑"); // opened again, its dialog shows the failed count
        device.run("tap fixed_assets_check_btn");
        // Confirming again without touching the choice must keep the earlier failure, not turn it
        // into a pass.
        device.run("tap 确定");
        device.run("tap fixed_submit");
        device.run("tap 确定");
        device.settle(800);
        JsonObject counted = record("stocktakes", "pk_stocktake", "ST001").getAsJsonArray("fixedCheckDetailsBeen").get(0).getAsJsonObject();
        // 1 is the failed state, against 2 for a passed count, and the reason typed earlier is
        // kept.
        assertEquals("1", counted.get("isPass").getAsString());
        assertEquals("屏幕损坏", counted.get("falseReason").getAsString());
    }
}
