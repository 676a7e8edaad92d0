/*
 * Covers the 巡检 screens besides taking an inspection, each test starting on the module's home
 * after a fresh server and sign-in. They check the abnormal-results count and list, and a bill's
 * points drawn as map overlays. An NFC tag read on a bill's detail is checked twice: a tag of no
 * point is refused, and the matching tag opens its point. Last comes the type 9 inspection push,
 * whose notification opens the pool. The tag test forces NFC reading through a private field of
 * the config singleton and sets it back in a finally block.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonElement;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 巡检's other screens: 异常事件, a bill's points on the map, and the inspection push (type 9). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class NewInspectionMoreTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.signedIn();
        device.run("tap 巡检");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof NewInspectionActivity);
    }

    @Test
    public void theAbnormalResultsUploadedAreListed() throws Exception {
        // The home's count must equal the number of rows the abnormal screen lists, one here.
        assertEquals("1", ((android.widget.TextView) device.find("new_inspection_abnormal_num")).getText().toString()); // the home counts the rows listed
        device.tap("new_inspection_abnormal_btn");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof NewInspectionAbnormalActivity);
        MoreModules.assertShows(device, "2号楼夜间巡检", "消防通道：消防通道有杂物"); // the item and the note
    }

    @Test
    public void aBillsPointsAreDrawnOnTheMap() throws Exception {
        device.tap("我的巡检");
        device.settle(800);
        device.tap("1号楼日常巡检");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof NewInspectionDetaileActivity);
        MoreModules.assertShows(device, "张伟"); // 执行人
        device.tap("tv_look_map");
        device.settle(500);
        assertTrue(device.describe(), device.current() instanceof NewInspectionLookMapActivity);
        MapView map = device.current().findViewById(R.id.bmapView);
        // Any overlay at all means the bill's points were placed on the map.
        assertTrue(map.getMap().getOverlays().size() > 0);
    }

    @Test
    public void aTagReadOnABillOpensItsPoint() throws Exception {
        // Every bill's first point gets the same tag code, so whichever bill is opened, its first
        // point matches.
        for (JsonElement b : Device.server().store.object("inspection").getAsJsonArray("bills")) { // the point's tag has the card id 04A1B2C3
            b.getAsJsonObject().getAsJsonArray("points").get(0).getAsJsonObject().addProperty("logo_encoding", "04A1B2C3");
        }
        // logoType is private on the config singleton, so it is set by reflection. It is reset in
        // finally so the change does not outlive this test even when an assertion fails.
        java.lang.reflect.Field logoType = N9ConfigUtil.class.getDeclaredField("logoType");
        logoType.setAccessible(true);
        logoType.set(N9ConfigUtil.getInstance(), "1"); // points are read by NFC
        try {
            device.tap("我的巡检");
            device.settle(800);
            device.tap("1号楼日常巡检");
            device.settle(800);
            assertTrue(device.describe(), device.current() instanceof NewInspectionDetaileActivity);
            readTag(new byte[]{1, 2, 3, 4}); // a tag of no point on the bill
            assertEquals("巡检点不在当前巡检单下！", ShadowToast.getTextOfLatestToast());
            // These id bytes are the same hex as the logo_encoding written above, so this read
            // opens the point's item screen.
            readTag(new byte[]{4, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3});
            assertTrue(device.describe(), device.current() instanceof NewInspectionDetailItemActivity);
        } finally {
            logoType.set(N9ConfigUtil.getInstance(), "0");
        }
    }

    /** As Android delivers a tag read to the screen in front: paused, the intent, resumed. */
    private void readTag(byte[] id) throws Exception {
        // A mock tag with only an id: no technologies, no extras and a service handle of 0.
        Intent read = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG,
                Tag.createMockTag(id, new int[0], new android.os.Bundle[0], 0L));
        android.app.Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause, new intent, then resume, in that order: the screen must handle the tag while it
        // is briefly paused, as it would on a real phone.
        instrumentation.callActivityOnPause(device.current());
        instrumentation.callActivityOnNewIntent(device.current(), read);
        instrumentation.callActivityOnResume(device.current());
        device.settle(800);
    }

    @Test
    public void theInspectionPushOpensThePool() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CustomMessage message = new CustomMessage();
        message.title = "巡检";
        message.message = "有新的巡检工单";
        // As in the approval push, pushprivate is a JSON string nested inside the extra's JSON;
        // this one has type 9 and names the bill type 巡检.
        message.extra = "{\"pushtype\":\"9\",\"pushprivate\":\"{\\\"type\\\":\\\"1\\\",\\\"billtype\\\":\\\"巡检\\\"}\"}";
        JPushInterface.deliverMessage(app, message);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification, so the push was shown once and get(0) is that one.
        assertEquals(1, shown.size());
        shown.get(0).contentIntent.send();
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof NewInspectionPoolActivity);
        MoreModules.assertShows(device, "3号楼周末巡检");
        // closed, so that the screen leaves the pool's EventBus before the next test opens the pool
        device.current().onBackPressed();
        device.settle(300);
    }
}
