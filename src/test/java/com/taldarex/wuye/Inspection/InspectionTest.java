package com.taldarex.wuye.Inspection;

import com.taldarex.wuye.device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall phone: 更多 shows every group down to the old inspections
public class InspectionTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = new Device().launch();
        device.run("tap 同意");
        device.run("tap 立即体验");
        device.run("tap click_check_box");
        device.run("type et_login_phone 13800000001");
        device.run("type et_login_password 123456");
        device.run("tap btn_login");
        device.settle(1500);
        device.run("tap 更多");
        device.settle(1000);
    }

    @Test
    public void explore() throws Exception {
        device.run("tap 保安巡检");
        device.settle(1500);
        System.out.println("SCREEN1 " + device.describe());
        device.run("tap 确认");
        device.settle(2000);
        System.out.println("SCREEN2 " + device.describe());
        device.run("tap 我的巡检");
        device.settle(1500);
        System.out.println("SCREEN3 " + device.describe());
        System.setProperty(cn.bingoogolapple.qrcode.core.QRCodeView.SCAN_TEXT_PROPERTY, "XJD001");
        device.run("tap 开始巡检");
        device.settle(1500);
        System.out.println("SCREEN4 " + device.describe());
        device.run("tap 检查门禁");
        device.settle(1500);
        System.out.println("SCREEN5 " + device.describe());
        device.run("tap 损坏");
        device.run("tap 确定");
        device.settle(500);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        device.run("type taldarex_inspection_single_dialog_edit_explain 门禁坏了");
        device.run("tap 确定");
        device.settle(1500);
        System.out.println("SCREEN6 " + device.describe());
    }
}
