package com.taldarex.wuye.device;

import android.Manifest;
import android.support.v4.content.FileProvider;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A module reached through 更多: the company user logs in on a fresh device and opens its cell. */
public class MoreModules {

    /** The company user logged in on a fresh device: the first start's guide, then login, then the main screen. */
    public static Device signedIn() throws Exception {
        return signedIn("13800000001", "123456");
    }

    /** The seeded user of that phone logged in the same way. */
    public static Device signedIn(String phone, String password) throws Exception {
        Device device = new Device().launch();
        device.run("tap 同意");
        device.run("tap 立即体验");
        device.run("tap click_check_box");
        device.run("type et_login_phone " + phone);
        device.run("type et_login_password " + password);
        device.run("tap btn_login");
        device.settle(1500);
        return device;
    }

    /** Storage granted, as the user does for photos; FileProvider keeps the folders of a run in a static map, so each test starts without them. */
    public static void allowPhotos() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The house picker just opened: the property data synced first, then its first house (1栋1单元101) taken. */
    public static void pickFirstHouse(Device device) throws Exception {
        device.run("tap 确定"); // 没有房产数据是否同步
        device.settle(1000);
        device.run("tap floorview");
        device.run("tap 确定");
        device.run("tap 确定");
    }

    /** Signs in from the work tab (the position from the location stand-in): orders are taken only when signed in. */
    public static void signInAtWork(Device device) throws Exception {
        System.setProperty("baidu.location", "30.5928,114.3055");
        device.run("tap 签到");
        device.settle(3000); // the sign button takes clicks after 3 s
        device.run("tap 上班签到");
        device.settle(800);
        device.run("back");
    }

    public static Device open(String cell) throws Exception {
        Device device = signedIn();
        device.run("tap 更多");
        if (cell != null) {
            device.run("tap " + cell);
        }
        return device;
    }

    public static void assertShows(Device device, String... texts) {
        String screen = device.describe();
        for (String t : texts) {
            assertTrue(t + " not on " + screen, screen.contains("[" + t + "]"));
        }
    }
}
