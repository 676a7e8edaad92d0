/*
 * Before each test it resets the server, signs in, opens the 消息 tab and waits 800 ms. The tests
 * check the listed day reports, one report opened in the shared web view screen, the week tab and
 * the learning messages. For the opened report, the test checks that the URL the WebView loaded
 * points at the local server's push page. It then fetches that URL so the served body is compared
 * as well.
 */
package com.taldarex.wuye.V2.message;

import android.webkit.WebView;

import com.taldarex.wuye.Base.BaseWebViewActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 消息 tab: the pushed day/week/month reports, one opened on the server's page, and the learning messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.signedIn();
        device.run("tap main_message_layout");
        device.settle(800);
    }

    @Test
    public void aDailyReportOpensOnTheServersPage() throws Exception {
        MoreModules.assertShows(device, "日报", "12月16日工作日报", "完成工单1单，进行中1单，巡检4次", "12月15日工作日报");
        device.run("tap 12月16日工作日报");
        assertTrue(device.describe(), device.current() instanceof BaseWebViewActivity);
        MoreModules.assertShows(device, "12月16日工作日报");
        String url = shadowOf((WebView) device.current().findViewById(R.id.static_webView)).getLastLoadedUrl();
        // The URL must start with the loopback address, Device.SERVER_PORT and the push page path,
        // so the report is served by the local server.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + Device.SERVER_PORT + "/lpi/push/page"));
        try (InputStream page = new URL(url).openStream()) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("完成工单1单，进行中1单，巡检4次"));
        }
    }

    @Test
    public void theWeekTabShowsTheWeeklyReports() throws Exception {
        device.run("tap 周");
        device.settle(800);
        MoreModules.assertShows(device, "周报", "第50周工作周报");
        // The bracketed day-report title must be absent from describe(), which shows the week tab
        // replaced the day list.
        assertFalse(device.describe(), device.describe().contains("[12月16日工作日报]"));
    }

    @Test
    public void theLearningMessagesAreListed() throws Exception {
        device.run("tap 学习消息");
        device.settle(800);
        MoreModules.assertShows(device, "小李 回复了你的回答", "查了，是进水阀没全开，谢谢");
    }
}
