package com.taldarex.wuye.V2.monitoring;

import android.graphics.SurfaceTexture;

import com.google.gson.JsonArray;
import com.midarel.aicamera.player.Camera;
import com.midarel.aicamera.player.MidarelVideoPlayer;
import com.midarel.aicamera.player.PlayState;
import com.midarel.aicamera.player.PlayWindowMode;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.monitoring.phone.VideoMonitoringActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 现场监控 through 更多: the project's cameras from the server, played over a camera that is never online. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall phone: 更多 shows every group
public class VideoMonitoringTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.open(null);
    }

    private void assertShows(String... texts) {
        MoreModules.assertShows(device, texts);
    }

    private MidarelVideoPlayer player() {
        return device.current().findViewById(R.id.sensor_video_play);
    }

    @Test
    public void theFirstCameraPlaysAndAnotherIsPickedFromTheProjects() throws Exception {
        device.run("tap 现场监控");
        device.settle(2500);
        assertTrue(device.describe(), device.current() instanceof VideoMonitoringActivity);
        // two projects: the camera's name carries its project's
        assertShows("阳光花园:1栋大堂");
        assertEquals("SN0001", player().getCameraSn());
        device.run("tap ll_point_open");
        assertShows("阳光花园", "翠湖苑");
        device.run("tap 阳光花园");
        device.run("tap 地下车库入口");
        device.settle(2500);
        assertShows("阳光花园:地下车库入口");
        assertEquals("SN0002", player().getCameraSn());
        assertEquals("CAM0002UID", player().getCameraUid());
        // the camera never comes online: its connection fails, which puts the player back to idle, without a picture
        assertEquals(PlayState.STATE_IDLE, player().getCurrentPlayState());
    }

    @Test
    public void turningBackToPortraitLeavesFullscreen() throws Exception {
        device.run("tap 现场监控");
        device.settle(2500);
        player().changeOrientation(0); // the controls turned it to landscape on binding
        device.settle(300);
        assertEquals(PlayWindowMode.NORMAL, player().getCurrentPlayWindowMode());
    }

    @Test
    public void aLiveStartWaitingForTheDeviceAndTheSurfaceStartsWhenTheSurfaceComes() throws Exception {
        device.run("tap 现场监控");
        device.settle(2500); // the live start waits for the device, which fails to connect (its channels are cleared)
        Field field = MidarelVideoPlayer.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(player());
        camera.isConnected = true; // the device connects, as the connect thread reports it, before the video surface is there
        camera.notifyDeviceState(Camera.CONNSTATUS_CONNECTED);
        player().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 405);
        assertTrue(camera.channels.containsKey(Camera.DEFAULT_AV_CHANNEL)); // the live start asked for the channel
    }

    @Test
    public void anAccountWithoutCamerasIsTold() throws Exception {
        Device.server().store.array("videoConfig").forEach(p -> p.getAsJsonObject().addProperty("accountCode", "LS999"));
        device.run("tap 现场监控");
        device.settle(1000);
        assertEquals("当前项目没有监控设备", ShadowToast.getTextOfLatestToast());
    }
}
