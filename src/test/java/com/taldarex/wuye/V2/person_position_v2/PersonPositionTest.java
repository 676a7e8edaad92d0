package com.taldarex.wuye.V2.person_position_v2;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.taldarex.wuye.V2.main.receiver.TimingReceiver;
import com.taldarex.wuye.V2.person_position_v2.service.AlarmLocationService;
import com.taldarex.wuye.device.MoreModules;
import com.taldarex.wuye.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Person position: the location the main screen starts for a company user, and the alarm that stops it. */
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
}
