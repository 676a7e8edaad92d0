/*
 * Opens 知识库 from 更多 on a freshly reset server and checks the first project's entries. It then
 * narrows the list to the 设备维修 type through the type picker and opens one entry in the shared web
 * view screen. The entry's page is fetched from the URL the WebView last loaded, so the final
 * check reads what the server serves for it.
 */
package com.taldarex.wuye.V2.knowledge;

import android.webkit.WebView;

import com.taldarex.wuye.Base.BaseWebViewActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.taldarex.wuye.device.MoreModules.assertShows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 知识库 through 更多: the first project's entries, narrowed to one type, an entry's page opened. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

    @Test
    public void theEntriesOfATypeListAndOneOpens() throws Exception {
        Device.freshServer();
        Device device = MoreModules.open("知识库");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof KnowledgeActivity);
        assertShows(device, "阳光花园", "业主投诉接待规范", "水泵异响排查步骤");
        // An entry that is not in the first project's list must not appear.
        assertFalse(device.describe().contains("电梯困人应急处置"));

        device.run("tap tv_choice");
        assertTrue(device.describe(), device.current() instanceof KnowledgeTypeActivity);
        device.run("tap 设备维修");
        assertTrue(device.describe(), device.current() instanceof KnowledgeActivity);
        // describe() is searched for the bracketed title, so the complaint entry must be gone from
        // the narrowed list itself.
        assertFalse(device.describe(), device.describe().contains("[业主投诉接待规范]"));

        device.run("tap 水泵异响排查步骤");
        assertTrue(device.describe(), device.current() instanceof BaseWebViewActivity);
        String url = shadowOf((WebView) device.current().findViewById(R.id.static_webView)).getLastLoadedUrl();
        // try-with-resources closes the stream, and decoding as UTF-8 lets the Chinese text
        // compare correctly.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("先查轴承润滑"));
        }
    }
}
