/*
 * Tests of the older 保安 and 设备 inspections, reached from 更多 on a 1600dp-tall screen. Each test
 * starts from Device.freshServer with a signed-in user. openSecurityInspectionAndDownload accepts
 * the offer to download points and standard jobs. scanPointAndOpenItem feeds a code to the scanner
 * through the QRCodeView.SCAN_TEXT_PROPERTY system property, then opens a check item. Results are
 * checked on screen, in the server store's oldInspection uploads and workorders, and in the local
 * LitePal tables via DataSupport. The last test syncs equipment inspection, stops the server,
 * checks a device offline and uploads once a server is back.
 */
package com.taldarex.wuye.Inspection;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.Inspection.Bean.CommonPointInfoItem;
import com.taldarex.wuye.Inspection.activity.CommonInspectionActivity;
import com.taldarex.wuye.Inspection.activity.CommonInspectionDetailActivity;
import com.taldarex.wuye.Inspection.activity.InspectionActivity;
import com.taldarex.wuye.Inspection.activity.InspectionDetailActivity;
import com.taldarex.wuye.Inspection.activity.InspectionPoolActivity;
import com.taldarex.wuye.Inspection.activity.ViewInspectionDetailActivity;
import com.taldarex.wuye.Inspection.activity.MainInspectionActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;
import com.taldarex.wuye.system.DataSynchronizationActivity;

