/*
 * Process-wide holder of a WebView pool. initialize must be called once before getWebView, which
 * takes a pooled WebView and points its context at the caller. removeWebView detaches a WebView
 * and points its context back at the application context, so the pooled view no longer holds the
 * activity.
 */
package com.taldarex.wuye.V2.webview.util;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.webview.pool.WebViewPool;

/**
 * WebView 的使用工具类
 */

public class WebViewTools {
    private WebViewPool<String, WebView> mPool;

    private static final class SingletonHolder {
        /**
         * Created lazily on the first getInstance call; JVM class initialization makes the
         * creation thread-safe.
         */
        private static final WebViewTools INSTANCE = new WebViewTools();
    }

    private WebViewTools() {

    }

    public static WebViewTools getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void initialize(Context context) {
        mPool = new WebViewPool<String, WebView>(context);
    }

    public WebView getWebView(String key, Context context) {
        // Pooled WebViews are expected to wrap a MutableContextWrapper. Swapping its base context
        // lets one WebView serve different activities.
        WebView mWebView = mPool.get(key);
        ((MutableContextWrapper) mWebView.getContext()).setBaseContext(context);
        return mWebView;
    }

    public void removeWebView(WebView webView) {
        webView.stopLoading();
        ViewGroup vg = (ViewGroup) webView.getParent();
        if (vg != null) {
            vg.removeView(webView);
        }
        webView.removeAllViews();
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        ((MutableContextWrapper) webView.getContext()).setBaseContext(App.mContext);
    }

    public void removeWebView(ViewGroup root, WebView webView) {
        root.removeView(webView);

        webView.stopLoading();

        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
    }

}
