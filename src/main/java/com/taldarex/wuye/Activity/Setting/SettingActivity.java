/*
 * Settings screen that routes three clicks through one onClick: back closes the screen, change
 * password opens ForgetPasswordActivity, and logout asks for confirmation first. The version line
 * is read from the package manager at creation. Confirming runs logout(), which calls
 * LoginManager, stops position reporting through MainUtil, starts login again through LogoutUtil
 * and closes this screen.
 */
package com.taldarex.wuye.Activity.Setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.Base.LogoutUtil;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.login.ForgetPasswordActivity;
import com.taldarex.wuye.V2.login.manager.LoginManager;
import com.taldarex.wuye.V2.main.util.MainUtil;

/**
 * 设置: change the password, see the version, log out.
 */
public class SettingActivity extends TaldarexBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.taldarex_title)).setText("设置");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.setting_change_password).setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
        // If the lookup throws NameNotFoundException, the stack trace is printed and the version
        // view keeps its text from the layout.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.setting_version)).setText("当前版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One listener serves all three views, so the branch is picked by view id; an unmatched id
        // does nothing.
        if (id == R.id.taldarex_back) {
            finish();
        } else if (id == R.id.setting_change_password) {
            startActivity(new Intent(this, ForgetPasswordActivity.class));
        } else if (id == R.id.setting_logout) {
            // The negative button has a null listener, so 取消 only dismisses the dialog; only 确定
            // calls logout.
            new AlertDialog.Builder(this)
                    .setMessage("确定退出登录吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logout();
                        }
                    }).show();
        }
    }

    /**
     * 退出登录: tells the server, stops location and goes back to login.
     */
    private void logout() {
        LoginManager.getInstance().logout();
        MainUtil.stopPeronPosition(this);
        LogoutUtil.newInstance().againLogin();
        // finish runs only after againLogin has been called, taking this screen off the back
        // stack.
        finish();
    }
}
