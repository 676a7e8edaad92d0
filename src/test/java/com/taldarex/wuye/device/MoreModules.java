package com.taldarex.wuye.device;

import static org.junit.Assert.assertTrue;

/** A module reached through 更多: the company user logs in on a fresh device and opens its cell. */
public class MoreModules {

    public static Device open(String cell) throws Exception {
        Device device = new Device().launch();
        device.run("tap 同意");
        device.run("tap 立即体验");
        device.run("tap click_check_box");
        device.run("type et_login_phone 13800000001");
        device.run("type et_login_password 123456");
        device.run("tap btn_login");
        device.settle(1500);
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
