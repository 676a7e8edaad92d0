package com.taldarex.wuye.Utils;

import android.os.Environment;

import java.io.File;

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
        return new File(Environment.getExternalStorageDirectory(), "taldarex/download");
    }

    /**
     * Called once storage permission is granted: prepares the download folder on external
     * storage.
     */
    public void saveDownloadDB() {
        getDownloadDir().mkdirs();
    }
}
