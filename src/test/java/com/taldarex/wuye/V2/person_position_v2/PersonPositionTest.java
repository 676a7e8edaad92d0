/*
 * Drives the person-position feature under Robolectric: the track filter on a short track, the
 * timing broadcast that stops the location service, picking staff onto the Baidu map, their day
 * track and its work-bill filter, and the old track screen fed parsed point data directly. The
 * end-to-end tests start from `Device.freshServer()` and `MoreModules.open`, then move through
 * screens with `device.run` and `device.settle`, checking both what is shown and the server's
 * store. Two tests reset the `LocationClientManager` singleton by reflection so that it binds to
 * this test's shadowed location manager. `fixesTaken` feeds simulated GPS fixes and records the
 * looper each delivery reached.
 */
package com.taldarex.wuye.V2.person_position_v2;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.google.gson.Gson;
import com.taldarex.wuye.LocationService.LocationClientManager;
import com.taldarex.wuye.LocationService.bean.LocationInfo;
import com.taldarex.wuye.LocationService.listener.AbstractLocationListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LocationFilterUtil;
import com.taldarex.wuye.V2.main.receiver.TimingReceiver;
import com.taldarex.wuye.V2.person_position.PersonPositionActivity;
import com.taldarex.wuye.V2.person_position.bean.LocationinfoBean;
import com.taldarex.wuye.V2.person_position.bean.PersonLinePointBean;
import com.taldarex.wuye.V2.person_position.bean.PsnBean;
import com.taldarex.wuye.V2.person_position.bean.WorkbillinfoBean;
import com.taldarex.wuye.V2.person_position.presenter.PersonPositionManager;
import com.taldarex.wuye.V2.person_position_v2.activity.FilterLineTypeActivity;
import com.taldarex.wuye.V2.person_position_v2.activity.OrgPersonMultiActivity;
import com.taldarex.wuye.V2.person_position_v2.activity.PersonPositionV2Activity;
import com.taldarex.wuye.V2.person_position_v2.activity.ShowLineActivity;
import com.taldarex.wuye.V2.person_position_v2.service.AlarmLocationService;
import com.taldarex.wuye.device.MoreModules;
import com.taldarex.wuye.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Person position: the location the main screen starts for a company user, its uploads, the alarm that stops it, and
 * staff on the map with their day's track.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonPositionTest {

    @Test
    public void aShortTrackKeepsItsPointsThroughTheFilter() {
        // Builds the track by hand so that the filter's input is fully known.
        List<LocationinfoBean> track = new ArrayList<>();
        for (int i = 0; i < 3; i++) { // three fixes a few metres and ten seconds apart
            LocationinfoBean point = new LocationinfoBean();
            // Latitudes come out as 22.5501, 22.55012 and 22.55014, and upload times as 08:00:10,
            // 08:00:20 and 08:00:30, so the points are close in both space and time.
            point.setLatitude(String.valueOf(22.5501 + i * 0.00002));
            point.setLongitude("114.0602");
            point.setUoloadtime("2026-12-19 08:00:" + (i + 1) + "0");
            track.add(point);
        }
        LocationFilterUtil filter = new LocationFilterUtil();
        filter.setOriginPosList(track);
        // `List.equals` compares element by element in order, so the filter must return every
        // input point, in its original order.
        assertEquals(track, filter.getResultListPoint());
    }

    @Test
    public void theTimingAlarmStopsTheLocationService() throws Exception {
        // Location permission is granted first, so the screens that `MoreModules.open` reaches can
        // start the location service.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Device.freshServer();
        Device device = MoreModules.open(null);
        // An explicit intent delivers the broadcast to `TimingReceiver` alone.
        app.sendBroadcast(new Intent(app, TimingReceiver.class));
        device.settle(500);
        List<String> stopped = new ArrayList<>();
        Intent service;
        // Drains the shadow's queue of stopped-service intents, since other services may also have
        // been stopped before the alarm service.
        while ((service = shadowOf(app).getNextStoppedService()) != null) {
            stopped.add(service.getComponent().getClassName());
        }
        // The message is the list of stopped class names, so a failure shows what was stopped
        // instead.
        assertTrue(stopped.toString(), stopped.contains(AlarmLocationService.class.getName()));
    }

    @Test
    public void staffPickedFromTheirDepartmentShowWhereTheyLastWereAndOneOpensTheirDay() throws Exception {
        Device.freshServer();
        Device device = MoreModules.open("人员定位");
        // `describe()` is the failure message here and below, so a wrong screen reports what is
        // actually on display.
        assertTrue(device.describe(), device.current() instanceof PersonPositionV2Activity);
        device.run("tap 选择人员");
        device.settle(1000);
        assertTrue(device.current() instanceof OrgPersonMultiActivity);
        device.run("tap 示例物业服务有限公司");
        device.run("tap 客服部");
        // The department list must show her with the state text 离岗 before she is checked.
        MoreModules.assertShows(device, "王芳", "离岗");
        device.run("tap btn_check_box");
        device.run("tap 确定");
        device.settle(1000);
        PersonPositionV2Activity map = (PersonPositionV2Activity) device.current();
        // Reads the overlays straight from the `MapView`'s map, so the count covers everything
        // drawn.
        List<Overlay> markers = ((MapView) map.findViewById(R.id.mMapView)).getMap().getOverlays();
        // One person was picked, so exactly one marker is expected.
        assertEquals(1, markers.size());
        Marker marker = (Marker) markers.get(0);
        // her last uploaded point of the day
        assertEquals(22.5436, marker.getPosition().latitude, 1e-6);
        // The marker carries its person as a serializable `PsnBean` under the key "info". This is
        // how the screen tells markers apart.
        assertEquals("王芳", ((PsnBean) marker.getExtraInfo().getSerializable("info")).getPsnname());
        // Calls the activity's marker-click callback directly, because the map cannot be tapped at
        // a marker's position in this environment.
        map.onMarkerClick(marker);
        device.settle(1500);
        assertTrue(device.current() instanceof ShowLineActivity);
        // her day's track from the track service: its first and last points, and the way between them
        // (seeded 09:20, today; earlier in the day it is brought to before now)
        MoreModules.assertShows(device, Device.server().store.array("trackpoints").get(1).getAsJsonObject().get("create_time").getAsString(), "152.16m");
        // the filter's one line type: her work-bill points, the bill she is given today at its place
        device.run("tap 筛选");
        assertTrue(device.current() instanceof FilterLineTypeActivity);
        device.run("tap 工单点位");
        device.run("tap 确定");
        device.settle(1000);
        // After the filter, the track screen's map is read again, and it must now hold only the
        // work-bill marker.
        List<Overlay> drawn = ((MapView) device.current().findViewById(R.id.mMapView)).getMap().getOverlays();
        assertEquals(1, drawn.size());
        // The overlay's "info" extra is a `WorkbillinfoBean` here rather than a `PsnBean`, which
        // shows that a different kind of point was drawn.
        WorkbillinfoBean bill = (WorkbillinfoBean) drawn.get(0).getExtraInfo().getSerializable("info");
        assertEquals("物业服务中心", bill.getHousename());
        assertEquals(22.5432, ((Marker) drawn.get(0)).getPosition().latitude, 1e-6);
        // a tap on the marker by the bill's code shows the bill
        device.run("tap " + bill.getMaintaincode());
        MoreModules.assertShows(device, "物业前台空调不制冷");
    }

    @Test
    public void aDayTrackWithoutAnyFixDrawsNothing() throws Exception {
        // `setup()` takes the activity through create, start and resume, so its map view exists
        // before `update` is called.
        ActivityController<PersonPositionActivity> screen = Robolectric.buildActivity(PersonPositionActivity.class).setup();
        PersonPositionActivity map = screen.get();
        // the one point uploaded without a fix
        map.update(PersonPositionManager.getInstance(), new Gson().fromJson(
                "{location: [{locationinfo: [{latitude: '4.9E-324', longitude: '4.9E-324'}]}]}", PersonLinePointBean.class));
        // No overlay at all means the screen drew neither a marker nor a line for the lone point.
        assertEquals(0, ((MapView) map.findViewById(R.id.person_map)).getMap().getOverlays().size());
        // Destroys the activity so its map view is released before the next test.
        screen.destroy();
    }

    @Test
    public void aPersonTrackLeavesTheInspectionPointsOut() throws Exception {
        ActivityController<PersonPositionActivity> screen = Robolectric.buildActivity(PersonPositionActivity.class).setup();
        PersonPositionActivity map = screen.get();
        // `mLineType` is private, so reflection sets the value that a pick under 类型 would have
        // set.
        Field lineType = PersonPositionActivity.class.getDeclaredField("mLineType"); // as picked under 类型
        lineType.setAccessible(true);
        lineType.set(map, "人员轨迹");
        // The data has one location point at latitude 22.5436 and one inspection point at latitude
        // 22.5432.
        map.update(PersonPositionManager.getInstance(), new Gson().fromJson("{location: [{locationinfo: [{latitude: '22.5436', longitude: '114.0602'}]}],"
                + " inspection: [{inspectioninfo: [{point_y: '22.5432', point_x: '114.0598'}]}]}", PersonLinePointBean.class));
        List<Overlay> drawn = ((MapView) map.findViewById(R.id.person_map)).getMap().getOverlays();
        // One overlay, at 22.5436, means only the location point was drawn and the inspection
        // point at 22.5432 was left out.
        assertEquals(1, drawn.size());
        assertEquals(22.5436, ((Marker) drawn.get(0)).getPosition().latitude, 1e-6);
        screen.destroy();
    }

    @Test
    public void theLocationServiceUploadShowsOnTheMapAndStartsTheDayTrack() throws Exception {
        // one app a process: the location singleton is to take this test's location manager
        Field instance = LocationClientManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Device.freshServer();
        Device device = MoreModules.open("人员定位");
        Intent service;
        // Skips started-service intents until the one for `AlarmLocationService` is found. The
        // loop body is empty because the condition does all the work, and `service` holds that
        // intent on exit.
        while ((service = shadowOf(app).getNextStartedService()) != null
                && !AlarmLocationService.class.getName().equals(service.getComponent().getClassName())) {
        }
        // as the system does with the service the main screen started, and the GPS with a fix
        Robolectric.buildService(AlarmLocationService.class, service).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5501);
        fix.setLongitude(114.0602);
        // The fix is stamped with the current time, so the upload it causes falls on today's
        // track.
        fix.setTime(System.currentTimeMillis());
        // The shadow `LocationManager` hands the fix to the listeners registered for the GPS
        // provider.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        device.settle(1500);
        device.run("tap 选择人员");
        device.run("tap 示例物业服务有限公司");
        device.run("tap 工程部");
        MoreModules.assertShows(device, "张伟");
        device.run("tap btn_check_box");
        device.run("tap 确定");
        device.settle(1000);
        PersonPositionV2Activity map = (PersonPositionV2Activity) device.current();
        Marker marker = null;
        // Several people may be on the map, so the marker is found by the name in its `PsnBean`.
        // If none matches, `marker` stays null and the next line fails with a
        // `NullPointerException`.
        for (Overlay o : ((MapView) map.findViewById(R.id.mMapView)).getMap().getOverlays()) {
            if ("张伟".equals(((PsnBean) o.getExtraInfo().getSerializable("info")).getPsnname())) marker = (Marker) o;
        }
        // The marker sits at the latitude of the simulated fix, 22.5501, which shows the service's
        // upload reached the server.
        assertEquals(22.5501, marker.getPosition().latitude, 1e-6);
        map.onMarkerClick(marker);
        device.settle(1500);
        assertTrue(device.current() instanceof ShowLineActivity);
        // The pattern yyyy-MM-dd matches the form of the shown time, so a `startsWith` check is
        // enough to confirm the day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // his last point of the track is the upload's
        assertTrue(device.describe(), ((TextView) device.find("position_time_tv")).getText().toString().startsWith(today));
    }

    /** Starts the location client at the interval, then the GPS has the fixes: answers the loopers each reached the listener on. */
    private List<Looper> fixesTaken(int interval, int fixes) throws Exception {
        // Resets the singleton here as well, so each call starts with a new client.
        Field instance = LocationClientManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // `CopyOnWriteArrayList` is used because the listener may add from another thread while
        // this thread reads and iterates over the list.
        List<Looper> taken = new CopyOnWriteArrayList<>();
        // `interval` is passed to `startLocation` unchanged. The callers use 0 and 60000.
        LocationClientManager.getInstance().startLocation(interval, new AbstractLocationListener() {
            @Override
            public void onReceiveLocation(LocationInfo info) {
                // Records the looper of the thread the listener runs on. The tests compare it with
                // the main looper.
                taken.add(Looper.myLooper());
            }
        });
        for (int i = 0; i < fixes; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Each fix moves 0.001 degrees north, so the fixes differ: 22.5501 and then 22.5511
            // for two fixes.
            fix.setLatitude(22.5501 + i * 0.001);
            fix.setLongitude(114.0602);
            fix.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            // Runs the work posted to the main looper so the fix is passed on.
            shadowOf(Looper.getMainLooper()).idle();
            // Waits up to 200 × 10 ms = 2 s, and only while nothing has arrived yet. Once there is
            // a first delivery, later fixes get no wait.
            for (int w = 0; w < 200 && taken.isEmpty(); w++) Thread.sleep(10);
            // Idles each looper that delivered a fix, so work it has queued also runs before the
            // next fix.
            for (Looper looper : taken) shadowOf(looper).idle();
        }
        // Stops the client so it does not carry over into other tests.
        LocationClientManager.getInstance().stopLocation();
        return taken;
    }

    @Test
    public void aSingleLocationTakesOneFix() throws Exception {
        // Interval 0 with two fixes sent must give exactly one delivery: the second fix is not
        // handed on.
        assertEquals(1, fixesTaken(0, 2).size());
    }

    @Test
    public void aFixIsLookedUpAndHandedOnOffTheMainThread() throws Exception {
        // 60 * 1000 ms is a one-minute interval. The single delivery is then checked against the
        // main looper.
        List<Looper> taken = fixesTaken(60 * 1000, 1);
        assertEquals(1, taken.size());
        assertNotSame(Looper.getMainLooper(), taken.get(0));
    }
}
