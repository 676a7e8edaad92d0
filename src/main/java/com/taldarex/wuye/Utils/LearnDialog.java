/*
 * Shows a dialog telling the user the feature is for company users only. Cancel just closes the
 * dialog, and the confirm button starts CompanyUserActivity from the given context.
 */
package com.taldarex.wuye.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.taldarex.wuye.V2.login.CompanyUserActivity;

/**
 * 学习模块提示框
 */
public class LearnDialog {

    /**
     * 非企业用户提示先做企业认证，确认后进入企业认证页面
     */
    public static void showIdentificationDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage("该功能仅对企业用户开放，请先进行企业认证")
                .setNegativeButton("取消", null)
                .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // FLAG_ACTIVITY_NEW_TASK is not set, so this start relies on the context
                        // being an Activity.
                        context.startActivity(new Intent(context, CompanyUserActivity.class));
                    }
                })
                .show();
    }
}
