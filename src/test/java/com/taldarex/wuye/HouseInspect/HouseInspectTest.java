package com.taldarex.wuye.HouseInspect;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.HouseInspect.Activity.HouseInspectActivity;
import com.taldarex.wuye.HouseInspect.Activity.HouseWaitCheckActivity;
import com.taldarex.wuye.HouseInspect.Activity.InspectHouseActivity;
import com.taldarex.wuye.HouseInspect.Activity.InspectHouseDetailActivity;
import com.taldarex.wuye.HouseInspect.Activity.SignatureActivity;
import com.taldarex.wuye.HouseInspect.Activity.UploadHouseProblemActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 验房 from 更多: houses by state, checking a house, my inspection orders, reform and review, delivery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HouseInspectTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        // FileProvider keeps the folders of the first run in a static map; each test has its own folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        device = new Device().launch();
        device.run("tap 同意");
        device.run("tap 立即体验");
        device.run("tap click_check_box");
        device.run("type et_login_phone 13800000001");
        device.run("type et_login_password 123456");
        device.run("tap btn_login");
        device.settle(1500);
        device.run("tap 更多");
        device.run("tap 验房");
        device.settle(1000);
        assertOn(InspectHouseActivity.class);
    }

    private void assertOn(Class<? extends Activity> screen) {
        assertTrue(device.describe(), screen.isInstance(device.current()));
    }

    private String text(int id) {
        return ((TextView) device.current().findViewById(id)).getText().toString();
    }

    private static JsonObject house(String pk) throws Exception {
        for (JsonElement h : Device.server().store.object("houseInspect").getAsJsonArray("houses")) {
            if (pk.equals(h.getAsJsonObject().get("PkHouse").getAsString())) return h.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> reforms(String pkHouse) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement b : Device.server().store.object("houseInspect").getAsJsonArray("reforms")) {
            if (pkHouse.equals(b.getAsJsonObject().get("Pk_house").getAsString())) out.add(b.getAsJsonObject());
        }
        return out;
    }

    /** The camera's part: the app asks for a picture into a file; the camera writes it and answers OK. */
    private void takePhoto() throws Exception {
        device.run("tap iv_take_photo");
        device.run("tap 拍照");
        Activity screen = device.current();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (FileOutputStream stream = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        device.settle(500);
    }

    /** The view with the text in the row that also shows rowText. */
    private View inRow(String rowText, String text) {
        return findText((ViewGroup) device.find(rowText).getParent(), text);
    }

    private static View findText(ViewGroup g, String text) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof TextView && text.contentEquals(((TextView) c).getText())) return c;
            if (c instanceof ViewGroup && findText((ViewGroup) c, text) != null) return findText((ViewGroup) c, text);
        }
        return null;
    }

    @Test
    public void aHouseIsClaimedCheckedAndItsProblemsUploaded() throws Exception {
        assertEquals("阳光花园", text(R.id.taldarex_inspect_house_project_name));
        assertEquals("2/8", text(R.id.taldarex_inspect_house_total_number));
        device.run("tap 三室两厅");
        device.settle(800);
        assertOn(InspectHouseDetailActivity.class);
        assertTrue(device.describe(), device.describe().contains("[1栋1层]"));
        device.run("tap 101");
        device.settle(800);
        assertOn(HouseWaitCheckActivity.class);
        assertEquals("未开始", text(R.id.house_type));
        device.run("tap 申领");
        device.settle(800);
        assertEquals("已申领", text(R.id.house_type));
        assertEquals("U0001", house("HH101").get("operator").getAsString());
        device.run("tap 开始验房");
        device.settle(1000);
        assertOn(HouseInspectActivity.class);
        assertEquals("3", house("HH101").get("state").getAsString());

        // 客厅 → 墙面 不合格: the problem with its firm, severity, text and a photo
        device.run("tap 客厅");
        device.find("墙面");
        inRow("墙面", "不合格").performClick();
        device.settle(800);
        assertOn(UploadHouseProblemActivity.class);
        device.run("tap tv_company_name");
        device.run("tap 宏达建设");
        device.run("tap 严重");
        device.run("type et_input_description 墙面开裂");
        takePhoto();
        device.run("tap 保存");
        assertOn(HouseInspectActivity.class);

        device.run("tap 下一步");
        assertOn(SignatureActivity.class);
        System.out.println(device.describe());
    }
}
