/*
 * Web page screen that reads a title and address from the starting Intent, configures the WebView,
 * then loads the address. If the address is empty it shows a toast and closes instead. The back
 * button and back key walk the WebView history first and finish the activity once none is left.
 */
package com.taldarex.wuye.V2;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.ProgressWebView;

/**
 * 通用 Web 展示页面
 */
public class  BaseWebViewActivity extends TaldarexBaseActivity {

    public ProgressWebView mWebView;

    TextView mTitle;

    public String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_webview);
        // Binding must follow setContentView so the views exist, and precede initView, which uses
        // mTitle and mWebView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        String titleName = getIntent().getStringExtra("TitleName");
        mTitle.setText(titleName);
        // A missing url extra leaves mUrl null; initData handles that case.
        mUrl = getIntent().getStringExtra("url");

        setWebView();
        initData();

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        // The app cache limit is 1024 * 1024 * 8 = 8388608 bytes. Settings are applied before
        // initData loads the page.
        WebSettings ws = mWebView.getSettings();

        // 设置缓存
        ws.setAppCacheMaxSize(1024 * 1024 * 8);

        // 支持访问本地文件
        ws.setAllowFileAccess(true);

        // 支持缩放
        ws.setSupportZoom(true);

        // 开启mWebView定位
        ws.setGeolocationEnabled(true);
        // 开启mWebView支持javascript
        ws.setJavaScriptEnabled(true);

        // 支持开启缓存模式
        ws.setAppCacheEnabled(true);

        // 不显示webview缩放按钮
        ws.setBuiltInZoomControls(false);

        // 不保存表单数据
        ws.setSaveFormData(false);

        // 自适应屏幕
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        // Flash插件支持
        ws.setPluginState(WebSettings.PluginState.ON);

        // 禁止混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21, hence the version check.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }


        // 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());

    }


    private void initData() {

        // Returning after finish() keeps loadUrl from running with a null or empty address.
        if (TextUtils.isEmpty(mUrl)) {
            CommonToast.getInstance("页面路径不可为空").show();
            finish();
            return;
        }

        mWebView.loadUrl(mUrl);
    }


    /**
     * The binding class wires this to the back view. It goes back in page history when possible
     * and otherwise closes the activity.
     */
    void onClick(View v) {
        if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while history remains; otherwise the default handling
        // finishes the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
