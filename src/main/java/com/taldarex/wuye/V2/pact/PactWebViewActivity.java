/*
 * Shows a contract approval page in a WebView after asking PactManager for its URL, and opens
 * office or PDF files that the page offers for download. On creation it binds views, registers as
 * a PactManager observer, configures the WebView, shows a progress dialog and requests the URL
 * chosen by the TitleName extra. update closes the dialog and either loads the returned URL or
 * shows the returned text. Download links are turned into a FileInfo, fetched by FileDownloader
 * (after a prompt when the network is not Wi-Fi), then opened in PDFActivity or an intent from
 * FileFormatUtils. Back presses step through the WebView history before leaving.
 */
package com.taldarex.wuye.V2.pact;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileDownloader;
import com.taldarex.wuye.Utils.FileFormatUtils;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.PDFActivity;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;
import com.taldarex.wuye.V2.learn.bean.FileInfo;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.ProgressWebView;
import com.taldarex.wuye.widget.TwoButtonDialog;

import java.util.Observable;
import java.util.Observer;

public class PactWebViewActivity extends TaldarexBaseActivity implements Observer {
    private static final String TAG = "PactWebViewActivity";
    /**
     * Public and assigned by the generated view binding during ButterKnife.bind; it is null before
     * that.
     */
    public ProgressWebView mWebView;

    /**
     * Package-private so the generated binding class in the same package can assign it.
     */
    TextView mTitle;

