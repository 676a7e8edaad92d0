package com.taldarex.wuye.Utils;

import android.os.Environment;

import java.io.File;
import java.util.List;

/**
 * 文件路径
 */
public class FileUtil {

    public static final String taldarex_renovation_path = FileFormatUtils.taldarex_renovation_path;

    /**
     * Path of a file in folder dir (relative to external storage; created if needed), named name
     * plus suffix when suffix is not null.
     */
    public static String createFilePath(String dir, String suffix, String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        return new File(folder, suffix == null ? name : name + suffix).getAbsolutePath();
    }

    /**
     * Deletes the files at these paths (photos already sent); paths that are gone are skipped.
     */
    public static void deleteListFile(List<String> paths) {
        for (String path : paths) {
            deleteFile(path);
        }
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
