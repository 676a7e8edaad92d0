/*
 * Opens three web-view screens through 更多 and checks the page each one loaded. page() takes the
 * URL the shadow WebView last loaded and fetches it over a real connection, so the text checked is
 * whatever the server answers at that address. The second test stops the server after 更多 is open
 * but before the contract tap, and then expects the web view to have loaded no URL at all.
 */
package com.taldarex.wuye.V2.webview;

import android.webkit.WebView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.pact.PactWebViewActivity;
import com.taldarex.wuye.V2.webview.activity.BusinessAuditActivity;
import com.taldarex.wuye.V2.webview.activity.ProcessApprovalActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 合同审批, 流程审批 and 商业审计 through 更多: each web view loads the user's page that the server serves. */
@RunWith(RobolectricTestRunner.class)
public class WebApprovalsTest {

    private static String page(WebView webView) throws Exception {
        // new URL throws on a null address, so this helper suits only screens that did load one.
        try (InputStream in = new URL(shadowOf(webView).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theContractPageComesFromItsAddressQuery() throws Exception {
        Device.freshServer();
        Device device = MoreModules.open("合同审批");
        device.settle(800);
        PactWebViewActivity screen = (PactWebViewActivity) device.current();
        assertEquals("合同审批", ((android.widget.TextView) screen.findViewById(R.id.taldarex_title)).getText().toString());
        String page = page(screen.mWebView);
        assertTrue(page, page.contains("阳光花园保洁外包合同"));
    }

    @Test
    public void withTheServerDownTheContractScreenLoadsNoPageFromTheMessage() throws Exception {
        Device.freshServer();
        // Opened with null and the module tapped by hand below, so the server can be stopped in
        // between.
        Device device = MoreModules.open(null);
        Device.stopServer();
        device.run("tap 合同审批");
        device.settle(800);
        PactWebViewActivity screen = (PactWebViewActivity) device.current();
        // With the server down, getLastLoadedUrl stays null: nothing was handed to the web view.
        assertNull(shadowOf(screen.mWebView).getLastLoadedUrl());
    }

    @Test
    public void processApprovalAndBusinessAuditOpenTheirPages() throws Exception {
        Device.freshServer();
        Device device = MoreModules.open("流程审批");
        assertTrue(device.describe(), device.current() instanceof ProcessApprovalActivity);
        String page = page(((ProcessApprovalActivity) device.current()).mWebView);
        assertTrue(page, page.contains("12月备件采购申请"));
        // back returns to 更多 so the second module can be tapped from there.
        device.run("back");
        device.run("tap 商业审计");
        assertTrue(device.describe(), device.current() instanceof BusinessAuditActivity);
        page = page(((BusinessAuditActivity) device.current()).mWebView);
        assertTrue(page, page.contains("阳光花园商铺租金审计"));
    }
}