    /**
     * Holds the last valid URL received from PactManager and is read by initData.
     */
    public String mUrl;;
    /**
     * Holds the file from the most recent download request; the download callbacks and checkFile
     * all read this field rather than a local copy.
     */
    private FileInfo fileInfo;
    /**
     * Built once and reused; its confirm handler reads the fileInfo field at click time, so it
     * always downloads the latest requested file.
     */
    private TwoButtonDialog twoButtonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_webview);
        // Must run before initView, because initView uses mTitle and mWebView, which the binding
        // assigns.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * PactManager sends both the URL and error text as Strings, so only a valid URL is loaded and
     * any other non-empty String is shown as a message.
     */
    @Override
    public void update(Observable o, Object arg) {
        // Closes the progress dialog opened in initView or downloadFiles for every notification,
        // before checking what it carries.
        dismissAtDialog();
        if (o instanceof PactManager && arg instanceof String) {
            String message = (String) arg;
            if (!TextUtils.isEmpty(message)) {
                // A reply such as an http or https address passes and is loaded; error text such
                // as the fallback message fails the check and is shown as a toast.
                if (URLUtil.isValidUrl(message)) {
                    mUrl = message;
                    initData();
                } else {
                    CommonToast.getInstance(message).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // PactManager lives for the whole process, so without this it would keep a reference to
        // the destroyed activity and keep calling update on it.
        PactManager.getInstance().deleteObserver(this);
    }

    private void initView() {
        PactManager.getInstance().addObserver(this);

        String titleName = getIntent().getStringExtra("TitleName");
        mTitle.setText(titleName);
        setWebView();
        // Shown before the request so the dismissAtDialog call in update closes it.
        showAtDialog();
        // Only these two titles trigger a request; any other title leaves the WebView unloaded.
        if (titleName.equals("合同审批")) {  //合同审批地址
            PactManager.getInstance().requestUrl();
        } else if (titleName.equals("物业审批")){
            PactManager.getInstance().requestWYUrl();  //物业审批地址
        }

    }

    private void setWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Mixed content mode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //如果不设置WebViewClient，请求会跳转系统浏览器
        mWebView.setWebViewClient(new WebViewClient());
        //设置webview下载功能
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Substring matching also accepts longer extensions: a URL ending in .docx
                // contains .doc, and .xlsx contains .xls. Downloads without any of these
                // substrings are ignored.
                if (url.contains(".pdf") || url.contains(".doc") || url.contains(".xls") || url.contains(".ppt") || url.contains(".pps")){
                    String src = url;
                    if (src.contains("?")){
                       int index =src.indexOf("?");
                       src = src.substring(0,index);
                    }
                    String[]  filename_array=src.split("/");
                    if (filename_array!=null&&filename_array.length>0){
                        String filename = filename_array[filename_array.length-1];
                        Log.d(TAG, "onDownloadStart: " + filename);
                        AccessoryFileShowBean bean = new AccessoryFileShowBean();
                        bean.setFilename(filename);
                        // The full URL, including any query string, is kept as the download
                        // source; only the name uses the stripped path.
                        bean.setSrcfile(url);
                        downloadFiles(bean);
                    }
                }
            }
        });

    }

    /**
     * Null is ignored. With no connection a toast is shown; on Wi-Fi the file downloads at once;
     * on any other network the user is asked first through showNetInfoDialog.
     */
    public void downloadFiles(AccessoryFileShowBean item) {
        if (item != null) {

            fileInfo = getFileInfo(item);
            if (NetWorkUtils.isNetConnected(this)) {
                if (NetWorkUtils.isWifi(this)) {
                    showAtDialog();
                    FileDownloader.getInstance().downloadFile(fileInfo.name, fileInfo.url, new FileDownloader.CallBack() {
                        @Override
                        public void setCode( int code) {

                            dismissAtDialog();

                            // Only codes 0 and 1 lead to opening the file; every other code shows
                            // the download failure toast.
                            if (code != 0 && code != 1) {
                                CommonToast.getInstance("当前文件无法下载，请查询网络质量或文件是否删除或受损").show();
                            } else {
                                //通过文件类型去判断能用什么方式打开
                                checkFile();
                            }
                        }
                    });
                } else {
                    showNetInfoDialog();
                }
            } else {
                CommonToast.getInstance("当前无网络").show();
            }

        }
    }

    /**
     * The save path and type come from FileInfo's own helpers, using the bean's file name.
     */
    public FileInfo getFileInfo(AccessoryFileShowBean item) {

        FileInfo fileInfo = new FileInfo();
        fileInfo.url = item.getSrcfile();
        fileInfo.name = item.getFilename();
        fileInfo.filePath = fileInfo.getSaveFilePath(item.getFilename());
        fileInfo.type = fileInfo.getFileType(1);
        return fileInfo;
    }

    public void showNetInfoDialog() {
        // The dialog and its listener are created on the first call only; later calls just show it
        // again.
        if (twoButtonDialog == null)
            twoButtonDialog = new TwoButtonDialog(this, "不是WiFi网络，是否下载查看?", new TwoButtonDialog.DialogClickListener() {

                @Override
                public void sureBtnClick() {

                    showAtDialog();
                    FileDownloader.getInstance().downloadFile(fileInfo.name, fileInfo.url, new FileDownloader.CallBack() {
                        @Override
                        public void setCode( int code) {
                            dismissAtDialog();

                            if (code != 0 && code != 1) {
                                CommonToast.getInstance("当前文件无法下载，请查询网络质量或文件是否删除或受损").show();
                            } else {
                                checkFile();
                            }
                        }
                    });


                }

                // Declining does nothing, so the file is not downloaded.
                @Override
                public void negativeClick() {

                }
            });
        twoButtonDialog.showDialog();
    }

    private void initData() {

        // update only calls this with a URL that passed isValidUrl, so the empty case applies to
        // other callers.
        if (TextUtils.isEmpty(mUrl)){
            CommonToast.getInstance("页面路径不可为空").show();
            finish();

        }
        mWebView.loadUrl(mUrl); //通过 WebView 加载网页

    }

    /**
     * Invoked by the generated binding when the back view is clicked; it steps back in page
     * history before closing the activity.
     */
    void onClick(View view) {

        if (view.getId() ==  com.xinyuan.wuye.R.id.taldarex_back) {

            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * The PDF check lowercases the name and needs no dot, so Report.PDF matches. The other checks
     * are case-sensitive, so Report.XLSX falls through to the text intent.
     */
    public void checkFile() {
        //通过文件类型去判断能用什么方式打开
        if (fileInfo.name.toLowerCase().endsWith("pdf")) {
            Intent intent = new Intent(PactWebViewActivity.this, PDFActivity.class);
            intent.putExtra("pdf_name", fileInfo.filePath);
            startActivity(intent);
        } else {
            String filepath = fileInfo.filePath;
            Intent intent;
            if (fileInfo.name.endsWith(".xlsx") || fileInfo.name.endsWith(".xls")) {
                intent = FileFormatUtils.getExcelFileIntent(filepath);
            } else if (fileInfo.name.endsWith(".ppt") || fileInfo.name.endsWith(".pptx") || fileInfo.name.endsWith(".pps")) {
                intent = FileFormatUtils.getPptFileIntent(filepath);
            } else if (fileInfo.name.endsWith(".doc") || fileInfo.name.endsWith(".docs") || fileInfo.name.endsWith(".docx")) {
                intent = FileFormatUtils.getWordFileIntent(filepath);
            } else {
                intent = FileFormatUtils.getTextFileIntent(filepath);
            }
            startActivity(intent);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; otherwise the base class handles
        // it, which normally closes the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
