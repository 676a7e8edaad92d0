/*
 * Drives the old-generation renovation screens on a Device that is signed in with photos allowed,
 * then checks the lists in the server store's oldRenovation object that the uploads change. Each
 * test starts from a fresh server. The inspection and rectification tests set the static
 * App.isOldAppModule through openOld, and the @After hook clears it again. Both of those tests
 * call sync first, because their screens start by offering the download. The last two tests build
 * the upload parameter objects directly and parse the JSON that their buildExterParameter entries
 * carry.
 */
package com.taldarex.wuye.renovation;

import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;
import com.taldarex.wuye.renovation.parameter.PostRenovationInspectParameter;
import com.taldarex.wuye.renovation.parameter.PostRenovationInspectionInfosParameter;
import com.taldarex.wuye.renovation.parameter.PostRenovationRecordsInfosPrameter;
import com.taldarex.wuye.renovation.parameter.PostRenovationRecordsItemPrameter;
import com.taldarex.wuye.renovation.parameter.PostRenovationRecordsParameter;
import com.taldarex.wuye.renovation.parameter.RenovationInspectionPointsParameter;
import com.taldarex.wuye.system.DataSynchronizationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 装修 of the old generation from 更多: 装修档案 downloaded and shown; with the old module list (App.isOldAppModule)
 * 装修巡检 and 装修整改 open this generation: an inspection with a rectification order, uploaded; an order handled.
 */
@RunWith(RobolectricTestRunner.class)
public class OldRenovationTest {
    private Device device;

    @Before
    public void start() throws Exception {
        // The order matters: the server is reset before MoreModules prepares photos and signs in,
        // so every test begins from the same seeded data.
        Device.freshServer();
        MoreModules.allowPhotos();
        device = MoreModules.signedIn();
    }

    @After
    public void newModuleList() {
        // A static flag outlives the test that set it, so it is put back to false for tests that
        // go through the new module list.
        App.isOldAppModule = false;
    }

    /** Opens a cell under 更多 as the old module list does (the flag the module list's answer sets). */
    private void openOld(String cell) throws Exception {
        // The flag is set before 更多 is tapped, so it is already in place when the cell's screen
        // opens.
        App.isOldAppModule = true;
        device.run("tap 更多");
        device.run("tap " + cell);
        device.settle(500);
    }

    /** Nothing on the phone yet: the module offers the sync screen with its box ticked, which downloads it. */
    private void sync() throws Exception {
        device.run("tap 确定");
        // Passing describe() as the message means that a wrong screen reports what was on it.
        assertTrue(device.describe(), device.current() instanceof DataSynchronizationActivity);
        device.run("tap 同步");
        // The long settle before back gives the download started by 同步 its time before the sync
        // screen is left.
        device.settle(1500);
        device.run("back");
        device.settle(300);
    }

    private static List<JsonObject> server(String key) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        // Reads one array of the store's oldRenovation object as a list of objects; an element
        // that is not an object makes getAsJsonObject throw.
        for (JsonElement e : Device.server().store.object("oldRenovation").getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private void scan(String code, String button) throws Exception {
        // The scan text travels through a JVM-wide system property named by
        // QRCodeView.SCAN_TEXT_PROPERTY; it is cleared after the tap so that a later scan never
        // reuses this code.
        System.setProperty(QRCodeView.SCAN_TEXT_PROPERTY, code);
        device.run("tap " + button);
        device.settle(500);
        System.clearProperty(QRCodeView.SCAN_TEXT_PROPERTY);
    }

    /** The add cell (the last) of a photo grid (its picture, where the cell handles it), then 拍照 and the camera. */
    private void addPhoto(String grid) throws Exception {
        GridView photos = (GridView) device.find(grid);
        // The add cell is the last adapter item: with no photo yet, the count is 1 and last is 0.
        int last = photos.getAdapter().getCount() - 1;
        // getChildAt takes a child index, which equals the adapter position only while the grid's
        // first visible cell is position 0.
        View cell = photos.getChildAt(last);
        View picture = cell.findViewById(R.id.image_item);
        // When the cell's picture has its own click listener, it is clicked there; otherwise a
        // grid item click is raised, with the position also passed as the id.
        if (picture != null && picture.hasOnClickListeners()) picture.performClick();
        else photos.performItemClick(cell, last, last);
        device.run("tap 拍照");
        device.takePicture();
    }

    @Test
    public void renovationFilesAreDownloadedListedAndShown() throws Exception {
        device.run("tap 更多");
        device.run("tap 装修档案");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof RenovationListActivity);
        // files under way only: the accepted one (2栋1单元101) is not downloaded
        MoreModules.assertShows(device, "单据编号:ZXSQ-2026-001", "装修进度:装修进行中", "房屋：1栋1单元102");
        // The whole screen text is checked, so the accepted file's house must appear nowhere on
        // it.
        assertTrue(device.describe(), !device.describe().contains("2栋1单元101"));
        device.run("tap 单据编号:ZXSQ-2026-002");
        assertTrue(device.describe(), device.current() instanceof RenovationDetaileActivity);
        MoreModules.assertShows(device, "单据状态:隐蔽工程验收待整体验收", "业主联系人:陈工", "装修批复单编号:ZXPF-002");
    }

