package com.taldarex.wuye.V2.learn.bean;

import com.taldarex.wuye.Utils.FileDownloader;

import java.io.File;

/**
 * 下载文件: the address a document is fetched from, its name, where FileDownloader keeps it and its type
 * (the extension).
 */
public class FileInfo {
    public String url;
    public String name;
    public String filePath;
    public String type;

    /** Where FileDownloader saves a file of this name. */
    public String getSaveFilePath(String fileName) {
        return new File(FileDownloader.getInstance().getDownloadDir(), fileName).getAbsolutePath();
    }

    /** The extension, lower case, of the name (from 1) or of the address (otherwise); empty when there is none. */
    public String getFileType(int from) {
        String source = from == 1 ? name : url;
        if (source == null) {
            return "";
        }
        int query = source.indexOf('?');
        if (query >= 0) {
            source = source.substring(0, query);
        }
        int dot = source.lastIndexOf('.');
        return dot < 0 || dot < source.lastIndexOf('/') ? "" : source.substring(dot + 1).toLowerCase();
    }
}
