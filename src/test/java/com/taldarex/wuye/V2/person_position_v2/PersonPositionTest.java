package com.taldarex.wuye.V2.person_position_v2;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.main.receiver.TimingReceiver;
import com.taldarex.wuye.V2.person_position.bean.PsnBean;
import com.taldarex.wuye.V2.person_position_v2.activity.OrgPersonMultiActivity;
import com.taldarex.wuye.V2.person_position_v2.activity.PersonPositionV2Activity;
import com.taldarex.wuye.V2.person_position_v2.activity.ShowLineActivity;
import com.taldarex.wuye.V2.person_position_v2.service.AlarmLocationService;
import com.taldarex.wuye.device.MoreModules;
import com.taldarex.wuye.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Person position: the location the main screen starts for a company user, the alarm that stops it, and staff on the map. */
@RunWith(RobolectricTestRunner.class)
public class PersonPositionTest {

    @Test
    public void theTimingAlarmStopsTheLocationService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Device.freshServer();
        Device device = MoreModules.open(null);
        app.sendBroadcast(new Intent(app, TimingReceiver.class));
        device.settle(500);
        List<String> stopped = new ArrayList<>();
        Intent service;
        while ((service = shadowOf(app).getNextStoppedService()) != null) {
            stopped.add(service.getComponent().getClassName());
        }
        assertTrue(stopped.toString(), stopped.contains(AlarmLocationService.class.getName()));
    }

    @Test
    public void staffPickedFromTheirDepartmentShowWhereTheyLastWereAndOneOpensTheirDay() throws Exception {
        Device.freshServer();
        Device device = MoreModules.open("人员定位");
        assertTrue(device.describe(), device.current() instanceof PersonPositionV2Activity);
        device.run("tap 选择人员");
        device.settle(1000);
        assertTrue(device.current() instanceof OrgPersonMultiActivity);
        device.run("tap 示例物业服务有限公司");
        device.run("tap 客服部");
        MoreModules.assertShows(device, "王芳", "离岗");
        device.run("tap btn_check_box");
        device.run("tap 确定");
        device.settle(1000);
        PersonPositionV2Activity map = (PersonPositionV2Activity) device.current();
        List<Overlay> markers = ((MapView) map.findViewById(R.id.mMapView)).getMap().getOverlays();
        assertEquals(1, markers.size());
        Marker marker = (Marker) markers.get(0);
        // her last uploaded point of the day
        assertEquals(22.5436, marker.getPosition().latitude, 1e-6);
        assertEquals("王芳", ((PsnBean) marker.getExtraInfo().getSerializable("info")).getPsnname());
        map.onMarkerClick(marker);
        device.settle(1000);
        assertTrue(device.current() instanceof ShowLineActivity);
    }
}