    @Test
    public void inspectionWithARectificationOrderIsUploaded() throws Exception {
        openOld("装修巡检");
        assertTrue(device.describe(), device.current() instanceof RenovationInspectionMainActivity);
        sync();
        scan("ZXSQ-2026-002", "扫码巡检"); // its state is not 装修进行中: no inspection there
        // The first scan is refused with this toast; the second, for the file under way, opens the
        // inspection screen.
        assertEquals("没有该巡检点", ShadowToast.getTextOfLatestToast());
        scan("ZXSQ-2026-001", "扫码巡检");
        assertTrue(device.describe(), device.current() instanceof RenovationInspectionActivity);
        MoreModules.assertShows(device, "房屋：1栋1单元101", "巡检项：水电改造", "强弱电分管");

        device.run("tap 强弱电分管");
        device.run("tap 不合格");
        device.run("tap 完成");
        // Completing a failed item without a cause is refused, so the cause is then typed into the
        // dialog's field and 完成 is tapped again.
        assertEquals("不通过原因不能为空", ShadowToast.getTextOfLatestToast());
        device.run("type renovation_dialog_false_cause_content 强电线管未套管");
        device.run("tap 完成");

        device.run("tap 整改");
        assertTrue(device.describe(), device.current() instanceof RenovationRectifyActivity);
        device.run("tap 提交");
        // Submitting before a deadline is picked is refused; tapping the time field and then 确定
        // accepts whatever the picker shows.
        assertEquals("整改期限不能为空", ShadowToast.getTextOfLatestToast());
        device.run("tap renovation_rectify_time");
        device.run("tap 确定");
        device.run("type renovation_rectify_memo 强电线管补套管");
        addPhoto("renovation_rectify_photo");
        device.run("tap 提交");
        // The second 确定 answers the dialog that 提交 raises, after which the test expects to be back
        // on the inspection screen.
        device.run("tap 确定");
        assertTrue(device.describe(), device.current() instanceof RenovationInspectionActivity);
        device.run("tap 完成巡检");
        assertEquals("当前巡检保存成功", ShadowToast.getTextOfLatestToast());
        device.run("back");
        device.settle(300);

        // 提交 on the main screen uploads the saved inspection, after which the store must hold
        // exactly one patrol upload, for DC001.
        device.run("tap 提交");
        device.settle(1500);
        List<JsonObject> uploads = server("patrolUploads");
        assertEquals(1, uploads.size());
        assertEquals("DC001", uploads.get(0).get("pk_decorate").getAsString());
        assertTrue(uploads.get(0).get("points").getAsString().contains("强电线管未套管"));
        // The count of one comes from the single addPhoto call.
        assertEquals(1, uploads.get(0).get("pictures").getAsInt());
        // The new order is read at index 2 of reforms, where it is expected to land.
        JsonObject raised = server("reforms").get(2);
        assertEquals("强电线管补套管", raised.get("reformcontent").getAsString());
        assertEquals("未完成", raised.get("billstate").getAsString());
    }

    @Test
    public void rectificationOrderIsHandledWithAPhotoAndUploaded() throws Exception {
        openOld("装修整改");
        assertTrue(device.describe(), device.current() instanceof RenovationRecordsActivity);
        sync();
        MoreModules.assertShows(device, "单据编号:ZG-2026-001");
        device.run("tap 单据编号:ZG-2026-001");
        assertTrue(device.describe(), device.current() instanceof RenovationRecordsDetaileActivity);
        MoreModules.assertShows(device, "整改内容：卫生间防水未做闭水试验", "未完成");
        device.run("tap fixed_check_detail_type");
        device.run("tap 保存");
        // Saving without a photo is refused with this toast, so the photo is added before saving
        // again.
        assertEquals("整改图片不能为空!", ShadowToast.getTextOfLatestToast());
        addPhoto("renovation_detail_take_photo");
        device.run("tap 保存");
        device.settle(300);
        assertTrue(device.describe(), device.current() instanceof RenovationRecordsActivity);

        device.run("tap 提交");
        device.settle(1500);
        assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());
        // After the upload, the first entry of reforms is expected to be the order handled here,
        // now 已完成 and with a .jpg file name.
        JsonObject order = server("reforms").get(0);
        assertEquals("已完成", order.get("billstate").getAsString());
        assertTrue(order.get("file_name").getAsString().endsWith(".jpg"));
    }

    @Test
    public void rectificationRecordsGoUnderInfosAsAnArrayUnderTheirOwnKeys() {
        PostRenovationRecordsItemPrameter item = new PostRenovationRecordsItemPrameter("未完成", "", "装修", "2026-12-16",
                "2026-12-20", "DC001", "卫生间防水未做闭水试验", "PJ001", "", "DR001", "", "装修巡检");
        // The item list goes into an infos parameter whose data is a JSON object holding a records
        // array, not a bare array.
        String infos = new PostRenovationRecordsParameter(new PostRenovationRecordsInfosPrameter(
                Collections.singletonList(item))).buildExterParameter().get("infos").getData();
        JsonObject record = JsonParser.parseString(infos).getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("DC001", record.get("pk_decorate").getAsString());
        assertEquals("卫生间防水未做闭水试验", record.get("reformcontent").getAsString());
    }

    @Test
    public void inspectionRecordsAndTheirPointsGoUnderTheirOwnKeys() {
        PostRenovationInspectParameter inspect = new PostRenovationInspectParameter("巡检员", "PJ001", "8", "DP01",
                Collections.singletonList(new RenovationInspectionPointsParameter("1", "LS009", "U0009")), "装修巡检计划(APP端)", "DC001");
        // Here the records parameter holds the array itself, and each record's points field is a
        // string of JSON, so it is parsed a second time.
        String records = new PostRenovationInspectionInfosParameter(Collections.singletonList(inspect)).buildExterParameter().get("records").getData();
        JsonObject record = JsonParser.parseString(records).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("DC001", record.get("pk_decorate").getAsString());
        JsonObject point = JsonParser.parseString(record.get("points").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("LS009", point.get("accountcode").getAsString());
        assertEquals("U0009", point.get("userid").getAsString());
    }
}
