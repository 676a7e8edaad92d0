/*
 * A started service that downloads one APK from the "downloadurl" extra on a background thread.
 * Back on the main thread it then either shows a failure toast or opens the system installer, and
 * stops itself. Nothing binds to it, and a missing or empty URL stops it at once. Every run writes
 * to the same file name, replacing the previous download.
 */
package com.taldarex.wuye.Utils;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.taldarex.wuye.widget.CommonToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包（extra "downloadurl"），下载完成后打开安装界面
 */
public class DownLoadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent == null ? null : intent.getStringExtra("downloadurl");
        if (url == null || url.isEmpty()) {
            stopSelf();
            // Not sticky, so a killed process does not restart the download.
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = download(url);
                // The toast and startActivity run on the main thread. stopSelf comes last so the
                // service stays alive until the result is handled.
                MainThreadPostUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (apk == null) {
                            CommonToast.getInstance("下载失败").show();
                        } else {
                            install(apk);
                        }
                        stopSelf();
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * The downloaded file, or null when the download failed.
     */
    private File download(String url) {
        // This is the app-specific external downloads folder; it is null when external storage is
        // unavailable, and the internal files folder is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        File apk = new File(dir, "update.apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 counts as failure, and the output file is not opened in
            // that case.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // Both streams close even if copying fails. A failed copy can leave a partial file,
            // but the method then returns null, so that file is never installed.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return apk;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void install(File apk) {
        // The authority must match a FileProvider declared in the manifest with this suffix, and
        // the file's folder must be among its configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".download.fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
