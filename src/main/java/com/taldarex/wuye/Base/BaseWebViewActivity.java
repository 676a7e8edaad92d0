/*
 * Shows a web page whose title and address arrive as the intent extras "TitleName" and "url".
 * initView reads both and configures the WebView; initData then loads the address, or shows a
 * toast and finishes when it is empty. The on-screen back button and the hardware back key step
 * back through the page history before leaving the activity.
 */
package com.taldarex.wuye.Base;

import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.ProgressWebView;
import com.xinyuan.wuye.R;

public class BaseWebViewActivity extends BaseActivity {
  @BindView(R.id.taldarex_title) TextView mTitle;
  @BindView(com.taldarex.wuye.R.id.static_webView) ProgressWebView mWebView;
  private String mUrl;

  @Override public int getLayoutId() {
    return com.taldarex.wuye.R.layout.activity_static_webview;
  }

  @Override public void initView() {
    String pageName = getIntent().getStringExtra("TitleName");
    mTitle.setText(pageName);
    mUrl = getIntent().getStringExtra("url");
    setWebView();
  }

  private void setWebView() {
    WebSettings s = mWebView.getSettings();
    s.setAllowFileAccess(false);
    s.setAllowFileAccessFromFileURLs(false);
    s.setAllowUniversalAccessFromFileURLs(false);
    s.setSupportZoom(true);
    s.setGeolocationEnabled(true);
    s.setJavaScriptEnabled(true);
    s.setAppCacheEnabled(true);
    s.setBuiltInZoomControls(false);
    s.setSaveFormData(false);
    s.setUseWideViewPort(true);
    s.setLoadWithOverviewMode(true);
    // setMixedContentMode exists only from API 21, so older devices skip it; NEVER_ALLOW stops an
    // https page from loading http content.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
      s.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
    mWebView.setScrollBarStyle(0);
    // A plain WebViewClient keeps link navigation inside this WebView rather than handing it to
    // another app.
    mWebView.setWebViewClient(new WebViewClient());
    s.setPluginState(WebSettings.PluginState.ON);
  }

  @Override public void initData() {
    super.initData();
    if (TextUtils.isEmpty(mUrl)){
      CommonToast.getInstance("页面路径不可为空").show();
      finish();
      return;
    }
    mWebView.loadUrl(mUrl);
  }

  @OnClick({R.id.taldarex_back})
  void onClick(View v){
    if (v.getId() == R.id.taldarex_back){
      if (mWebView.canGoBack()){
        mWebView.goBack();
      }else {
        finish();
      }
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only a BACK press with history is consumed here; everything else goes to the default
    // handling, which closes the activity on BACK.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (mWebView.canGoBack()) {
          mWebView.goBack();
          return true;
        }

      }
    }
    return super.onKeyDown(keyCode, event);
  }
}
