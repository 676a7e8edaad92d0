package com.taldarex.base.base;

import android.app.Application;

/**
 * 基础 Application，保存全局实例供基础模块（如 ApiConfig）读取包名和资源。
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate, so it is null before the application has started.
     */
    public static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
