/*
 * Builds a running progress log in a TextView during data sync. Each public method formats one
 * status message (start, download, request result, save, end) and hands it to append. append posts
 * the message to the view's thread and puts a line break before it unless the view is empty.
 */
package com.taldarex.wuye.Utils;

import android.widget.TextView;

/**
 * 数据同步页面的进度文字：每一步追加一行
 */
public class DataSynchronizationTextViewUtils {

    public static void setUpdateBegin(TextView textView) {
        append(textView, "开始同步数据...");
    }

    public static void setUpdateEnd(TextView textView) {
        append(textView, "数据同步结束");
    }

    public static void setBeginDownload(TextView textView, String name) {
        append(textView, "开始下载" + name + "...");
    }

    public static void setRequestSuccess(TextView textView, String name) {
        append(textView, name + "请求成功");
    }

    public static void setSaveData(TextView textView, String name) {
        append(textView, "正在保存" + name + "...");
    }

    public static void setSaveSuccess(TextView textView, String name) {
        append(textView, name + "保存成功");
    }

    public static void setRequestFail(TextView textView, String msg) {
        append(textView, "请求失败：" + msg);
    }

    /**
     * Appended on the view's thread, since managers report from network and database threads.
     */
    private static void append(final TextView textView, final String line) {
        if (textView == null) {
            return;
        }
        textView.post(new Runnable() {
            @Override
            public void run() {
                // The break goes before each new message rather than after it, so the first
                // message has none and the log never ends in an empty line.
                if (textView.getText().length() > 0) {
                    textView.append("\n");
                }
                textView.append(line);
            }
        });
    }
}