import org.litepal.crud.DataSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 设备巡检 and 保安/保洁/工程巡检 of the old generation, from their cells under 更多. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall phone: 更多 shows every group down to the old inspections
public class InspectionTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.signedIn();
        device.run("tap 更多");
        // Waits for the 更多 grid to be laid out before a cell is tapped.
        device.settle(1000);
    }

    private String text(int id) {
        return ((TextView) device.current().findViewById(id)).getText().toString();
    }

    private JsonArray uploads() throws Exception {
        // Each element is one plan the app uploaded; nothing else adds to it.
        return Device.server().store.object("oldInspection").getAsJsonArray("uploads");
    }

    /** Opens 保安巡检; with nothing stored yet the app offers to download its points and standard jobs. */
    private void openSecurityInspectionAndDownload() throws Exception {
        device.run("tap 保安巡检");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof MainInspectionActivity);
        device.run("tap 确认");
        // Gives the download time to store points and jobs before the next screen is used.
        device.settle(1000);
    }

    /** Scans the point's code from 我的巡检 and opens its first check item. */
    private void scanPointAndOpenItem(String code, String item) throws Exception {
        device.run("tap 我的巡检");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof CommonInspectionActivity);
        // System properties are JVM-wide, so the code is set just for this scan and cleared right
        // after, keeping it out of later scans and tests.
        System.setProperty(QRCodeView.SCAN_TEXT_PROPERTY, code);
        device.run("tap 开始巡检");
        device.settle(800);
        System.clearProperty(QRCodeView.SCAN_TEXT_PROPERTY);
        assertTrue(device.describe(), device.current() instanceof CommonInspectionDetailActivity);
        device.run("tap " + item);
        device.settle(500);
    }

    @Test
    public void aPointIsCheckedAndUploadedAndTheHomeCountsIt() throws Exception {
        openSecurityInspectionAndDownload();
        assertEquals("默认岗位接单", text(R.id.taldarex_current_inspection_type));
        // Before any upload the day's count is 0; the end of this test expects 1.
        assertEquals("今天完成巡检数：0", text(R.id.taldarex_current_inspection_num));

        scanPointAndOpenItem("XJD001", "检查门禁");
        device.run("tap 正常");
        device.run("tap 确定");
        device.settle(500);
        assertEquals("已巡检1个", text(R.id.taldarex_inspection_detail_finish_num));
        // The upload happens from the list screen, so the test leaves the point's detail first.
        device.run("tap taldarex_back_img");
        device.settle(500);
        device.run("tap 提交");
        device.settle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        assertEquals(1, uploads().size());
        JsonObject plan = uploads().get(0).getAsJsonObject();
        assertEquals("PP01", plan.get("pk_patrolpoint").getAsString());
        assertEquals("保安", plan.get("xjtype").getAsString());
        // contents is a JSON string, so the result is matched as its "test_results" text.
        assertTrue(plan.get("contents").getAsString(), plan.get("contents").getAsString().contains("\"test_results\":\"正常\""));

        // the home asks the server again: one done today
        device.run("tap taldarex_inspection_back");
        device.run("back");
        device.settle(500);
        // Reopening 保安巡检 asks the server again for the day's count.
        device.run("tap 保安巡检");
        device.settle(1000);
        assertEquals("今天完成巡检数：1", text(R.id.taldarex_current_inspection_num));
    }

    /** 2栋大堂 does 1号岗亭's 保安巡逻 as well: the job is stored for each point, each with its task. */
    @Test
    public void aStandardJobOfTwoPointsIsStoredForEach() throws Exception {
        // Changed before the download: the second point's standard jobs become "SJ03,SJ01", so
        // SJ01 is shared by both points.
        Device.server().store.object("oldInspection").getAsJsonArray("points").get(1).getAsJsonObject().addProperty("pk_stdjobs", "SJ03,SJ01");
        openSecurityInspectionAndDownload();
        // Reads the phone's local tables, not the server.
        List<CommonPointInfoItem> points = DataSupport.where("pk_patrolpoint in (?, ?)", "PP01", "PP02").find(CommonPointInfoItem.class);
        assertEquals(2, points.size());
        for (CommonPointInfoItem point : points) {
            // Looks up SJ01 through each point's own foreign key; findFirst with true loads the
            // job's tasks eagerly, so getTasks is filled.
            CommonInspectionItem job = DataSupport.where("commonpointinfoitem_id = ? and pk_std_job = ?", String.valueOf(point.getId()), "SJ01").findFirst(CommonInspectionItem.class, true);
            // Each point must hold its own SJ01 row with exactly one task; the point name is the
            // failure message.
            assertTrue(point.getPointname(), job != null && job.getTasks().size() == 1);
        }
    }

    @Test
    public void aBillOfThePoolIsViewedAndTaken() throws Exception {
        openSecurityInspectionAndDownload();
        device.run("tap 巡检池");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof InspectionPoolActivity);
        device.run("tap 2栋电梯异响");
        device.settle(500);
        assertTrue(device.describe(), device.current() instanceof ViewInspectionDetailActivity);
        assertEquals("项目备注：2栋电梯异响", text(R.id.lesof_inspection_detail_name));
        assertEquals("接单类型：接单", text(R.id.lesof_inspection_detail_order_type));
        // The end time must be a real value, not "null" formatted into the text.
        assertFalse(text(R.id.lesof_inspection_detail_end_time), text(R.id.lesof_inspection_detail_end_time).contains("null"));
        device.run("back");
        device.settle(500);
        device.run("tap 抢单");
        device.run("tap 确定");
        device.settle(1000);
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        // Taking the bill writes U0001 as its assignee in the store's workorders.
        assertEquals("U0001", Device.server().store.find("workorders", "pk_bill", "WB001").get("assignee").getAsString());
    }

    @Test
    public void anAbnormalChoiceNeedsAnExplanationAndIsRaisedAsARepair() throws Exception {
        openSecurityInspectionAndDownload();
        scanPointAndOpenItem("XJD001", "检查门禁");
        device.run("tap 损坏");
        device.run("tap 确定");
        // An abnormal value without an explanation is refused and the dialog stays open; the
        // second 确定 is accepted once the text is typed.
        assertEquals("巡检值处于异常范围，请填写巡检说明", ShadowToast.getTextOfLatestToast());
        device.run("type taldarex_inspection_single_dialog_edit_explain 门禁无法关闭");
        device.run("tap 确定");
        device.settle(500);
        assertTrue(device.describe(), device.current() instanceof CommonInspectionDetailActivity);

        device.run("tap 报修");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof StartRepairActivity);
        // The repair screen is filled with the point's place.
        device.find("阳光花园北门");

        // once uploaded, the home's 异常报修 lists the abnormal result with its explanation
        device.run("back");
        device.settle(500);
        device.run("tap taldarex_back_img");
        device.settle(500);
        device.run("tap 提交");
        device.settle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        device.run("tap taldarex_inspection_back");
        device.settle(500);
        device.run("tap 异常报修");
        device.settle(1000);
        // Both texts are matched exactly, with the differing colons as shown on screen.
        device.find("异常值 :损坏");
        device.find("异常原因 ：门禁无法关闭");
    }

    @Test
    public void aChangedChoiceReplacesTheEarlierOne() throws Exception {
        openSecurityInspectionAndDownload();
        scanPointAndOpenItem("XJD001", "检查门禁");
        device.run("tap 损坏");
        // The explanation is typed before the first 确定 this time, so no refusal occurs.
        device.run("type taldarex_inspection_single_dialog_edit_explain 门禁无法关闭");
        device.run("tap 确定");
        device.settle(500);
        // Reopening the same item and choosing 正常 replaces the abnormal result, and the upload
        // carries 正常.
        device.run("tap 检查门禁");
        device.settle(500);
        device.run("tap 正常");
        device.run("tap 确定");
        device.settle(500);
        device.run("tap taldarex_back_img");
        device.settle(500);
        device.run("tap 提交");
        device.settle(1500);
        String contents = uploads().get(0).getAsJsonObject().get("contents").getAsString();
        assertTrue(contents, contents.contains("\"test_results\":\"正常\""));
    }

    @Test
    public void equipmentInspectionIsDownloadedThroughDataSyncAndWorksWithoutTheServer() throws Exception {
        device.run("tap 设备巡检");
        device.settle(800);
        device.run("tap 确定");
        device.settle(500);
        assertTrue(device.describe(), device.current() instanceof DataSynchronizationActivity);
        // Ticks 巡检点 in addition to what the sync screen already selects.
        device.run("tap 巡检点"); // the inspection points' addresses as well
        device.run("tap 同步");
        device.settle(1500);
        String log = text(R.id.taldarex_data_synchronization_text);
        // The log must report both saves and end with the sync's closing line.
        assertTrue(log, log.contains("设备巡检保存成功") && log.contains("巡检点保存成功") && log.endsWith("数据同步结束"));
        device.run("back");
        device.settle(500);

        // From here on, everything shown comes from what the sync stored locally.
        Device.stopServer();
        device.run("tap 设备巡检");
        device.settle(1000);
        assertEquals("默认岗位接单", text(R.id.taldarex_current_inspection_type));
        device.run("tap 我的巡检");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof InspectionActivity);
        device.find("2栋1号电梯");

        // an equipment checked without the server, uploaded once it is back
        System.setProperty(QRCodeView.SCAN_TEXT_PROPERTY, "SB001");
        device.run("tap 开始巡检");
        device.settle(800);
        System.clearProperty(QRCodeView.SCAN_TEXT_PROPERTY);
        assertTrue(device.describe(), device.current() instanceof InspectionDetailActivity);
        device.run("tap 运行声音");
        device.settle(500);
        device.run("tap 正常");
        device.run("tap 确定");
        device.settle(500);
        assertEquals("已巡检1个", text(R.id.taldarex_inspection_detail_finish_num));
        device.run("tap taldarex_back");
        device.settle(500);
        device.run("tap 提交");
        device.settle(1000);
        // With no server the upload fails with a connection error, and the checked result stays on
        // the phone.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Failed to connect"));

        Device.freshServer();
        // The same 提交 is retried against a new server. Its store is fresh, so the single upload
        // counted is the retry.
        device.run("tap 提交");
        device.settle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, uploads().size());
        JsonObject plan = uploads().get(0).getAsJsonObject();
        assertEquals("PP11", plan.get("pk_patrolpoint").getAsString());
        // The plan is typed 设备 here, where the security point's plan was 保安.
        assertEquals("设备", plan.get("xjtype").getAsString());
    }
}
