package com.taldarex.wuye.V2.learn.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.learn.manager.NetWorkCommand;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;

import java.util.LinkedList;

/**
 * 学习平台提交: a form posted to or a record read from a learning path (the server's message is shown on
 * failure), and the text a reply, answer or comment is written in.
 */
public class LearnPost {

    public interface Done {
        void done(String data);
    }

    /**
     * keyValues: name, value, name, value...; successText is shown and done called when the server accepts.
     */
    public static void post(String path, final String successText, final Done done, String... keyValues) {
        LinkedList<NameValuePair> list = new LinkedList<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            list.add(new NameValuePair(keyValues[i], keyValues[i + 1]));
        }
        NetWorkCommand.request(ApiContant.getStaffmngAddress() + path, new UrlEncodedFormBody(list),
                LearnHeaderMapUtil.getHeaderMap(), HttpMethods.Post, callBack(successText, done), 1);
    }

    /**
     * Reads a learning path; its data goes to done, a refusal is shown.
     */
    public static void get(String path, Done done) {
        NetWorkCommand.request(ApiContant.getStaffmngAddress() + path, null, LearnHeaderMapUtil.getHeaderMap(),
                HttpMethods.Get, callBack(null, done), 1);
    }

    private static NetWorkCommand.HttpCallBack callBack(final String successText, final Done done) {
        return new NetWorkCommand.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                if (successText != null) {
                    CommonToast.getInstance(successText).show();
                }
                done.done(json);
            }

            @Override
            public void onNotifyObservers(Object o) {
                CommonToast.getInstance(String.valueOf(o)).show();
            }
        };
    }

    /**
     * Asks for a text under title; an empty one is refused with emptyText, otherwise handed to done.
     */
    public static void askText(Context context, String title, String hint, final String emptyText, final Done done) {
        final EditText editText = new EditText(context);
        editText.setId(R.id.learn_input);
        editText.setHint(hint);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            CommonToast.getInstance(emptyText).show();
                            return;
                        }
                        done.done(content);
                    }
                }).show();
    }
}
