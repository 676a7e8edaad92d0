/*
 * Picks how to show the attachment by testing the URL for extension substrings in a fixed order:
 * .png, .jpg or .jpeg first, then .gif, then .mp4, and anything else last. Because the tests use
 * contains, the match can sit anywhere in the URL. The picture branches need no download. The two
 * download branches share one pattern: a worker Thread does the blocking fetch, then posts a
 * Runnable to the field Handler so the toast, screen change, finish and dialog hiding run on the
 * main thread.
 */
package com.taldarex.wuye.V2.system.enclosure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.system.OpenFileUtils;
import com.taldarex.wuye.V2.works.examine.activity.PlayVideoActivity;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.request.FileRequest;

import java.io.File;

/**
 * Shows one attachment from the "url" extra. Images load in place. Videos and other files are
 * fetched into the image cache folder on a worker thread, then passed to a player or file opener,
 * and this screen closes. A failed download is told in a toast and nothing is opened.
 */
public class EnclosureDetaileActivity extends TaldarexBaseActivity implements View.OnClickListener{
    /**
     * Starts empty but is overwritten by the extra, which may be null; initView guards both cases
     * with TextUtils.isEmpty before any substring work.
     */
    String mUrl = "";
    private LoadingDialog mLoadingDialog;
    private ImageView mImageView;
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and the Runnables posted from the download threads run there.
     */
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_enclosure_detaile_activity);
        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra("url");
        }
        initView();
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        //设置Title文字
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("附件详情");
        mLoadingDialog = new LoadingDialog(this);
        // The dialog is built for every attachment but only shown by the two download branches,
        // each of which hides it again in its posted callback.
        mLoadingDialog.createLoadingDialog("正在下载中...");
        mImageView = (ImageView) findViewById(R.id.enclosure_imageview);
        // With no URL the screen stays on its empty layout; nothing loads and the back button is
        // the only way out.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // Order matters: a URL holding both ".jpg" and ".mp4" is caught here and shown as a
        // picture.
        if (mUrl.contains(".png") || mUrl.contains(".jpg") || mUrl.contains(".jpeg")) {//如果是图片类型
            Glide.with(this).load(mUrl).asBitmap().into(mImageView);
        }else if(mUrl.contains(".gif")){
            // A .gif is decoded as a bitmap too, so it shows as a still image.
            Glide.with(this).load(mUrl).asBitmap().into(mImageView);
        }else if(mUrl.contains(".mp4")){
            mLoadingDialog.setVisible();
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The local name is everything after the last "/", e.g.
                            // ".../doc/clip.mp4" becomes "<cache>/clip.mp4". An existing file of
                            // that name is reused without downloading; a failed download leaves none.
                            String fileName = ImageCacheUtils.getCacheFile(EnclosureDetaileActivity.this).getPath() + "/" + mUrl.substring(mUrl.lastIndexOf("/") + 1, mUrl.length());
                            File image = new File(fileName);
                            if (!image.exists()) {
                                FileRequest fileRequest = new FileRequest(mUrl, fileName);
                                // execute runs synchronously on this worker thread, and a non-null
                                // exception means the fetch failed. The file is then removed so
                                // the check below reports failure and a later visit downloads
                                // again instead of reusing it.
                                if (LiteHttpManager.getInstance().execute(fileRequest).getException() != null) {
                                    image.delete();
                                }
                            }
                            handler.post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // The file's existence is the only success signal the
                                            // callback uses, covering both a cached hit and a
                                            // fresh download.
                                            if (!image.exists()) {
                                                CommonToast.getInstance("下载失败").show();
                                                finish();
                                                mLoadingDialog.setGone();
                                                return;
                                            }
                                            Intent intent = new Intent(EnclosureDetaileActivity.this, PlayVideoActivity.class);
                                            // PlayVideoActivity receives the local path under
                                            // "file_path", not the URL, so playback works from the
                                            // cached copy.
                                            intent.putExtra("file_path", fileName);
                                            startActivity(intent);
                                            // finish removes this screen, so leaving the player
                                            // returns to the screen that opened this one rather
                                            // than to an empty detail page.
                                            finish();
                                            mLoadingDialog.setGone();
                                        }
                                    });
                        }
                    }
            ).start();
        }else{//其他类型
            mLoadingDialog.setVisible();
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Uses the same cache naming and reuse rule as the video branch, so a
                            // file already in the cache folder is opened without downloading.
                            String fileName = ImageCacheUtils.getCacheFile(EnclosureDetaileActivity.this).getPath() + "/" + mUrl.substring(mUrl.lastIndexOf("/") + 1, mUrl.length());
                            File image = new File(fileName);
                            if (!image.exists()) {
                                FileRequest fileRequest = new FileRequest(mUrl, fileName);
                                if (LiteHttpManager.getInstance().execute(fileRequest).getException() != null) {
                                    image.delete();
                                }
                            }
                            handler.post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // Here the dialog is hidden before the outcome is
                                            // checked, so it closes on both the failure and the
                                            // success path.
                                            mLoadingDialog.setGone();
                                            if (!image.exists()) {
                                                CommonToast.getInstance("下载失败").show();
                                                finish();
                                                return;
                                            }
                                            // Opening is delegated to OpenFileUtils with the local
                                            // path, and this activity finishes right after handing
                                            // it over.
                                            OpenFileUtils.openFiles(fileName, EnclosureDetaileActivity.this);
                                            finish();
                                        }
                                    });
                        }
                    }
            ).start();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back button is wired to this listener.
        if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }
}
