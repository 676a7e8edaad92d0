/*
 * Walks one 查验 order from the to-do list to its upload against fresh server data, with photos
 * allowed and the user signed in. A failing standard is refused until it has a description, then
 * gets two photos; a passing standard gets one. Both points are completed, the order is left and
 * 提交 sends it. The test then checks the server's stored upload for its frequency, its first result
 * and its picture count. Finally it reopens the order's points to confirm each item kept its own
 * photos. takePhoto plays the camera's side of the app's capture request.
 */
package com.taldarex.wuye.V2.works.examine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taldarex.wuye.V2.works.examine.activity.ExamineMyPointActivity;
import com.taldarex.wuye.V2.works.examine.activity.ExamineOrderDetailActivity;
import com.taldarex.wuye.V2.works.examine.activity.ExamineStandardDetailActivity;
import com.taldarex.wuye.V2.works.examine.activity.ExamineStandardItemActivity;
import com.taldarex.wuye.V2.works.examine.activity.ExamineWaitCheckActivity;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 查验 through 更多: the orders to do, a point's standards scored with a photo, the order uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ExamineTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        MoreModules.allowPhotos();
        device = MoreModules.signedIn();
        device.run("tap 更多");
        device.run("tap 查验");
        device.settle(1500);
        // The device description is the failure message, so a wrong screen is reported along with
        // what the device showed.
        assertTrue(device.describe(), device.current() instanceof ExamineWaitCheckActivity);
    }

    /**
     * Asserts only the class of the screen in front, with the same device description on failure,
     * and does nothing else.
     */
    private void on(Class<? extends Activity> screen) {
        assertTrue(device.describe(), screen.isInstance(device.current()));
    }

    /** The camera's part: the app asks for a picture into a file; the camera writes it and answers OK. */
    private void takePhoto(String cell) throws Exception {
        device.run("tap " + cell);
        device.run("tap 拍照");
        Activity screen = device.current();
        // Robolectric keeps the activities started for a result, and this takes the next one, so
        // each takePhoto call consumes exactly one capture request.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture goes into the app's external pictures directory under the last path segment
        // of the output URI the app asked for.
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // Any small valid JPEG will do: a blank 64 by 48 bitmap at quality 90.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // The result carries no data intent, because with EXTRA_OUTPUT the picture is in the file
        // rather than in the result.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        device.settle(500);
    }

    @Test
    public void anOrderScoredOfflineIsUploaded() throws Exception {
        // The latest toast here comes from the sync run when 查验 opened in start.
        assertEquals("同步数据成功", ShadowToast.getTextOfLatestToast());
        device.run("tap 保洁周检查单");
        on(ExamineOrderDetailActivity.class);
        device.run("tap 1栋大堂");
        on(ExamineStandardDetailActivity.class);
        device.run("tap 地面清洁");
        on(ExamineStandardItemActivity.class);
        // The standard is marked as failed with no description yet, so the save below is refused
        // with 内容不可为空.
        device.run("tap act_examine_standard_false");
        device.run("tap act_examine_standard_save");
        assertEquals("内容不可为空", ShadowToast.getTextOfLatestToast());
        device.run("type act_examine_standard_item_describe 门口有水渍");
        takePhoto("more_work_image_item");
        // The second image cell of the same standard, which gives 地面清洁 two photos.
        takePhoto("more_work_image_item#2");
        device.run("tap act_examine_standard_save");
        on(ExamineStandardDetailActivity.class);
        device.run("tap 住户投诉");
        device.run("tap act_examine_standard_true");
        device.run("type act_examine_standard_item_describe 有噪音投诉");
        takePhoto("more_work_image_item");
        device.run("tap act_examine_standard_save");
        device.run("tap 全部完成");
        device.run("back");
        on(ExamineOrderDetailActivity.class);
        device.run("tap 2栋大堂");
        device.run("tap 全部完成");
        device.run("back");
        // leaving the order by its title's back arrow marks it done once all its points are
        device.run("tap taldarex_back");
        on(ExamineWaitCheckActivity.class);

        device.run("tap 提交");
        device.settle(2000);
        // 没有查验单 after the upload shows that the waiting list is now empty.
        assertEquals("没有查验单", ShadowToast.getTextOfLatestToast());
        JsonObject upload = Device.server().store.object("examine").getAsJsonArray("uploads").get(0).getAsJsonObject();
        assertEquals("FQ001", upload.get("Pk_frequence").getAsString());
        JsonObject floor = upload.getAsJsonArray("ExPoint").get(0).getAsJsonObject().getAsJsonArray("EpParameter").get(0).getAsJsonObject();
        // 地面清洁 is the first parameter of the first point and was marked false, so it is stored as
        // N.
        assertEquals("N", floor.get("RtSON").getAsString());
        assertEquals("门口有水渍", floor.get("Description").getAsString());
        // Three pictures: two for 地面清洁 and one for 住户投诉.
        assertEquals(upload.toString(), 3, upload.getAsJsonObject("pictures").size());
        // its points as a done order's screen reads them: each item with its own photos
        ExamineMyPointActivity.startAction(device.current(), new Gson().fromJson(Device.server().store.object("examine").getAsJsonArray("orders").get(0), ExamOrderBean.class));
        device.settle(1500);
        device.run("tap 1栋大堂");
        List<EpParameter> params = ((ExPoint) device.current().getIntent().getSerializableExtra("ExPoint")).getParam();
        // Two photos for the first item and one for the second, as taken above, so the photos were
        // not pooled across items.
        assertEquals(2, params.get(0).getPicture().size());
        assertEquals(1, params.get(1).getPicture().size());
    }
}
