/*
 * Drives the 签到 screen on a Robolectric device: before each test a position is set through the
 * baidu.location system property, fine location is granted and a signed-in device is opened on the
 * screen. The test then signs in and out, checking the button label and the last entry of the
 * server's "signs" array each time. The property is cleared after every test so the position does
 * not carry into other test classes.
 */
package com.taldarex.wuye.V2.sign;

import android.Manifest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 签到 on the work tab: the position from the location stand-in, the sign kept by the server, the day's last sign shown. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        System.setProperty("baidu.location", "30.5928,114.3055");
        // Granted before openSignIn, so the permission is already held when the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        device = MoreModules.signedIn();
        openSignIn();
    }

    @After
    public void noPosition() {
        System.clearProperty("baidu.location");
    }

    private void openSignIn() throws Exception {
        device.run("tap 签到");
        device.settle(3000); // the sign button takes clicks after 3 s
        assertTrue(device.describe(), device.current() instanceof SignInActivity);
    }

    private JsonArray signs() throws Exception {
        // Read again on every call, so each size() - 1 lookup sees the entry just added.
        return Device.server().store.array("signs");
    }

    @Test
    public void signingInAndOutIsKeptAndShown() throws Exception {
        MoreModules.assertShows(device, "上班签到");
        device.run("tap 上班签到");
        MoreModules.assertShows(device, "下班签退");
        // The last entry is the sign just made; its time field is reused below to build the
        // expected history line.
        JsonObject in = signs().get(signs().size() - 1).getAsJsonObject();
        assertEquals("1", in.get("signtype").getAsString());
        assertEquals("30.5928", in.get("xposition").getAsString());
        assertEquals("114.3055", in.get("yposition").getAsString());
        assertTrue(in.toString(), !in.get("address").getAsString().isEmpty());
        device.run("back");

        openSignIn(); // the history comes from the server
        // The expected line is the stored time, two spaces, then 上班签到成功, shown while the button
        // offers 下班签退.
        MoreModules.assertShows(device, in.get("time").getAsString() + "  上班签到成功", "下班签退");
        device.run("tap 下班签退");
        MoreModules.assertShows(device, "上班签到");
        // signtype was "1" for the sign-in above; the sign-out is stored with "2".
        assertEquals("2", signs().get(signs().size() - 1).getAsJsonObject().get("signtype").getAsString());
    }
}
