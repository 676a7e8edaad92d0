/*
 * Drives the SaaS renovation module from 更多 through a full login: inspection bills started, their
 * points checked by scanning and uploaded, a rectification rechecked with a photo, an acceptance
 * passed with a photo from the app's own camera, and bill transfers in both directions. `scan`
 * puts a code into a system property that the scanner view reads as its scan result. `takePhoto`
 * acts as the system camera for the image-capture intent. Each test then reads the server's store
 * to check the uploads.
 */
package com.taldarex.wuye.V2.saas_renovation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.CameraView.CameraActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationAcceptanceEditActivity;
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationInspectionListActivity;
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationInspectionDetailActivity;
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationInspectionPointActivity;
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationRectifyDetailActivity;
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationRectifyListActivity;
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationRectifyListFromPointActivity;
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationTransferContactListActivity;
import com.taldarex.wuye.V2.saas_renovation.activity.WaitingListFromTransferActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 装修管理 (SaaS generation) from 更多: inspection, rectification checks and acceptance, each scanned on site and uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RenovationTest {
    /**
     * Logged in and left on the 更多 page by `start`.
     */
    private Device device;

    /**
     * Starts from a fresh server with photo access allowed, then goes through the consent, intro
     * and login screens to 更多. Each test opens its own module from there.
     */
    @Before
    public void start() throws Exception {
        Device.freshServer();
        MoreModules.allowPhotos();
        device = new Device().launch();
        // The agreement and the intro screen must be passed before the login form appears.
        device.run("tap 同意");
        device.run("tap 立即体验");
        // The login form's check box is ticked before logging in.
        device.run("tap click_check_box");
        device.run("type et_login_phone 13800000001");
        device.run("type et_login_password 123456");
        device.run("tap btn_login");
        device.settle(300);
        device.run("tap 更多");
    }

    private void openInspection() throws Exception {
        device.run("tap 装修巡检");
        device.settle(300);
        // Every inspection path starts from this list.
        assertTrue(device.describe(), device.current() instanceof RenovationInspectionListActivity);
    }

    /** Scans a decoration bill's code with the 扫码巡检 card (the scanner reads the code in view). */
    private void scan(String code) throws Exception {
        // The default button is the 扫码巡检 card on the inspection list.
        scan(code, "扫码巡检");
    }

    /** Scans a code with the given scan button. */
    private void scan(String code, String button) throws Exception {
        // The scanner view reads this property as the text of the code in view. It is set before
        // the tap, so the scan started by the tap returns it.
        System.setProperty(QRCodeView.SCAN_TEXT_PROPERTY, code);
        device.run("tap " + button);
        device.settle(300);
        // Cleared after the settle, so a later scan does not see this code.
        System.clearProperty(QRCodeView.SCAN_TEXT_PROPERTY);
    }

    /**
     * Finds an inspection bill in the store by its "id". It returns null if there is none.
     */
    private static JsonObject serverBill(String id) throws Exception {
        for (JsonElement b : Device.server().store.array("renovationInspections")) {
            if (id.equals(b.getAsJsonObject().get("id").getAsString())) return b.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void inspectionStartedCheckedByScanningAndUploaded() throws Exception {
        openInspection();
        // The brackets match the whole tab label, so it counts exactly one bill not yet started.
        assertTrue(device.describe(), device.describe().contains("[未开始(1)]"));
        scan("ZX20261201"); // the bill of this code has not been started yet
        // A code scanned before its bill is started finds no point.
        assertEquals("未匹配到巡检点", ShadowToast.getTextOfLatestToast());
        device.run("tap 开始");
        device.settle(300);
        assertEquals("开始成功", ShadowToast.getTextOfLatestToast());
        // Starting changes the store's bill RB002 to RUNNING, and the list moves it under 进行中.
        assertEquals("RUNNING", serverBill("RB002").get("billState").getAsString());
        assertTrue(device.describe(), device.describe().contains("[进行中(1)]"));

        // the first point: its wall standard fails, with the reason
        scan("ZX20261201");
        // Scanning the started bill's code opens its first point.
        assertTrue(device.describe(), device.current() instanceof RenovationInspectionPointActivity);
        // the rectifications already raised on this decoration bill
        device.run("tap 已有整改");
        device.settle(300);
        assertTrue(device.describe(), device.current() instanceof RenovationRectifyListFromPointActivity);
        assertTrue(device.describe(), device.describe().contains("[ZG20261215001]"));
        device.run("back");
        device.run("tap 1.墙体拆改");
        // The point's standard is marked 不合格, which requires the reason typed next.
        device.run("tap radio_group");
        device.run("tap 不合格");
        device.run("type audit_reason_et 拆了承重墙");
        device.run("tap 确认");
        // a rectification reported from the point with a photo, sent with the bill
        device.run("tap 上报整改");
        // The deadline picker's offered time is accepted.
        device.run("tap choice_time_btn");
        device.run("tap 确定");
        device.run("type rectify_content_tv 砌回承重墙");
        takePhoto();
        device.run("tap 完成");
        device.settle(300);
        assertEquals("整改单保存成功", ShadowToast.getTextOfLatestToast());
        // Saves the point with its failed standard and the reported rectification.
        device.run("tap 保存");
        device.settle(300);
        assertEquals("保存巡检数据成功", ShadowToast.getTextOfLatestToast());
        // the second point passes as it stands, which finishes the bill
        scan("ZX20261203");
        device.run("tap 保存");
        device.settle(300);
        // With both points saved, the bill counts as finished.
        assertTrue(device.describe(), device.describe().contains("[已完成(1)]"));

        device.run("tap submit_btn");
        device.settle(500);
        assertEquals("巡检数据上传成功", ShadowToast.getTextOfLatestToast());
        // After the upload the finished tab is empty, since the bill left the local list.
        assertTrue(device.describe(), device.describe().contains("[已完成(0)]"));
        JsonObject bill = serverBill("RB002");
        assertEquals("COMPLETED", bill.get("billState").getAsString());
        JsonObject sent = Device.server().store.array("renovationSubmissions").get(0).getAsJsonObject();
        // The first point in the uploaded bill is RP021, the one with the failed wall standard.
        JsonObject point = sent.getAsJsonArray("decorateBillInspectionPoints").get(0).getAsJsonObject();
        assertEquals("RP021", point.get("id").getAsString());
        assertEquals("COMPLETE", point.get("inspectionResult").getAsString());
        JsonObject wall = point.getAsJsonArray("decorateBillInspectionDetailsList").get(0).getAsJsonObject();
        // The failed standard is sent with `result` false and the typed reason.
        assertFalse(wall.get("result").getAsBoolean());
        assertEquals("拆了承重墙", wall.get("nopassReason").getAsString());
        JsonObject water = point.getAsJsonArray("decorateBillInspectionDetailsList").get(1).getAsJsonObject();
        assertTrue(water.get("result").getAsBoolean());
        // The rectification is found by its content, "concent" being the store's field name.
        JsonObject reported = Device.server().store.find("renovationRectifies", "concent", "砌回承重墙");
        assertEquals("ZX20261201", reported.get("sourceId").getAsString());
        // `toString` of the JSON array gives its JSON text, so the photo's uploaded file id must
        // be "1".
        assertEquals("[\"1\"]", reported.get("fileIds").toString());
        assertTrue(reported.toString(), reported.getAsJsonArray("fileDocs").get(0).getAsJsonObject().get("filePath").getAsString().endsWith("/files/f1.jpg")); // the photo, where it is served
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        // The code must be ZG, today as yyyyMMdd, then exactly three digits.
        assertTrue(reported.toString(), reported.get("code").getAsString().matches("ZG" + today + "\\d{3}")); // numbered as the seeded ones
    }

    /** The camera's part: the app asks for a picture into a file; the camera writes it and answers OK. */
    private void takePhoto() throws Exception {
        // The first 拍照 picks the system camera option, which starts an image-capture activity for
        // a result.
        device.run("tap 添加照片");
        device.run("tap 拍照");
        Activity screen = device.current();
        // Takes the intent the screen started for a result from the shadow's queue, so the result
        // can be sent back to that same intent.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written into the app's external pictures directory under the output URI's
        // last path segment, where the app expects the file.
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // A 64×48 ARGB_8888 bitmap is saved as JPEG at quality 90, giving a real image file to
            // upload.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // `RESULT_OK` with no data intent, because the picture is already in the requested file.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        device.settle(500);
    }

    @Test
    public void rectificationCheckedOnSiteWithAPhotoAndUploaded() throws Exception {
        device.run("tap 装修整改");
        device.settle(300);
        assertTrue(device.describe(), device.current() instanceof RenovationRectifyListActivity);
        // 同步 asks for confirmation before loading the rectification bills.
        device.run("tap 同步");
        device.run("tap 确认");
        device.settle(300);
        assertTrue(device.describe(), device.describe().contains("[ZG20261215001]"));

        // The rectification list has its own scan icon, so the button is passed explicitly.
        scan("ZX20261201", "iv_scan_icon");
        assertTrue(device.describe(), device.current() instanceof RenovationRectifyDetailActivity);
        device.run("tap 不通过");
        device.run("type check_condition_tv 防水层仍有渗漏");
        device.run("tap 确定");
        // A failed check cannot be saved until a photo is attached.
        assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());
        takePhoto();
        device.run("tap 确定");
        device.settle(300);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        device.run("tap btn_submit");
        device.settle(500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // the photo went up first, and the failed check names it
        assertEquals(1, Device.server().store.array("renovationFiles").size());
        JsonObject rectify = Device.server().store.find("renovationRectifies", "id", "RF1");
        // A failed recheck leaves the rectification as 未完成.
        assertEquals("未完成", rectify.get("billState").getAsString());
        JsonObject check = rectify.getAsJsonArray("decorateBillDecreformInspectInfos").get(0).getAsJsonObject();
        // `inspectResult` 0 marks the failed check, and its situation is the typed text.
        assertEquals(0, check.get("inspectResult").getAsInt());
        assertEquals("防水层仍有渗漏", check.get("inspectSituation").getAsString());
        assertEquals("[\"1\"]", check.get("fileIds").toString());
    }
    @Test
    public void acceptancePassedWithAPhotoFromTheCameraAndUploaded() throws Exception {
        device.run("tap 装修验收");
        // Syncing loads the acceptance bills. The seeded one must then be listed.
        device.run("tap sync_btn");
        device.run("tap 确认");
        device.settle(300);
        assertTrue(device.describe(), device.describe().contains("[YS20261216001]"));
        scan("ZX20261201", "iv_scan_icon");
        assertTrue(device.describe(), device.current() instanceof RenovationAcceptanceEditActivity);
        // both items pass (each item is a page of the pager)
        ViewGroup pages = (ViewGroup) device.find("card_view");
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).findViewById(R.id.radio_button_yes).performClick();
        }
        device.run("tap 保存");
        // Passing items is not enough to save: a picture is required.
        assertEquals("图片不能为空", ShadowToast.getTextOfLatestToast());

        // the app's camera: the preview's surface comes up as it shows, a shot, then 保存 writes it for the form
        device.run("tap 添加照片");
        device.run("tap 拍照");
        assertTrue(device.describe(), device.current() instanceof CameraActivity);
        // This 拍照 is the shutter on `CameraActivity`, and the next 保存 writes the shot and returns
        // to the form.
        device.run("tap 拍照");
        device.run("tap 保存");
        assertTrue(device.describe(), device.current() instanceof RenovationAcceptanceEditActivity);
        device.run("tap 保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // 已完成 marks the acceptance done before it is submitted.
        device.run("tap 已完成");
        device.run("tap btn_submit");
        device.settle(500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已完成", Device.server().store.find("renovationAcceptances", "billId", "ZX20261201").get("billState").getAsString());
        JsonObject sent = Device.server().store.array("renovationAcceptanceUploads").get(0).getAsJsonObject();
        // The upload carries a passing `checkresult` and the id list of the single uploaded file.
        assertTrue(sent.get("checkresult").getAsBoolean());
        assertEquals("[\"1\"]", sent.get("ids").toString());
        assertEquals(1, Device.server().store.array("renovationFiles").size());
    }

    @Test
    public void billTransferredAndCancelledAPointAbnormalTheRestMissedAndAHandedBillAccepted() throws Exception {
        openInspection();
        device.run("tap 开始");
        device.settle(300);
        device.run("tap 进行中(1)");
        // The existing comment names the row by its point count, 2, which is shown in it.
        device.run("tap 2"); // the bill's row (two points)
        device.settle(300);
        assertTrue(device.describe(), device.current() instanceof RenovationInspectionDetailActivity);
        device.run("tap 转单");
        device.settle(300);
        assertTrue(device.describe(), device.current() instanceof RenovationTransferContactListActivity);
        device.run("tap btn_confirm");
        // Confirming without a contact is refused with a toast.
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
        device.run("tap 王芳");
        device.run("tap btn_confirm");
        device.settle(300);
        // The transfer is read from the store once. The later assertions read the same object, so
        // they rely on the server changing it in place.
        JsonObject transfer = Device.server().store.array("renovationTransfers").get(0).getAsJsonObject();
        assertEquals("U0003", transfer.get("receiveId").getAsString());
        assertEquals("WAIT", transfer.get("transferStatus").getAsString());
        // While a transfer waits, the bill carries `transfer` true.
        assertTrue(serverBill("RB002").get("transfer").getAsBoolean());

        device.run("tap 2");
        device.settle(300);
        device.run("tap 取消转单");
        device.settle(300);
        // Cancelling sets the same transfer to CANCEL and clears the bill's flag.
        assertEquals("CANCEL", transfer.get("transferStatus").getAsString());
        assertFalse(serverBill("RB002").get("transfer").getAsBoolean());

        // a point seen without scanning: an abnormal event
        device.run("tap 2");
        device.settle(300);
        // The point is opened from its row by address, without scanning it.
        device.run("tap 1栋1单元102");
        device.settle(300);
        device.run("tap 异常事件");
        device.settle(300);
        device.run("tap 施工噪音扰民");
        device.run("tap 提交");
        device.settle(300);
        // the other point was missed
        device.run("tap 2");
        device.settle(300);
        // 漏检结束 ends the bill with the remaining point missed, and the typed text is its
        // explanation.
        device.run("tap 漏检结束");
        device.run("type input_tv 业主不在家");
        device.run("tap 保存");
        device.settle(300);
        device.run("tap 已完成(1)");
        device.run("tap submit_btn");
        device.settle(500);
        assertEquals("巡检数据上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals("COMPLETED", serverBill("RB002").get("billState").getAsString());
        JsonObject sent = Device.server().store.array("renovationSubmissions").get(0).getAsJsonObject();
        JsonObject missed = sent.getAsJsonArray("decorateBillInspectionPoints").get(0).getAsJsonObject();
        // The missed point is sent first and the abnormal one second, each with its own reason
        // field.
        assertEquals("MISS_INSPECTION", missed.get("inspectionResult").getAsString());
        assertEquals("业主不在家", missed.get("inspectorExplain").getAsString());
        JsonObject abnormal = sent.getAsJsonArray("decorateBillInspectionPoints").get(1).getAsJsonObject();
        assertEquals("ABNORMAL", abnormal.get("inspectionResult").getAsString());
        assertEquals("施工噪音扰民", abnormal.get("abnormalReason").getAsString());

        // a bill 王芳 hands to this user waits under 转单待接单 until accepted
        JsonObject handed = serverBill("RB001").deepCopy();
        handed.addProperty("id", "RB003");
        handed.addProperty("personId", "U0003");
        Device.server().store.add("renovationInspections", handed);
        // A waiting transfer of RB003 from 王芳 to U0001 is added to the store.
        JsonObject toMe = new JsonObject();
        toMe.addProperty("id", "RT9");
        toMe.addProperty("inspectionId", "RB003");
        toMe.addProperty("transferName", "王芳");
        toMe.addProperty("receiveId", "U0001");
        toMe.addProperty("transferStatus", "WAIT");
        Device.server().store.add("renovationTransfers", toMe);
        // Going back and reopening the list makes the screen ask the server again, so it sees the
        // added transfer.
        device.run("back");
        openInspection();
        device.run("tap 转单待接单");
        device.settle(300);
        assertTrue(device.describe(), device.current() instanceof WaitingListFromTransferActivity);
        device.run("tap 同意");
        device.settle(300);
        // Accepting sets the transfer to PASS and makes U0001 the bill's person.
        assertEquals("PASS", toMe.get("transferStatus").getAsString());
        assertEquals("U0001", serverBill("RB003").get("personId").getAsString());
    }
}
