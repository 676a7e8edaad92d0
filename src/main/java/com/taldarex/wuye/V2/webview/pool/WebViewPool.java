package com.taldarex.wuye.V2.webview.pool;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView 缓存池: one web view kept per key (a page's address), made on an application-context wrapper so a
 * screen can lend it its own context (WebViewTools.getWebView) and give it back (removeWebView). A kept view
 * still shown elsewhere is not handed out twice: the key then gets a new one.
 */
public class WebViewPool<K, V extends WebView> {
    private final Context mContext;
    private final Map<K, V> mViews = new HashMap<>();

    public WebViewPool(Context context) {
        mContext = context.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    public synchronized V get(K key) {
        V view = mViews.get(key);
        if (view == null || view.getParent() != null) {
            view = (V) new WebView(new MutableContextWrapper(mContext));
            mViews.put(key, view);
        }
        return view;
    }
}
