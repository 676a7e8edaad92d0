/*
 * Robolectric tests of the quality-check module, each starting from a reset server with photos
 * allowed and a signed-in device. open enters from the main grid, while the to-do test reaches its
 * screen from the to-do tab. Helpers read the pie chart's labels, wait for the sync's loading
 * marker to clear, answer the camera request with a real JPEG file, and draw frames so the side
 * drawer's animation can run. Results are checked on screen, in the local QualityAgencyInfo rows,
 * and in the server's quality bills, uploads and redo bills.
 */
package com.taldarex.wuye.V2.works.qualitycontrol;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.MaintainQualityActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QPIListActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QPIOrderSubmitActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QualityAgencyHistoryDetaileActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.RecheckOrderItemActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.RecheckQualityActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.TaskAgentsActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 品质核查 from the main screen's grid: the period's figures, the sync, a task checked and uploaded; the rectifications to handle from their to-do row; the QPI menu's rectification repairs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class QualityControlTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        MoreModules.allowPhotos();
        device = MoreModules.signedIn();
    }

    private void open() throws Exception {
        device.run("tap 品质核查");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof QualityControlMainActivity);
    }

    /** The pie's parts as shown: "已完成 0, 未开始 1, ..." */
    private String pie() {
        // Joins the labels of the chart's single data set in entry order; each label already
        // includes its count, as in the example above.
        PieData data = ((PieChart) device.current().findViewById(R.id.taldarex_quality_main_pie_chart)).getData();
        StringBuilder parts = new StringBuilder();
        for (int i = 0; i < data.getDataSet().getEntryCount(); i++) {
            parts.append(i > 0 ? ", " : "").append(data.getDataSet().getEntryForIndex(i).getLabel());
        }
        return parts.toString();
    }

    /** Uploads the finished checks, then downloads the standards and the tasks to do. */
    private void sync() throws Exception {
        device.tap("同步数据");
        // Settles in 100 ms steps while the loading marker is on screen, for at most 100 rounds;
        // if the marker never clears, the loop just ends and the next assertion fails.
        for (int i = 0; i < 100 && device.describe().contains("[正在加载...]"); i++) device.settle(100); // until its four steps are done
    }

    /** The camera's part: the app asks for a picture into a file; the camera writes it and answers OK. */
    private void takePhoto() throws Exception {
        device.run("tap iv_take_photo");
        device.run("tap 拍照");
        Activity screen = device.current();
        // Takes the camera intent that the screen started for a result; its EXTRA_OUTPUT Uri gives
        // the file name the test writes.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file goes into the app's external pictures folder and is named after the last
        // segment of that Uri.
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // A 64 by 48 ARGB bitmap compressed as JPEG at quality 90 gives a small but valid
            // image.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // RESULT_OK is returned for the same intent with no data; settling then lets the screen
        // take up the picture.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        device.settle(500);
    }

    /** The drawer slides as the screen draws its frames: a few frames drawn while time passes. */
    private void slide() throws Exception {
        View screen = device.current().getWindow().getDecorView();
        // The decor view must already be laid out, since createBitmap rejects a zero width or
        // height. Ten draws with 100 ms settled between them give about a second of animation.
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            screen.draw(new Canvas(frame));
            device.settle(100);
        }
    }

    /**
     * Finds a server quality bill by its Pk_bill key, or returns null.
     */
    private JsonObject serverBill(String pk) throws Exception {
        for (JsonElement b : Device.server().store.object("quality").getAsJsonArray("bills")) {
            if (pk.equals(b.getAsJsonObject().get("Pk_bill").getAsString())) return b.getAsJsonObject();
        }
        return null;
    }

    /**
     * Finds a server redo bill by PkQualityRedoBill, or returns null.
     */
    private JsonObject redoBill(String pk) throws Exception {
        for (JsonElement b : Device.server().store.object("quality").getAsJsonArray("redoBills")) {
            if (pk.equals(b.getAsJsonObject().get("PkQualityRedoBill").getAsString())) return b.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aTaskCheckedOfflineIsUploadedWithTheNextSync() throws Exception {
        open();
        // today: one bill not started, one past its end; this week also the one finished yesterday
        assertEquals("已完成 0, 未开始 1, 进行中 0, 已超时 1", pie());
        // The week view covers the earlier finished bill, so the finished count rises to 1.
        device.run("tap 周");
        assertTrue(pie(), pie().startsWith("已完成 1"));

        sync();
        // The sync stores the two tasks to do locally as QualityAgencyInfo rows.
        assertEquals(2, DataSupport.findAll(QualityAgencyInfo.class).size());
        device.run("tap QPI列表"); // 我的任务: the standards with their frequency
        assertTrue(device.describe(), device.describe().contains("[消防通道畅通]"));
        device.run("back");
        device.run("tap 任务代办");
        assertTrue(device.describe(), device.current() instanceof TaskAgentsActivity);
        assertTrue(device.describe(), device.describe().contains("[大堂地面清洁]"));
        device.run("tap 完成");
        assertTrue(device.describe(), device.current() instanceof QPIOrderSubmitActivity);
        device.run("tap qpi_order_submit");
        // Submitting without a photo is refused.
        assertEquals("附件不能为空", ShadowToast.getTextOfLatestToast());
        device.run("type quality_head_personal_input 大堂地面干净");
        takePhoto();
        device.run("tap qpi_order_submit");
        assertTrue(device.describe(), device.current() instanceof TaskAgentsActivity);
        // The finished task leaves the to-do list right away, before anything is uploaded.
        assertTrue(device.describe(), !device.describe().contains("[大堂地面清洁]"));

        while (!(device.current() instanceof QualityControlMainActivity)) device.run("back");
        // The upload happens only in the next sync from the main screen; QB001 then has a
        // finishtime, and the first upload carries the typed content.
        sync();
        JsonObject bill = serverBill("QB001");
        assertTrue(bill.toString(), bill.has("finishtime"));
        JsonObject upload = Device.server().store.object("quality").getAsJsonArray("uploads").get(0).getAsJsonObject();
        assertEquals("大堂地面干净", upload.get("CheckContent").getAsString());
        // the server no longer hands out the checked bill
        assertEquals(1, DataSupport.findAll(QualityAgencyInfo.class).size());
    }

    @Test
    public void aQpiOfTheListIsFinishedWithItsProjectAndAnOrderTakesItsQuestionType() throws Exception {
        open();
        sync();
        device.run("tap QPI列表");
        device.run("tap taldarex_quality_qpi_list_finish@大堂地面清洁");
        device.run("type quality_head_personal_input 大堂地面干净");
        takePhoto();
        // The project has to be chosen before submit; returning to the QPI list shows the
        // submission was accepted.
        device.run("tap quality_head_project_name");
        device.run("tap 阳光花园");
        device.run("tap qpi_order_submit");
        assertTrue(device.describe(), device.current() instanceof QPIListActivity);
        device.run("tap 指令@消防通道畅通");
        device.run("type quality_head_personal_input 消防通道有纸箱");
        // With rectification ticked and a question type picked, submit stops at the next missing
        // field, the follower.
        device.run("tap cb_rectify");
        device.run("tap qpi_order_recheck_question_type");
        device.run("tap 秩序");
        device.run("tap qpi_order_recheck_submit");
        assertEquals("跟进人不能为空", ShadowToast.getTextOfLatestToast()); // the question type is taken
        device.run("back");
    }

    @Test
    public void aToDoRowOfRectificationsOpensTheOnesToHandle() throws Exception {
        // This test does not call open: the rectifications screen is reached from the main
        // screen's to-do tab.
        device.run("tap main_fragment_daiban");
        device.run("tap 品质整改复核");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof RecheckQualityActivity);
        // to handle, not handled yet, this month: the one of yesterday, not the one handled already
        assertTrue(device.describe(), device.describe().contains("[ZG20261216001]"));
        assertTrue(device.describe(), !device.describe().contains("ZG20261203002"));

        device.run("tap ZG20261216001");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof RecheckOrderItemActivity);
        device.run("type qpi_order_recheck_edit_submit 已重新清洁");
        device.run("tap qpi_order_recheck_item_submit");
        // A handling without a picture is refused; the toast text ends in a space, and the
        // assertion matches it exactly.
        assertEquals("图片不可为空 ", ShadowToast.getTextOfLatestToast());
        // The item shows its problem text, and no field shows the literal text null.
        assertTrue(device.describe(), device.describe().contains("[大堂地面有污渍]") && !device.describe().contains("null"));

        device.run("tap 历史纪录");
        // The history lists an earlier round that failed recheck; its detail shows that round's
        // bill.
        assertTrue(device.describe(), device.describe().contains("[复核不通过]"));
        device.run("tap 复核不通过");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof QualityAgencyHistoryDetaileActivity);
        assertTrue(device.describe(), device.describe().contains("[消防通道堆放杂物]") && !device.describe().contains("null")); // the earlier round's bill
        while (!(device.current() instanceof RecheckQualityActivity)) device.run("back");

        // The item is opened again and its content typed again before the photo is added through
        // the grid.
        device.run("tap ZG20261216001");
        device.settle(1000);
        device.run("type qpi_order_recheck_edit_submit 已重新清洁");
        device.run("tap more_work_image_item"); // the photo grid's add cell
        device.run("tap 拍照");
        device.takePicture();
        device.run("tap qpi_order_recheck_item_submit");
        device.settle(1500);
        // The server's redo bill QR001 receives DisposeData holding the typed content and one
        // image.
        JsonObject dispose = redoBill("QR001").getAsJsonObject("DisposeData");
        assertEquals("已重新清洁", dispose.get("FinishContent").getAsString());
        assertEquals(1, dispose.getAsJsonArray("FinishImages").size());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(device.describe(), device.current() instanceof RecheckQualityActivity);
        // Once handled, the rectification drops out of the list to handle.
        assertTrue(device.describe(), !device.describe().contains("ZG20261216001")); // handled: no longer to handle
    }

    @Test
    public void theQpiMenusRectificationRepairsOpenTheRepairOrder() throws Exception {
        open();
        device.run("tap QPI列表");
        assertTrue(device.describe(), device.current() instanceof QPIListActivity);
        device.run("tap 菜单");
        // Frames are drawn so the drawer's opening animation runs before its entry is tapped.
        slide();
        device.run("tap 整改维修");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof MaintainQualityActivity);
        // not finished, this week: the repair order raised for today's rectification
        assertEquals("WB005", redoBill("QR003").get("workBill").getAsString());
        assertTrue(device.describe(), device.describe().contains("[BX20261216004]"));
        assertTrue(device.describe(), device.describe().contains("[3栋消防栓漏水]"));
        device.run("tap BX20261216004");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof WorkOrderDetailActivity);
        assertTrue(device.describe(), device.describe().contains("3栋消防栓漏水"));
    }
}
