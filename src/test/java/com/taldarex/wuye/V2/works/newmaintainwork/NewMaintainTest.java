/*
 * Robolectric tests of the new maintenance module opened through the more-modules screen, each
 * starting from a reset server and the module's main screen. A test moves between screens by
 * tapping labels or view ids through device.run, confirms the current activity with assertOn, and
 * then checks toasts, view texts or the server's newMaintainBills and newMaintainCalls arrays.
 * openMyBill is the shared path into the user's seeded bill. The scan tests sync first and pass
 * the scanned code through a system property that the scanner reads.
 */
package com.taldarex.wuye.V2.works.newmaintainwork;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.Activity.Work.StartRepairFromMaintenanceDetailsAty;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMainMaintainWorkActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainDetailActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainHelpPeopleActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainHelpPeopleListActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainPoolActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainScanEquipsActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainTaskActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainTaskDetailItemActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 保养(新) through 更多: the pool and taking a bill, my bill's equipment done and uploaded, calling for help, scanning. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall phone: 更多 shows every group down to 保养
public class NewMaintainTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.open("保养(新)");
        assertOn(NewMainMaintainWorkActivity.class);
    }

    /**
     * isInstance also accepts a subclass of the expected screen; describe() is the failure
     * message.
     */
    private void assertOn(Class<? extends Activity> screen) {
        assertTrue(device.describe(), screen.isInstance(device.current()));
    }

    private String text(int id) {
        return ((TextView) device.current().findViewById(id)).getText().toString();
    }

    /**
     * Returns the first newMaintainBills entry whose pk_maintaskbill matches, or null, so a wrong
     * key fails at the caller's next get.
     */
    private static JsonObject serverBill(String pk) throws Exception {
        for (JsonElement b : Device.server().store.array("newMaintainBills")) {
            if (pk.equals(b.getAsJsonObject().get("pk_maintaskbill").getAsString())) return b.getAsJsonObject();
        }
        return null;
    }

    /**
     * Depth-first search of a view tree, children in index order, returning the first EditText
     * found or null; for example, a dialog whose only EditText sits two layouts deep yields that
     * field.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** 保养任务 → the seeded bill of the user → its equipment. */
    private void openMyBill() throws Exception {
        // Each step asserts the screen it expects, so a wrong tap fails here with the screen
        // description.
        device.run("tap 保养任务");
        assertOn(NewMaintainTaskActivity.class);
        device.run("tap 冷却塔月度保养");
        assertOn(NewMaintainDetailActivity.class);
        MoreModules.assertShows(device, "1号冷却塔", "2号冷却塔");
    }

    @Test
    public void poolBillIsTaken() throws Exception {
        // Before the grab there is one bill in the pool and one task of the user.
        assertEquals("1", text(R.id.new_maintain_pool_num));
        assertEquals("1", text(R.id.new_maintain_task_num));
        device.run("tap 保养池");
        assertOn(NewMaintainPoolActivity.class);
        device.run("tap 电梯半月保养");
        assertOn(NewMaintainDetailActivity.class);
        MoreModules.assertShows(device, "1号电梯", "未开始");
        device.run("tap 抢单");
        // A grab with no equipment selected is refused; ticking the equipment box lets it through.
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());
        device.run("tap new_maintain_equip_check");
        device.run("tap 抢单");
        device.settle(500);
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        // The grab writes the signed-in user's id onto bill NM001 on the server.
        assertEquals("U0001", serverBill("NM001").get("userId").getAsString());
        // back in the pool, reloaded: the bill has left it
        assertOn(NewMaintainPoolActivity.class);
        // After the grab the pool reloads; settling lets the new list arrive before checking that
        // the bill is gone.
        device.settle(300);
        assertFalse(device.describe().contains("电梯半月保养"));
    }

    @Test
    public void equipmentItemsDoneAndUploaded() throws Exception {
        openMyBill();
        device.run("tap 1号冷却塔");
        // An equipment cannot be opened before its maintenance is started. Ticking it and starting
        // sets the server state of the bill's first equipment to in progress.
        assertEquals("请先开始保养", ShadowToast.getTextOfLatestToast());
        device.run("tap new_maintain_equip_check");
        device.run("tap 开始保养");
        device.settle(800);
        assertEquals("已开始保养", ShadowToast.getTextOfLatestToast());
        assertEquals("进行中", serverBill("NM002").getAsJsonArray("equis").get(0).getAsJsonObject().get("billstate").getAsString());
        device.run("tap 1号冷却塔");
        assertOn(NewMaintainTaskDetailItemActivity.class);
        device.settle(500);
        MoreModules.assertShows(device, "测量出水温度");
        device.run("tap 报修");
        assertOn(StartRepairFromMaintenanceDetailsAty.class);
        // The repair screen receives the equipment's key as the pkd extra, EQ201 for the first
        // cooling tower.
        assertEquals("EQ201", device.current().getIntent().getStringExtra("pkd"));
        device.run("back");

        // empty, then above the abnormal bound without a note, then with one
        device.run("tap new_inspection_detail_item_save_btn");
        // An empty content is refused first and names item 1.
        assertEquals("第1个保养内容为空，请填写保养内容", ShadowToast.getTextOfLatestToast());
        device.run("type new_inspection_detail_item_content 40");
        device.run("tap new_inspection_detail_item_save_btn");
        // 40 is abnormal for this item, so a note is needed; with the note, save returns to the
        // bill's equipment list.
        assertEquals("第1个保养值处于异常范围，请填写保养说明", ShadowToast.getTextOfLatestToast());
        device.run("type new_inspection_detail_item_explain 水温偏高");
        device.run("tap new_inspection_detail_item_save_btn");
        assertOn(NewMaintainDetailActivity.class);
        device.run("back");
        device.run("back");
        assertOn(NewMainMaintainWorkActivity.class);
        device.settle(500);
        // One bill now holds saved items that have not been uploaded yet.
        assertEquals("1", text(R.id.inspection_no_commit_num));

        device.run("tap 一键提交");
        device.settle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After the upload the first equipment is finished, and its first result carries the
        // reading 40, the note and the abnormal flag Y.
        JsonObject equipment = serverBill("NM002").getAsJsonArray("equis").get(0).getAsJsonObject();
        assertEquals("已完成", equipment.get("billstate").getAsString());
        JsonObject result = equipment.getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals("40", result.get("test_results").getAsString());
        assertEquals("水温偏高", result.get("memo").getAsString());
        assertEquals("Y", result.get("isabnormal").getAsString());
    }

    @Test
    public void helperIsCalledAndListed() throws Exception {
        openMyBill();
        device.run("tap new_maintain_equip_check");
        device.run("tap 呼叫增援");
        device.settle(500);
        // Choosing the helper opens a dialog. Its input is found by walking the dialog's view
        // tree, and the share is set straight into that field.
        device.run("tap 王芳");
        Dialog share = ShadowDialog.getLatestDialog();
        editText(share.getWindow().getDecorView()).setText("50");
        device.run("tap 确定");
        device.settle(500);
        assertEquals("呼叫成功", ShadowToast.getTextOfLatestToast());
        // The first stored call holds the bill NM002, the helper's key PSN002 and the share 50.
        JsonObject call = Device.server().store.array("newMaintainCalls").get(0).getAsJsonObject();
        assertEquals("NM002", call.get("pk_maintaskbill").getAsString());
        assertEquals("PSN002", call.get("pk_psn").getAsString());
        assertEquals("50", call.get("percentage").getAsString());

        device.run("back");
        assertOn(NewMaintainTaskActivity.class);
        // The helper list shows both people; the detail shows the call with its share as 50% and
        // still waiting for confirmation.
        device.run("tap 人员");
        assertOn(NewMaintainHelpPeopleListActivity.class);
        device.settle(300);
        MoreModules.assertShows(device, "张伟", "王芳");
        device.run("tap 查看详情");
        assertOn(NewMaintainHelpPeopleActivity.class);
        device.settle(300);
        MoreModules.assertShows(device, "王芳", "呼叫增援", "50%", "待确认");
    }

    @Test
    public void scannedEquipmentOpensItsTasks() throws Exception {
        device.run("tap 同步");
        device.settle(1500);
        assertEquals("同步成功", ShadowToast.getTextOfLatestToast());
        // An unknown code gives the no-match toast. The property is then overwritten with a known
        // code and cleared only after the second scan.
        System.setProperty(QRCodeView.SCAN_TEXT_PROPERTY, "EQ999");
        device.run("tap 保养扫码");
        device.settle(500);
        assertEquals("没有匹配到保养设备", ShadowToast.getTextOfLatestToast());
        System.setProperty(QRCodeView.SCAN_TEXT_PROPERTY, "EQ202");
        device.run("tap 保养扫码");
        device.settle(500);
        System.clearProperty(QRCodeView.SCAN_TEXT_PROPERTY);
        assertOn(NewMaintainScanEquipsActivity.class);
        device.settle(300);
        // EQ202 matches one equipment, so the scan screen shows one of one, with its bill, name
        // and first task.
        MoreModules.assertShows(device, "共1个保养设备，当前第1个", "冷却塔月度保养", "2号冷却塔", "检查风机皮带");
    }

    @Test
    public void scannedValueIsCheckedAgainstAZeroLowerBound() throws Exception {
        // the abnormal range of 1号冷却塔's item becomes "greater than 0"
        serverBill("NM002").getAsJsonArray("equis").get(0).getAsJsonObject().getAsJsonArray("details")
                .get(0).getAsJsonObject().addProperty("unusualscope", "value>0℃");
        // The range is edited before sync, so the downloaded details carry value>0℃ for the first
        // item.
        device.run("tap 同步");
        device.settle(1500);
        System.setProperty(QRCodeView.SCAN_TEXT_PROPERTY, "EQ201");
        device.run("tap 保养扫码");
        device.settle(500);
        System.clearProperty(QRCodeView.SCAN_TEXT_PROPERTY);
        assertOn(NewMaintainScanEquipsActivity.class);
        device.settle(300);
        // A non-numeric value is reported as a format error; 5 parses and is greater than 0, so it
        // falls in the abnormal range, which shows the zero lower bound is applied.
        device.run("type new_inspection_detail_item_content 高");
        device.run("tap new_inspection_detail_item_save_btn");
        assertEquals("第1个保养值格式有误，请检查保养内容", ShadowToast.getTextOfLatestToast());
        device.run("type new_inspection_detail_item_content 5");
        device.run("tap new_inspection_detail_item_save_btn");
        assertEquals("第1个保养值处于异常范围，请填写保养说明", ShadowToast.getTextOfLatestToast());
    }
}
