/*
 * Lets a file input on a WebView page pick an image from a gallery or take one with the camera,
 * then hands the page a compressed copy. onShowFileChooser keeps the WebView's callback and opens
 * a chooser. The hosting activity must forward its onActivityResult here; that call resolves and
 * compresses the file and answers the callback, or answers null on cancel.
 */
package com.taldarex.wuye.V2.webview.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.ImageCacheUtils;

import java.io.File;

public class WebChromeClientUtil {
    /**
     * The pending WebView callback, shared between the two calls. It is nulled after each answer
     * so it is answered at most once.
     */
    private ValueCallback<Uri[]> filePathCallback;

    private String photoPath;
    private Activity activity;
    public WebChromeClientUtil(Activity activity){
        this.activity=activity;
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        selectPicture();
         // Returning true tells the WebView that this code will answer the callback itself.
         return true;
    }
    /**
     * 调用系统相机和相册、文件管理
     */
    public void selectPicture() {
        Intent album = new Intent(Intent.ACTION_GET_CONTENT);
        album.addCategory(Intent.CATEGORY_OPENABLE);
        album.setType("image/*"); // 查看类型
        Intent camera =
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The gallery intent drives the chooser, and the camera is offered beside it through
        // EXTRA_INITIAL_INTENTS.
        Intent chooser = Intent.createChooser(album, "选择图片");
        photoPath = ImageCacheUtils.createImageFilePath();
        File file=new File(photoPath);
        // The authority must match a FileProvider declared for the app, otherwise getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(activity,activity.getPackageName()+".download.fileprovider",file);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        activity.startActivityForResult(chooser, Constants.TAKE_PHOTO_ALUM);
    }
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        if (resultCode== Activity.RESULT_OK && requestCode== Constants.TAKE_PHOTO_ALUM){

            String photoUrl=null;
            // A gallery pick returns a content Uri in data. The camera writes to the EXTRA_OUTPUT
            // file and usually returns no data, so the saved photoPath is used instead.
            if (data!=null && data.getData()!=null) {
                Uri uri=data.getData();
                photoUrl=ImageCacheUtils.getPath(activity,uri);
            }else {
                photoUrl=photoPath;
            }
            if (!TextUtils.isEmpty(photoUrl)) {
                File file = ImageCacheUtils.imageCompressor(photoUrl,
                        ImageCacheUtils.getFileDir(activity).getAbsolutePath());
                Uri uri = FileProvider.getUriForFile(activity,activity.getPackageName()+".download.fileprovider",file);
                if (filePathCallback!=null) {
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                    filePathCallback=null;
                }
            }
        }
        if (resultCode== Activity.RESULT_CANCELED){
            if (filePathCallback!=null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback=null;
            }
        }
    }
}
