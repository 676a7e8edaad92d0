package com.taldarex.wuye.V2;

import com.taldarex.wuye.V2.webview.util.WebViewTools;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.taldarex.base.base.BaseApplication;
import com.taldarex.wuye.V2.login.bean.SelectedStaffServerBean;
import com.taldarex.wuye.V2.system.AppManager;

import org.litepal.LitePal;

/**
 * 应用入口：初始化数据库，保存当前登录员工的项目配置（用户编号、账套、服务地址）
 */
public class App extends BaseApplication {

    private static App mApp;
    public static Context mContext;

    /**
     * Set by AppMoudleManager from the module list the server returns.
     */
    public static boolean isOldAppModule;

    /**
     * The staff user id used by the SaaS (renovation) tables; "" when no staff is bound.
     */
    public String saasId = "";

    private String userId = "";
    private String accountCode = "";
    private String serverAddress = "";

    public static App getMyApplication() {
        return mApp;
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        mContext = getApplicationContext();
        LitePal.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        WebViewTools.getInstance().initialize(this);
        initProjectConfit();
    }

    /**
     * Reads the project config back from the staff server saved at the last login.
     */
    public void initProjectConfit() {
        configProject(LitePal.findLast(SelectedStaffServerBean.class));
    }

    /**
     * Takes user id, account code and server address from the staff server of a login; null (a
     * personal account, or logged out) clears them.
     */
    public void configProject(SelectedStaffServerBean serverBean) {
        if (serverBean == null) {
            userId = "";
            accountCode = "";
            serverAddress = "";
        } else {
            userId = serverBean.getPkUser() == null ? "" : serverBean.getPkUser();
            accountCode = serverBean.getAccountCode() == null ? "" : serverBean.getAccountCode();
            serverAddress = serverBean.getServerAddress() == null ? "" : serverBean.getServerAddress();
        }
        saasId = userId;
    }

    public String getUserId_2() {
        return userId;
    }

    public String getCurrentUserId() {
        return userId;
    }

    public String getLoginUserId() {
        return userId;
    }

    public String getUserIdString() {
        return userId;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    /**
     * The activity on top of the stack, or null when none is open.
     */
    public Activity getCurrentActivity() {
        return AppManager.getAppManager().currentActivity();
    }

    /**
     * Keeps AppManager's stack in step with every activity, whatever its base class.
     */
    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppManager.getAppManager().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            AppManager.getAppManager().moveToTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.getAppManager().removeActivity(activity);
        }
    }
}
