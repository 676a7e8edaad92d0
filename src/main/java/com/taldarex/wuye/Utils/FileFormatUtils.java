package com.taldarex.wuye.Utils;

import android.os.Environment;

/**
 * 文件目录
 */
public class FileFormatUtils {

    /**
     * 装修图片的本地目录（以 "/" 结尾，后面直接接文件名）
     */
    public static final String taldarex_renovation_path =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/taldarex/renovation/";
}
