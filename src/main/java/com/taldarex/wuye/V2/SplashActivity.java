/*
 * Launch screen that shows the splash layout and resets the can_repair_self setting to 0. After
 * one second it opens the guide on first start. Otherwise it opens the main screen when a login
 * record is stored, or the login screen when none is.
 */
package com.taldarex.wuye.V2;

import android.content.Intent;
import android.os.Bundle;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.V2.login.NewLoginActivity;
import com.taldarex.wuye.V2.login.bean.LoginInfoBean;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.start.StartActivity;
import com.taldarex.wuye.system.SpUtils;

import org.litepal.LitePal;

/**
 * 启动页面
 */
public class SplashActivity extends TaldarexBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SpUtils.writeStrConfig("can_repair_self","0",this);

        MainThreadPostUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                redirectTo();
            }
        }, 1000L);

    }

    private void redirectTo() {
        Intent intent;
        //判断进入引导页
        Boolean isFirst = SpUtils.readBoolConfig("isFirstStart", this, true);
        if (isFirst) {
            intent = new Intent(this, StartActivity.class);
        } else {
            //加上如果不为空,进入 主页面
            if (LitePal.isExist(LoginInfoBean.class)) {
                intent = new Intent(this, MainActivity.class);
            } else {
                //判断进入登录页面
                intent = new Intent(this, NewLoginActivity.class);
            }
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack.
        finish();
    }


}
