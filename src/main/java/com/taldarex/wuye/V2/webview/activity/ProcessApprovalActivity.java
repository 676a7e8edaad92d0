/*
 * Shows a web page named by the "url" intent extra in a WebView borrowed from WebViewTools and
 * handed back in onDestroy, with the back key walking WebView history. File inputs on the page go
 * through WebChromeClientUtil: the chrome client passes the chooser request to it, and
 * onActivityResult forwards the chosen result to the same instance. Downloads are not saved by the
 * app but handed to whichever other app can view the URL.
 */
package com.taldarex.wuye.V2.webview.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.webview.util.AndroidTokenCallBack;
import com.taldarex.wuye.V2.webview.util.WebChromeClientUtil;
import com.taldarex.wuye.V2.webview.util.WebViewTools;
import com.taldarex.wuye.widget.CommonToast;

public class ProcessApprovalActivity extends TaldarexBaseActivity {

    LinearLayout mWebViewGroup;
    public String mUrl;
    public WebView mWebView;
    /**
     * One instance serves both the chooser request and the later activity result.
     */
    private WebChromeClientUtil webChromeClientUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_approval_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Created before setWebView, so the chrome client it serves never sees it null.
        webChromeClientUtil = new WebChromeClientUtil(this);
        mUrl = getIntent().getStringExtra("url");
        setWebView();
        initData();
    }

    private void setWebView() {
        mWebView = WebViewTools.getInstance().getWebView(mUrl,this);
        mWebViewGroup.addView(mWebView,-1,-1);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.addJavascriptInterface(new AndroidTokenCallBack(this),"androidTokenCallback");
        mWebView.setDownloadListener(new MyDownloadListener());
    }

    private void initData(){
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
            if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                // Back navigates history only while there is some; on the first page the key falls
                // to the default handling.
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the superclass call so a pending file-chooser request can receive its
        // result.
        webChromeClientUtil.onActivityResult(requestCode, resultCode, data);
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            webChromeClientUtil.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            // Returning true tells the WebView that the app will deliver the chosen files through
            // filePathCallback.
            return true;
        }
    }

    private class MyDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // If no app can open the URL the download is skipped without notice; checking
            // resolveActivity first avoids an ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebViewTools.getInstance().removeWebView(mWebView);
    }
}
