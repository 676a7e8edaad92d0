/*
 * Robolectric tests that drive the inspection module through a signed-in Device against a server
 * reset for each test, then check the screens, toasts, the local LitePal table and the server's
 * JSON bills. Every test starts from start, which resets the server, allows photos, signs in and
 * opens the module's main screen. The tests that scan call sync first and then scan, and doPoint
 * expects the scan screen that scan opened. Server bills are found by key with serverBill, and
 * some tests edit them before a step to change what the server serves or accepts.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.litepal.crud.DataSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** 巡检 from the main screen's grid: the day's figures, download, scanning points, and the upload of finished bills. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall phone: a point's whole form fits on the screen
public class NewInspectionTest {
    private Device device;

    @Before
    public void start() throws Exception {
        // Resetting before sign-in gives each test the same starting figures, so counts such as
        // 0/4 points do not depend on the order the tests run in.
        Device.freshServer();
        // takePhoto, which every doPoint call uses, depends on photos being allowed here.
        MoreModules.allowPhotos();
        device = MoreModules.signedIn();
        device.run("tap 巡检");
        // Settling lets the module's first load finish before the screen check; describe() is the
        // failure message, so a wrong screen reports what was on display.
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof NewInspectionActivity);
    }

    /**
     * Reads a text from the current screen. The cast fails if the id belongs to a view that is not
     * a TextView, and the call throws if the current screen has no view with that id.
     */
    private String text(int id) {
        return ((TextView) device.current().findViewById(id)).getText().toString();
    }

    /** Downloads the bills in progress for offline work. */
    private void sync() throws Exception {
        device.run("tap 同步");
        device.settle(1500);
        assertEquals("同步成功", ShadowToast.getTextOfLatestToast());
    }

    /** Scans a point's code with the scan button (the scanner reads the code in view). */
    private void scan(String code) throws Exception {
        // The scanner takes its code from this system property, so it is set before the tap and
        // cleared after settling. Without the clear, a later scan in the same JVM would read the
        // old code.
        System.setProperty(QRCodeView.SCAN_TEXT_PROPERTY, code);
        device.run("tap 扫码巡检");
        device.settle(1500);
        System.clearProperty(QRCodeView.SCAN_TEXT_PROPERTY);
    }

    /** The photo button, then the camera answers. */
    private void takePhoto() throws Exception {
        // Taps the photo icon, chooses take-picture in the chooser, then has device answer as the
        // camera.
        device.run("tap iv_take_photo");
        device.run("tap 拍照");
        device.takePicture();
    }

    /** Does the scanned point: a photo, the temperature reading, save. */
    private void doPoint(String temperature) throws Exception {
        // The check comes first so that a failed scan shows up here, with the screen description,
        // rather than as a missing field.
        assertTrue(device.describe(), device.current() instanceof NewInspectionScanActivity);
        takePhoto();
        // The reading goes into the content field and is validated on save: a non-number or an
        // abnormal value gives a warning toast instead of the save toast, as the later tests show.
        device.run("type new_inspection_detail_item_content " + temperature);
        device.run("tap new_inspection_detail_item_save_btn");
        device.settle(500);
    }

    /**
     * Walks the server's inspection bills in order and returns the first whose pk_taskbill
     * matches, or null if none does, which makes the callers' chained get(...) throw.
     */
    private JsonObject serverBill(String pk) throws Exception {
        for (JsonElement b : Device.server().store.object("inspection").getAsJsonArray("bills")) {
            if (pk.equals(b.getAsJsonObject().get("pk_taskbill").getAsString())) return b.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void pointsDoneOfflineAreUploadedAndTheServerCountsThem() throws Exception {
        // the day's figures from the server: 4 points planned, none done; one bill in progress, one not started
        assertEquals("已打点/总点数\n0/4", text(R.id.new_inspection_pie_chart_top_view));
        assertEquals("1", text(R.id.new_inspection_main_doing_num));
        assertEquals("1", text(R.id.inspection_nobegin_num));

        sync();
        scan("XJP-1001");
        doPoint("25");
        // Only the first save's toast is asserted; the second point follows the same path.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        device.run("back");
        scan("XJP-1002");
        doPoint("22");
        device.run("back");
        assertTrue(device.describe(), device.current() instanceof NewInspectionActivity);
        // Both points belong to one bill, so the pending count is 1 bill, not 2 points.
        assertEquals("1", text(R.id.new_inspection_main_wait_commit_num));

        device.run("tap new_inspection_submit_btn");
        device.settle(3000);
        assertEquals("数据全部上传成功", ShadowToast.getTextOfLatestToast());

        JsonObject bill = serverBill("XJ001");
        assertEquals("已完成", bill.get("billstatus").getAsString());
        // Index 1 is the bill's second point, the one scanned as XJP-1002 and read as 22.
        JsonObject point = bill.getAsJsonArray("points").get(1).getAsJsonObject();
        assertNotNull(point.get("endtime").getAsString());
        // results is matched as serialized JSON text, so the check depends on test_results holding
        // the string "22" with exactly that key and quoting.
        assertTrue(point.get("results").toString(), point.get("results").toString().contains("\"test_results\":\"22\""));

        // the next figures come from the server again: both points done, nothing in progress, nothing left to submit
        device.run("tap new_inspection_right_time");
        // Stepping one period forward and then back makes the screen load its figures again, which
        // now show 2 of 4 points done.
        device.run("tap new_inspection_left_time");
        device.settle(1000);
        assertEquals("已打点/总点数\n2/4", text(R.id.new_inspection_pie_chart_top_view));
        assertEquals("0", text(R.id.new_inspection_main_doing_num));
        device.run("tap new_inspection_submit_btn");
        device.settle(1000);
        // After the upload nothing is left to submit, so the submit button only shows a toast.
        assertEquals("当前没有可提交巡检", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPartlyDoneBillIsUploadedWithItsMissNote() throws Exception {
        sync();
        scan("XJP-1001");
        doPoint("25");
        device.run("back");
        // Only one of the bill's points is done, so the submit first offers to write a miss note
        // for that bill.
        device.run("tap new_inspection_submit_btn");
        device.run("tap 填写漏检说明");
        device.settle(800);
        device.run("tap 1号楼日常巡检");
        device.settle(800);
        device.run("type new_inspection_abnormal_name_edit 配电房锁门");
        device.run("tap new_inspection_miss_submit");
        device.settle(800);
        // The saved note takes the user to the miss list, where the bill is shown by name.
        assertTrue(device.describe(), device.current() instanceof NewInspectionMissListActivity);
        MoreModules.assertShows(device, "1号楼日常巡检");
        device.run("back");
        // With the note written, the second submit uploads the bill, and the server's missmemo
        // holds the note text.
        device.run("tap new_inspection_submit_btn");
        device.settle(3000);
        assertEquals("数据全部上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject bill = serverBill("XJ001");
        assertEquals("配电房锁门", bill.get("missmemo").getAsString());
        // Index 0 is the point scanned as XJP-1001, the only one done.
        assertNotNull(bill.getAsJsonArray("points").get(0).getAsJsonObject().get("endtime").getAsString());
    }

    @Test
    public void aBatchTheServerRefusesIsKeptToSubmitAgain() throws Exception {
        sync();
        scan("XJP-1001");
        doPoint("25");
        device.run("back");
        scan("XJP-1002");
        doPoint("22");
        device.run("back");
        // Changing the bill's owner on the server makes the upload of XJ001 fail, so the toast
        // counts 0 uploaded and 1 failed.
        serverBill("XJ001").addProperty("userId", "U0003"); // the bill has meanwhile gone to a colleague
        device.run("tap new_inspection_submit_btn");
        device.settle(3000);
        assertEquals("数据上传0,失败1,可重新上传", ShadowToast.getTextOfLatestToast());
        // The failed bill's local rows stay in LitePal under pk_taskbill XJ001, so a later submit
        // can send them again.
        assertEquals(1, DataSupport.where("pk_taskbill = ?", "XJ001").count(NewInspectionDetaileBean.class));
    }

    @Test
    public void aReadingThatIsNotANumberIsAskedForAgain() throws Exception {
        sync();
        scan("XJP-1001");
        // A reading that is not a number is refused on save; the toast gives the position of the
        // item as the 2nd value.
        doPoint("正常");
        assertEquals("第2个巡检值请输入数字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderedBillTakesItsPointsInSequence() throws Exception {
        sync();
        // XJP-1002 is the bill's second point; scanning it first keeps the user on the main screen
        // with the no-match-or-out-of-order toast, while XJP-1001 afterwards opens the scan
        // screen.
        scan("XJP-1002");
        assertTrue(device.current() instanceof NewInspectionActivity);
        assertEquals("没有匹配到巡检点或没有按顺序进行扫码", ShadowToast.getTextOfLatestToast());
        scan("XJP-1001");
        assertTrue(device.describe(), device.current() instanceof NewInspectionScanActivity);
    }

    @Test
    public void aReadingOutsideTheNormalRangeNeedsAnExplanation() throws Exception {
        sync();
        scan("XJP-1001");
        // 40 falls in the abnormal range of the bill's second item, so save asks for an
        // explanation.
        doPoint("40");
        assertEquals("第2个巡检值处于异常范围，请填写巡检说明", ShadowToast.getTextOfLatestToast());
        device.run("back");
        // Nothing was saved, so no bill waits to be submitted.
        assertEquals("0", text(R.id.new_inspection_main_wait_commit_num));
    }

    @Test
    public void aRangeWithTheValueBetweenTwoGreaterThanSignsIsRead() throws Exception {
        // the abnormal band written around the value: 35 >value>10 (both bounds read, not the word "value")
        serverBill("XJ001").getAsJsonArray("stdjobtask").get(1).getAsJsonObject().addProperty("unusualscope", "35 >value>10 ");
        sync();
        scan("XJP-1001");
        // 25 lies between 10 and 35, so with this range it counts as abnormal, although the same
        // reading saved without a warning in the first test.
        doPoint("25");
        assertEquals("第2个巡检值处于异常范围，请填写巡检说明", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBillOfThePoolIsGrabbedAndBecomesMine() throws Exception {
        // Grabbing a pool bill sets the server's userId of XJ004 to the signed-in user U0001, and
        // the bill then appears under my inspections.
        device.run("tap 巡检工单池");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof NewInspectionPoolActivity);
        MoreModules.assertShows(device, "3号楼周末巡检");
        device.run("tap 抢单");
        device.settle(800);
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("U0001", serverBill("XJ004").get("userId").getAsString());
        device.run("back");
        device.run("tap 我的巡检");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof NewMyInspectionActivity);
        MoreModules.assertShows(device, "3号楼周末巡检");
    }

    @Test
    public void aMissedPointIsApprovedByTheApprover() throws Exception {
        // The review count shows one miss note waiting for approval.
        assertEquals("1", text(R.id.new_inspection_examine_num));
        device.run("tap 漏检审核");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof NewInspectionMissCheckListActivity);
        device.run("tap 4号楼日常巡检");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof NewInspectionMissCheckActivity);
        MoreModules.assertShows(device, "4号楼天台门锁住，无法到达");
        // Refusing without an opinion only gives a toast; the opinion is then typed and the note
        // approved, and the server's first approval records the state and the opinion.
        device.run("tap 拒绝");
        assertEquals("请填写审核意见", ShadowToast.getTextOfLatestToast());
        device.run("type new_inspection_abnormal_suggest_edit 已安排补检");
        device.run("tap 同意");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof NewInspectionMissCheckListActivity);
        JsonObject approval = Device.server().store.object("inspection").getAsJsonArray("approvals").get(0).getAsJsonObject();
        assertEquals("审核通过", approval.get("approval_state").getAsString());
        assertEquals("已安排补检", approval.get("opinions").getAsString());
    }

    @Test
    public void aBillOfMineIsTransferredToAColleague() throws Exception {
        device.run("tap 我的巡检");
        device.settle(800);
        device.run("tap new_my_inspection_turn_bill_btn");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof NewInspectionBillSelectPeopleActivity);
        // Confirming with nobody selected gives the please-choose-a-person toast.
        device.run("tap taldarex_right_title");
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
        // The found view is the name's text. Climbing parents stops at the first ancestor that
        // contains the checkbox, which is that person's row, so the click selects that person and
        // not the checkbox of another row.
        android.view.View row = device.find("王芳");
        while (row.findViewById(R.id.list_item_contact_member_select_check_box) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.list_item_contact_member_select_check_box).performClick();
        device.run("tap taldarex_right_title");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof NewMyInspectionActivity);
        // Counts the server bills that gained transferTo; exactly one should, and it must point to
        // the chosen colleague's key PSN002.
        int transferred = 0;
        for (JsonElement b : Device.server().store.object("inspection").getAsJsonArray("bills")) {
            if (b.getAsJsonObject().has("transferTo")) {
                assertEquals("PSN002", b.getAsJsonObject().get("transferTo").getAsString());
                transferred++;
            }
        }
        assertEquals(1, transferred);
    }
}
