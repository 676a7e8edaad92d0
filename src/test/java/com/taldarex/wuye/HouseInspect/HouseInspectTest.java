/*
 * End-to-end tests of the 验房 flows, run on a 1000dp-tall screen. Each test launches the app, logs
 * in with a phone and password and opens 更多 → 验房. The private helpers tap, back, tapInRow,
 * findText, sign and takePhoto drive the screens, each waiting 300 ms after acting. house() and
 * reforms() read the houseInspect arrays in the server's store, so each test asserts on what the
 * app sent: a house's state value, its claim operator, its reform bills and its delivery record.
 * The tests cover claiming and checking a house with a problem, passing one without problems,
 * finishing reform and review, and delivery with readings and two signatures.
 */
package com.taldarex.wuye.HouseInspect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.HouseInspect.Activity.HouseInspectActivity;
import com.taldarex.wuye.HouseInspect.Activity.HousePayActivity;
import com.taldarex.wuye.HouseInspect.Activity.MyInspectOrderActivity;
import com.taldarex.wuye.HouseInspect.Activity.RectificationActivity;
import com.taldarex.wuye.HouseInspect.Activity.RectificationDetailActivity;
import com.taldarex.wuye.HouseInspect.Activity.ReviewActivity;
import com.taldarex.wuye.HouseInspect.Activity.HouseWaitCheckActivity;
import com.taldarex.wuye.HouseInspect.Activity.InspectHouseActivity;
import com.taldarex.wuye.HouseInspect.Activity.InspectHouseDetailActivity;
import com.taldarex.wuye.HouseInspect.Activity.SignatureActivity;
import com.taldarex.wuye.HouseInspect.Activity.UploadHouseProblemActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.workorders.UserSignActivity;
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
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        MoreModules.allowPhotos();
        device = new Device().launch();
        device.run("tap 同意");
        device.run("tap 立即体验");
        device.tap("click_check_box");
        device.type("et_login_phone", "13800000001");
        device.type("et_login_password", "123456");
        // Lets the typed fields settle before the login tap reads them.
        device.settle(300);
        // Each step goes through Device.run; the 1000 ms wait lets the login answer arrive before
        // 更多 is tapped.
        for (String step : new String[]{"tap btn_login", "wait 1000", "tap 更多", "tap 验房"}) {
            device.run(step);
        }
        assertOn(InspectHouseActivity.class);
    }

    private void assertOn(Class<? extends Activity> screen) {
        // describe() is the failure message, so a wrong screen reports what was on screen.
        assertTrue(device.describe(), screen.isInstance(device.current()));
    }

    private String text(int id) {
        // Reads the view by id on the current screen; it fails with an exception if the id is
        // absent or the view is not a TextView.
        return ((TextView) device.current().findViewById(id)).getText().toString();
    }

    /**
     * Linear scan of the houses array by PkHouse; returns null when no house matches, so a
     * caller's .get would then throw.
     */
    private static JsonObject house(String pk) throws Exception {
        for (JsonElement h : Device.server().store.object("houseInspect").getAsJsonArray("houses")) {
            if (pk.equals(h.getAsJsonObject().get("PkHouse").getAsString())) return h.getAsJsonObject();
        }
        return null;
    }

    /**
     * Collects every bill whose Pk_house matches, in store order; an empty list means no bills,
     * which the passing test relies on.
     */
    private static List<JsonObject> reforms(String pkHouse) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement b : Device.server().store.object("houseInspect").getAsJsonArray("reforms")) {
            if (pkHouse.equals(b.getAsJsonObject().get("Pk_house").getAsString())) out.add(b.getAsJsonObject());
        }
        return out;
    }

    /** The camera's part: the app asks for a picture into a file; the camera writes it and answers OK. */
    private void takePhoto() throws Exception {
        tap("iv_take_photo");
        tap("拍照");
        Activity screen = device.current();
        // The screen must have started the capture intent for a result; this takes that request
        // and checks its action.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes into the app's external Pictures folder under the file name taken from the Uri's
        // last segment, so the app finds a real 64×48 JPEG where it asked for one.
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (FileOutputStream stream = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // The result carries null data, so the app has to read the picture from the Uri it
        // supplied, not from the returned intent.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
    }

    /** Taps, then lets the screen and the stand-in answer (a shorter wait than Device.run's). */
    private void tap(String idOrText) throws Exception {
        device.tap(idOrText);
        device.settle(300);
    }

    private void back() throws Exception {
        // Calls onBackPressed on the current screen directly, then waits like tap().
        device.current().onBackPressed();
        device.settle(300);
    }

    /** Taps the view with the text in the row that also shows rowText. */
    private void tapInRow(String rowText, String text) throws Exception {
        // Only the parent of the rowText view is searched, so the target must share that parent's
        // subtree; if it is not found, findText returns null and performClick throws.
        findText((ViewGroup) device.find(rowText).getParent(), text).performClick();
        device.settle(300);
    }

    private static View findText(ViewGroup g, String text) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            // contentEquals matches the whole text exactly, so a label that merely contains the
            // text is not taken.
            if (c instanceof TextView && text.contentEquals(((TextView) c).getText())) return c;
            // Depth-first search in child order, where the first match wins; on a hit in a subtree
            // it searches that subtree again to return the view.
            if (c instanceof ViewGroup && findText((ViewGroup) c, text) != null) return findText((ViewGroup) c, text);
        }
        return null;
    }

    /** A stroke on the signature pad, then 确认 saves it. */
    private void sign() throws Exception {
        View pad = device.find("signature_pad");
        // All four events share the down time t and follow it by 0, 50, 100 and 150 ms, drawing
        // one stroke from (20,20) through (80,60) to (140,40). The closing ACTION_UP ends the
        // stroke.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 140, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 140, 40, 0));
        tap("taldarex_user_sign_submit");
    }

    @Test
    public void aHouseIsClaimedCheckedAndItsProblemsUploaded() throws Exception {
        assertEquals("阳光花园", text(R.id.taldarex_inspect_house_project_name));
        assertEquals("2/8", text(R.id.taldarex_inspect_house_total_number));
        tap("三室两厅");
        assertOn(InspectHouseDetailActivity.class);
        assertTrue(device.describe(), device.describe().contains("[1栋1层]"));
        // a house another inspector claimed: who has it, and nothing to do here
        tap("103");
        assertOn(HouseWaitCheckActivity.class);
        assertEquals("王芳", text(R.id.house_wait_check_applicant));
        // On another inspector's house the action buttons are hidden.
        assertEquals(View.GONE, device.current().findViewById(R.id.taldarex_btn_layout).getVisibility());
        back();
        tap("101");
        assertOn(HouseWaitCheckActivity.class);
        assertEquals("未开始", text(R.id.house_type));
        tap("申领");
        assertEquals("已申领", text(R.id.house_type));
        // Claiming writes the operator U0001 onto the house in the store.
        assertEquals("U0001", house("HH101").get("operator").getAsString());
        tap("开始验房");
        assertOn(HouseInspectActivity.class);
        // Starting the inspection moves the house's state to 3.
        assertEquals("3", house("HH101").get("state").getAsString());

        // 客厅 → 墙面 不合格: the problem with its firm, severity, text and a photo
        tap("客厅");
        // Confirms the 墙面 row is shown after opening 客厅, before tapping inside that row.
        device.find("墙面");
        tapInRow("墙面", "不合格");
        assertOn(UploadHouseProblemActivity.class);
        tap("tv_company_name");
        tap("宏达建设");
        tap("严重");
        device.type("et_input_description", "墙面开裂");
        takePhoto();
        tap("保存");
        assertOn(HouseInspectActivity.class);

        tap("下一步");
        assertOn(SignatureActivity.class);
        tap("查看问题");
        assertTrue(device.describe(), device.describe().contains("[墙面开裂]"));
        back();
        tap("问题上报");
        // Reporting before signing is refused; after sign() the same button succeeds.
        assertEquals("请签名并确认", ShadowToast.getTextOfLatestToast());
        sign();
        assertEquals("签名已保存", ShadowToast.getTextOfLatestToast());
        tap("问题上报");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertOn(InspectHouseActivity.class);

        // the house waits for reform: one bill, for 墙面 in 客厅, to 宏达建设
        assertEquals("4", house("HH101").get("state").getAsString());
        List<JsonObject> bills = reforms("HH101");
        assertEquals(1, bills.size());
        assertEquals("墙面", bills.get(0).get("InspectionitemName").getAsString());
        assertEquals("客厅", bills.get(0).get("HousetypeName").getAsString());
        assertEquals("宏达建设", bills.get(0).get("Supplier").getAsString());
        assertEquals("严重", bills.get(0).get("Severity").getAsString());
        assertEquals("墙面开裂", bills.get(0).get("Content").getAsString());
        // PicName is a comma-separated list, so one photo gives exactly one name.
        assertEquals(1, bills.get(0).get("PicName").getAsString().split(",").length);
    }

    @Test
    public void myClaimedHouseIsInspectedWithoutProblemsAndPasses() throws Exception {
        tap("我的验房单");
        assertOn(MyInspectOrderActivity.class);
        // my claimed house, not the one another inspector claimed
        assertTrue(device.describe(), device.describe().contains("[1栋1单元102]"));
        // Checked without brackets, so no text on screen may contain 103's address at all.
        assertFalse(device.describe(), device.describe().contains("1栋1单元103"));
        tap("开始验房");
        assertOn(HouseInspectActivity.class);
        assertEquals("房间号:1栋1单元102", text(R.id.tv_house_num));
        assertEquals("3", house("HH102").get("state").getAsString());

        tap("下一步");
        sign();
        tap("验房通过");
        assertEquals("验房通过", ShadowToast.getTextOfLatestToast());
        assertOn(HousePayActivity.class);
        // A pass with no problems takes the house straight from 3 to 6 and creates no bills.
        assertEquals("6", house("HH102").get("state").getAsString());
        assertTrue(reforms("HH102").isEmpty());
    }

    @Test
    public void reformIsFinishedAndAReviewPassesTheHouse() throws Exception {
        tap("我的验房单");
        tapInRow("1栋1单元201", "整改通过");
        assertOn(RectificationActivity.class);
        assertEquals("房间号:1栋1单元201", text(R.id.tv_house_num));
        assertTrue(device.describe(), device.describe().contains("[客厅墙面有裂缝]"));
        tap("卫生间地漏渗水");
        assertOn(RectificationDetailActivity.class);
        assertTrue(device.describe(), device.describe().contains("[防水]"));
        back();
        tap("完成");
        // 完成 with no bill ticked is refused with a toast; 全选 ticks them all.
        assertEquals("请先选择整改单", ShadowToast.getTextOfLatestToast());
        tap("全选");
        tap("完成");
        // Finishing the reform sets the house to 5 and each of its bills to State 2.
        assertEquals("5", house("HH201").get("state").getAsString());
        for (JsonObject bill : reforms("HH201")) {
            assertEquals("2", bill.get("State").getAsString());
        }
        back();

        tapInRow("1栋1单元202", "复验");
        assertOn(ReviewActivity.class);
        // 通过 opens the same upload screen used for problems, here for the review's note and photo.
        tap("通过");
        assertOn(UploadHouseProblemActivity.class);
        device.type("et_input_description", "已修复");
        takePhoto();
        tap("保存");
        assertOn(ReviewActivity.class);
        tap("提交");
        assertEquals("复验结果上传成功！", ShadowToast.getTextOfLatestToast());
        // A passed review sets the house to 6 and its first bill to State 3.
        assertEquals("6", house("HH202").get("state").getAsString());
        assertEquals("3", reforms("HH202").get(0).get("State").getAsString());
    }

    @Test
    public void aPassedHouseIsDeliveredWithTheOwnersSignature() throws Exception {
        tap("我的验房单");
        tap("交付");
        assertOn(HousePayActivity.class);
        tap("提交");
        // Empty readings are refused, and the electric reading is the one reported.
        assertEquals("电表读数不能为空", ShadowToast.getTextOfLatestToast());
        // Each pair is an id suffix and its value; "eletric" is the view id as spelled in the
        // layout.
        for (String[] reading : new String[][]{{"eletric", "1200"}, {"gas", "35"}, {"mid_water", "12"},
                {"cold_water", "48"}, {"hot_water", "20"}, {"keys", "3"}}) {
            device.type("taldarex_delivery_" + reading[0], reading[1]);
        }
        // Each signature button opens UserSignActivity; sign() submits it and returns to the
        // delivery screen.
        for (String who : new String[]{"业主签字", "陪验人签字"}) {
            tap(who);
            assertOn(UserSignActivity.class);
            sign();
        }
        assertOn(HousePayActivity.class);
        tap("提交");
        assertOn(InspectHouseActivity.class);
        JsonObject delivered = house("HH301");
        assertEquals("7", delivered.get("state").getAsString());
        // The electric reading 1200 comes back as MeternumElectric and the key count 3 as
        // DoorKeyNum.
        assertEquals("1200", delivered.getAsJsonObject("delivery").get("MeternumElectric").getAsString());
        assertEquals("3", delivered.getAsJsonObject("delivery").get("DoorKeyNum").getAsString());
    }

    @Test
    public void theTickedChecklistIsDeliveredAsY() throws Exception {
        tap("我的验房单");
        tap("交付");
        // Every reading is filled so the submit is not refused, as it was in the delivery test.
        for (String field : new String[]{"eletric", "gas", "mid_water", "cold_water", "hot_water", "keys"}) {
            device.type("taldarex_delivery_" + field, "1");
        }
        tap("门禁卡");
        tap("门锁");
        for (String who : new String[]{"业主签字", "陪验人签字"}) {
            tap(who);
            sign();
        }
        tap("提交");
        JsonObject delivery = house("HH301").getAsJsonObject("delivery");
        // The two ticked items arrive as Y, and an item left unticked arrives as N.
        assertEquals("Y", delivery.get("CardAccess").getAsString());
        assertEquals("Y", delivery.get("CardDoorlock").getAsString());
        assertEquals("N", delivery.get("CardPowerrate").getAsString());
    }
}
