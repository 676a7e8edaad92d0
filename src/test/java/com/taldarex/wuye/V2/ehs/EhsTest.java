package com.taldarex.wuye.V2.ehs;

import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** EHS from 更多: contingency plans (list, type filter, detail, its PDF). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp") // a tall phone: 更多 shows every group
public class EhsTest {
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
    }

    private void open(String module, Class<?> screen) throws Exception {
        device.run("tap " + module);
        device.settle(1000);
        assertTrue(device.describe(), screen.isInstance(device.current()));
    }

    private String text(int id) {
        return ((TextView) device.current().findViewById(id)).getText().toString();
    }

    @Test
    public void aPlanFilteredByTypeShowsItsGroupAndOpensItsPdf() throws Exception {
        open("应急预案", ContingencyPlanActivity.class);
        assertEquals("阳光花园", text(R.id.taldarex_title));
        assertTrue(device.describe(), device.describe().contains("地下车库水浸预案"));

        device.run("tap 筛选");
        device.run("tap 火灾");
        device.run("tap 电气火灾");
        device.run("tap 确定");
        device.settle(1000);
        assertTrue(device.current() instanceof ContingencyPlanActivity);
        String list = device.describe();
        assertTrue(list, list.contains("配电房火灾应急预案"));
        assertFalse(list, list.contains("地下车库水浸预案"));
        assertFalse(list, list.contains("大堂厨房火灾预案"));

        open("配电房火灾应急预案", ContingencyPlanDetailActivity.class);
        assertEquals("电气火灾", text(R.id.type_name_tv));
        assertEquals("预案小组(2)", text(R.id.planGroup_tv));
        assertTrue(device.describe(), device.describe().contains("疏散组"));

        open("配电房火灾应急预案.pdf", PDFActivity.class);
        assertEquals("0/3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFilterAsksForASecondLevelTypeWhenTheFirstHasChildren() throws Exception {
        open("应急预案", ContingencyPlanActivity.class);
        device.run("tap 筛选");
        device.run("tap 火灾");
        device.run("tap 确定");
        assertEquals("请选择二级类型", ShadowToast.getTextOfLatestToast());
        assertTrue(device.current() instanceof ContingencyFilterTypeActivity);
        // a first-level type without children is enough on its own
        device.run("tap 水浸");
        device.run("tap 确定");
        device.settle(1000);
        String list = device.describe();
        assertTrue(list, list.contains("地下车库水浸预案"));
        assertFalse(list, list.contains("配电房火灾应急预案"));
    }
}
