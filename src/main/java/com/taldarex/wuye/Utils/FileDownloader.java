/*
 * A lazily created singleton that downloads a file by URL with OkHttp on a new thread. The file
 * goes into a fixed folder on external storage, and a result code is reported to a CallBack on the
 * main thread. The folder is created by saveDownloadDB and again before each download, so callers
 * need not prepare it first.
 */
package com.taldarex.wuye.Utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 文件下载目录
 */
public class FileDownloader {

    private static FileDownloader instance;

    private FileDownloader() {
    }

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * 下载目录
     */
    public File getDownloadDir() {
        // Returns the same path on every call; the folder is not created here.
        return new File(Environment.getExternalStorageDirectory(), "taldarex/download");
    }

    /**
     * Called once storage permission is granted: prepares the download folder on external
     * storage.
     */
    public void saveDownloadDB() {
        getDownloadDir().mkdirs();
    }

    /**
     * Fetches url into the download folder as name, then reports on the main thread: 0 when the file is
     * there, -1 when it could not be fetched.
     */
    public void downloadFile(final String name, final String url, final CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                File dir = getDownloadDir();
                dir.mkdirs();
                // Each download uses a new OkHttpClient, and the response is closed by
                // try-with-resources.
                try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Opening the output replaces any existing file of that name. A failed copy
                    // may leave a partial file behind while the code is -1.
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(new File(dir, name))) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    // All failures end here with -1: a non-2xx status (turned into an
                    // IOException), network errors, and runtime errors such as a null body.
                    code = -1;
                }
                // The code is copied into a final local so the main-thread Runnable can read it.
                final int result = code;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.setCode(result);
                    }
                });
            }
        }).start();
    }

    public interface CallBack {
        void setCode(int code);
    }
}
