package com.taldarex.wuye.V2.works.newInspection;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.baidu.mapapi.map.MapView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        assertTrue(map.getMap().getOverlays().size() > 0);
    }

    @Test
    public void theInspectionPushOpensThePool() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CustomMessage message = new CustomMessage();
        message.title = "巡检";
        message.message = "有新的巡检工单";
        message.extra = "{\"pushtype\":\"9\",\"pushprivate\":\"{\\\"type\\\":\\\"1\\\",\\\"billtype\\\":\\\"巡检\\\"}\"}";
        JPushInterface.deliverMessage(app, message);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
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
