/*
 * Exercises the equipment-maintenance module reached through 更多 on a tall screen configuration.
 * Before each test the server is prepared, photos are allowed, a user signs in and the module's
 * home screen opens. Tests then navigate by text or id taps and compare on-screen texts (text,
 * assertShows) with the server's "maintain" store (serverBill, uploads). The offline flow needs a
 * fixed order: download on the synchronization screen, reopen 我的工作 so its counts are re-read, pick
 * equipment by a scanned code, finish its items with a note and photos, then submit. takePhoto
 * plays the camera's side of an image-capture request.
 */
package com.taldarex.wuye.MaintainWork;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.MaintainWork.Activity.AnnualMaintainPlanActivity;
import com.taldarex.wuye.MaintainWork.Activity.CommissionMaintainActivity;
import com.taldarex.wuye.MaintainWork.Activity.MainMaintainWorkActivity;
import com.taldarex.wuye.MaintainWork.Activity.MaintainWorkStateActivity;
import com.taldarex.wuye.MaintainWork.Activity.MineMaintainActivity;
import com.taldarex.wuye.MaintainWork.Activity.MineMaintainDetailActivity;
import com.taldarex.wuye.MaintainWork.Activity.SelectOfEquipmentActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.system.enclosure.EnclosureListActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;
import com.taldarex.wuye.system.DataSynchronizationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 设备保养 through 更多: the home figures and plans, and my work: download, an equipment's items done, upload. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall phone: 更多 shows every group down to 设备维保
public class MaintainTest {
    /**
     * The simulated phone shared by the helpers, rebuilt for every test.
     */
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        // Photos are allowed before signing in, so later camera requests are not held up.
        MoreModules.allowPhotos();
        device = MoreModules.signedIn();
        device.run("tap 更多");
        device.run("tap 设备保养");
        // Every test begins on the maintenance home screen; failing here shows the description of
        // wherever the device ended up.
        assertOn(MainMaintainWorkActivity.class);
    }

    /**
     * isInstance also accepts subclasses of the given screen.
     */
    private void assertOn(Class<? extends Activity> screen) {
        assertTrue(device.describe(), screen.isInstance(device.current()));
    }

    private String text(int id) {
        // The id must name a TextView on the current screen, or the cast fails.
        return ((TextView) device.current().findViewById(id)).getText().toString();
    }

    private void assertShows(String... texts) {
        // Plain substring search, unlike bracketed whole-text matching, so a text is also found
        // inside a longer one.
        for (String t : texts) assertTrue(t + " in " + device.describe(), device.describe().contains(t));
    }

    /** The camera's part: the app asks for a picture into a file; the camera writes it and answers OK. */
    private void takePhoto(int grid) throws Exception {
        RecyclerView photos = device.current().findViewById(grid);
        // The add-photo cell is the grid's last child; its icon opens the chooser, from which 拍照
        // is picked.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.iv_take_photo).performClick();
        device.settle(300);
        device.run("tap 拍照");
        Activity screen = device.current();
        // Takes the capture request the chooser started; it must be an image-capture intent naming
        // an output Uri.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture file is placed in the app's external Pictures folder under the Uri's last
        // path segment, which is where this test expects the app to look for it.
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // A 64×48 ARGB bitmap compressed as JPEG at quality 90 gives a real, decodable image.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // The result carries no data intent, so the app has to read the picture from the file it
        // named.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        device.settle(300);
    }

    private JsonObject serverBill(String pk) throws Exception {
        // Linear search of the bills array by Pk_wo; it returns null when no bill matches.
        for (JsonElement b : Device.server().store.object("maintain").getAsJsonArray("bills")) {
            if (pk.equals(b.getAsJsonObject().get("Pk_wo").getAsString())) return b.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void homeFiguresAndPlansOfTheProject() throws Exception {
        assertEquals("阳光花园", text(R.id.taldarex_maintain_work_project));
        // the bills planned this year: all five seeded bills but on the first days of January
        int thisYear = 0;
        for (JsonElement b : Device.server().store.object("maintain").getAsJsonArray("bills")) {
            thisYear += b.getAsJsonObject().get("Plan_Start_Date").getAsString().startsWith(LocalDate.now().getYear() + "-") ? 1 : 0;
        }
        assertEquals("本年维保工单：" + thisYear, text(R.id.taldarex_maintain_work_count));
        device.run("tap 年度计划");
        assertOn(AnnualMaintainPlanActivity.class);
        assertShows("1. 电梯月度保养", "2. 生活水泵季度保养", "3. 消防泵月度保养");
        device.run("back");
        device.run("tap 本月计划");
        assertOn(CommissionMaintainActivity.class);
        assertEquals("本月维保工单：3", text(R.id.taldarex_maintain_work_bill_count));
        assertShows("电梯月度保养", "张伟");
    }

    @Test
    public void equipmentDoneOfflineIsUploaded() throws Exception {
        // no offline data yet: the screen offers the download
        device.run("tap 我的工作");
        assertOn(MaintainWorkStateActivity.class);
        // With no offline data, confirming the prompt leads to the synchronization screen.
        device.run("tap 确定");
        assertOn(DataSynchronizationActivity.class);
        device.run("tap data_synchonization_submit_btn");
        device.settle(1000);
        // the counts are read when the screen opens (Device restarts no screen below another)
        device.run("back");
        device.run("back");
        device.run("tap 我的工作");
        assertOn(MaintainWorkStateActivity.class);
        // Counts are shown in parentheses: two unfinished, one of them overdue, none finished.
        assertEquals("(2)", text(R.id.maintain_work_no_finish_number));
        assertEquals("(1)", text(R.id.maintain_work_no_finish_overtime_number));
        assertEquals("(0)", text(R.id.maintain_work_is_finish_number));

        device.run("tap maintain_work_no_finish");
        assertOn(MineMaintainActivity.class);
        assertShows("BY20261215001", "BY20261216001");
        // the scanned equipment is in both bills: pick the bill
        System.setProperty(QRCodeView.SCAN_TEXT_PROPERTY, "EQ001");
        device.run("tap 扫描设备");
        device.settle(500);
        System.clearProperty(QRCodeView.SCAN_TEXT_PROPERTY);
        assertOn(SelectOfEquipmentActivity.class);
        // EQ001 belongs to both bills, so a picker appears instead of the equipment page.
        assertShows("BY20261215001", "BY20261216001");
        device.run("tap BY20261215001");
        assertOn(MineMaintainDetailActivity.class);
        assertShows("设备名称：1号电梯", "检查曳引机运行声音", "检查厅门门锁");
        // the plan's attachments, and a fault of the equipment raised as a repair
        device.run("tap 查看附件");
        assertOn(EnclosureListActivity.class);
        assertShows("电梯保养规程.pdf");
        device.run("tap 电梯保养规程.pdf"); // the stand-in serves no such file: nothing is opened
        device.settle(1000);
        // The download fails with a toast and the list stays open.
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertOn(EnclosureListActivity.class);
        // once in the cache it opens without a download, and goes to a viewer as 7.0 and on let a file leave the app
        try (FileOutputStream pdf = new FileOutputStream(new File(ImageCacheUtils.getCacheFile(device.current()), "elevator-maintenance.pdf"))) {
            pdf.write("%PDF-1.4".getBytes());
        }
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure"); // as the system does for the app
        try {
            device.run("tap 电梯保养规程.pdf");
            device.settle(1000);
        } finally {
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }
        assertOn(EnclosureListActivity.class);
        device.run("back");
        device.run("tap 故障报修");
        assertOn(StartRepairActivity.class);
        // The repair screen is opened with the FROM extra set to the string "3".
        assertEquals("3", device.current().getIntent().getStringExtra("FROM"));
        device.run("back");

        // one item left undone needs a note, and both photos are asked for
        device.run("tap taldarex_maintain_work_finish");
        // Validation runs in order: with an item undone, the note is required first, then the
        // before-photo.
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        device.run("type taldarex_maintain_work_content 门锁待更换");
        device.run("tap taldarex_maintain_work_finish");
        assertEquals("请保养前拍照", ShadowToast.getTextOfLatestToast());
        // Only the first item is ticked, which is why the upload shows J00101 as Y and J00102 as
        // N.
        device.find("taldarex_maintain_equipment_item_finish").performClick(); // the first item's box, in its row
        takePhoto(R.id.taldarex_maintain_work_before_photo);
        takePhoto(R.id.taldarex_maintain_work_after_photo);
        device.run("tap taldarex_maintain_work_finish");
        // This save is local; the server sees nothing until the submit below.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        device.run("back");
        device.run("back");
        assertOn(MaintainWorkStateActivity.class);

        device.run("tap taldarex_maintain_work_submit_btn");
        device.settle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject bill = serverBill("MW001");
        // The bill stays 进行中 after this equipment's upload.
        assertEquals("进行中", bill.get("state").getAsString());
        JsonObject upload = Device.server().store.object("maintain").getAsJsonArray("uploads").get(0).getAsJsonObject();
        assertEquals("EQ001", upload.get("Pk_equip").getAsString());
        assertEquals("门锁待更换", upload.get("Memo").getAsString());
        // WorkJson is a string holding JSON, so the match depends on its exact key order and
        // spacing.
        assertTrue(upload.toString(), upload.get("WorkJson").getAsString().contains("{\"Pk_job\":\"J00101\",\"IsFinish\":\"Y\"}"));
        assertTrue(upload.toString(), upload.get("WorkJson").getAsString().contains("{\"Pk_job\":\"J00102\",\"IsFinish\":\"N\"}"));
    }

    @Test
    public void aRemarkStaysWithItsEquipmentWhenThePageChanges() throws Exception {
        device.run("tap 我的工作");
        device.run("tap 确定");
        device.run("tap data_synchonization_submit_btn");
        device.settle(1000);
        device.run("back");
        device.run("back");
        device.run("tap 我的工作");
        device.run("tap maintain_work_no_finish");
        // EQ002 is in one bill only: its page opens straight away
        System.setProperty(QRCodeView.SCAN_TEXT_PROPERTY, "EQ002");
        device.run("tap 扫描设备");
        device.settle(500);
        System.clearProperty(QRCodeView.SCAN_TEXT_PROPERTY);
        assertOn(MineMaintainDetailActivity.class);
        assertShows("设备名称：2号电梯");
        device.run("type taldarex_maintain_work_content 曳引机有异响");
        device.run("tap taldarex_maintain_work_image_left");
        device.settle(500);
        // After moving to the neighbouring page, the remark field is empty: the remark belongs to
        // EQ002's page only.
        assertEquals("", text(R.id.taldarex_maintain_work_content));
        device.run("tap taldarex_maintain_work_image_right");
        device.settle(500);
        // Returning to the page restores its remark.
        assertEquals("曳引机有异响", text(R.id.taldarex_maintain_work_content));
    }
}
