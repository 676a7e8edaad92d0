/*
 * Hosts a web page named by the "url" intent extra in a WebView obtained from WebViewTools and
 * handed back to it in onDestroy. A WebViewClient records whether the current page load failed,
 * and the back key uses that flag: after a failure it steps back in WebView history, otherwise it
 * asks the page to go back through a JavaScript call. The page can also call into the app through
 * the object registered as androidTokenCallback.
 */
package com.taldarex.wuye.V2.webview.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.webview.util.AndroidTokenCallBack;
import com.taldarex.wuye.V2.webview.util.WebViewTools;
import com.taldarex.wuye.widget.CommonToast;

public class BusinessAuditActivity extends TaldarexBaseActivity {

    private static final String TAG = "BusinessAuditActivity";

    LinearLayout mWebViewGroup;
    public String mUrl;
    public WebView mWebView;

    /**
     * Set by the first error of a load and cleared when the next page starts; read only by
     * onKeyDown.
     */
    private boolean isLoadError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busniess_audit_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mUrl = getIntent().getStringExtra("url");
        setWebView();
        initData();
    }

    private void setWebView() {
        mWebView = WebViewTools.getInstance().getWebView(mUrl,this);
        // -1 for both width and height is MATCH_PARENT, so the WebView fills its container.
        mWebViewGroup.addView(mWebView,-1,-1);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reset on each new page so that an error on an earlier page does not change
                // back-key handling.
                isLoadError = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // These callbacks also fire for sub-resources, so a failed image or script marks
                // the whole page as failed.
                isLoadError = true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                isLoadError = true;
            }
        });
        mWebView.addJavascriptInterface(new AndroidTokenCallBack(this),"androidTokenCallback");
    }

    private void initData(){
        // setWebView has already run by this point, so the WebView is created and attached even
        // when the URL is empty; the activity then finishes.
        if (TextUtils.isEmpty(mUrl)) {
            CommonToast.getInstance("页面路径不可为空").show();
            finish();
            return;
        }
        mWebView.loadUrl(mUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only when there is history to go back to; otherwise the key falls to the default
            // handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                if (isLoadError) {
                    mWebView.goBack();
                } else {
                    // With no load error, the page's own back function decides what happens
                    // instead of plain history navigation.
                    mWebView.loadUrl("javascript:window.commonFunction.back();");
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebViewTools.getInstance().removeWebView(mWebView);
    }
}
