package com.taldarex.wuye.V2.system;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.taldarex.wuye.widget.CommonToast;

import java.io.File;

/**
 * Hands a downloaded file to an app that can show it, chosen by the file's extension, through the
 * app's FileProvider (a plain file address may not leave the app from 7.0 on).
 */
public class OpenFileUtils {

    public static void openFiles(String filePath, Context context) {
        File file = new File(filePath);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".download.fileprovider", file), type == null ? "*/*" : type);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonToast.getInstance("没有可以打开该文件的应用").show();
        }
    }
}
