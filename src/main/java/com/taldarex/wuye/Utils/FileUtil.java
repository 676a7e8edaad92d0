package com.taldarex.wuye.Utils;

import android.os.Environment;

import com.taldarex.wuye.sas.bean.FileBean;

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

    /**
     * 拍照结果可加入图片列表：文件已写出（非空）且列表中还没有这一路径
     */
    public static boolean checkPaths(List<? extends FileBean> files, String path) {
        if (path == null || new File(path).length() == 0) {
            return false;
        }
        for (FileBean file : files) {
            if (path.equals(file.getFilePath())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 拍照结果可加入路径列表：文件已写出（非空）且列表中还没有这一路径
     */
    public static boolean checkFilePaths(List<String> paths, String path) {
        return path != null && new File(path).length() > 0 && !paths.contains(path);
    }
}
