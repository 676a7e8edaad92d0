package com.taldarex.wuye.Utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.taldarex.wuye.V2.App;

import java.io.File;

/**
 * 文件目录, and the intents that hand a downloaded document to an app that reads its kind
 */
public class FileFormatUtils {

    /**
     * 装修图片的本地目录（以 "/" 结尾，后面直接接文件名）
     */
    public static final String taldarex_renovation_path =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/taldarex/renovation/";

    public static Intent getExcelFileIntent(String path) {
        return viewIntent(path, "application/vnd.ms-excel");
    }

    public static Intent getPptFileIntent(String path) {
        return viewIntent(path, "application/vnd.ms-powerpoint");
    }

    public static Intent getWordFileIntent(String path) {
        return viewIntent(path, "application/msword");
    }

    public static Intent getTextFileIntent(String path) {
        return viewIntent(path, "text/plain");
    }

    /** Opens the file through the app's FileProvider, readable by the app that shows it. */
    private static Intent viewIntent(String path, String mimeType) {
        Uri uri = FileProvider.getUriForFile(App.mContext, App.mContext.getPackageName() + ".download.fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
