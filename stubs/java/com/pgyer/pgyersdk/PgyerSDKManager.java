// Stand-in for the Pgyer SDK (com.pgyer.pgyersdk), not served by the registry: no update service; every check answers "no newer version".
package com.pgyer.pgyersdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pgyer.pgyersdk.callback.CheckoutCallBack;

public class PgyerSDKManager {
    /** Answers on the main thread that the installed version is the newest. */
    public static void checkVersionUpdate(Activity activity, final CheckoutCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onNonentityVersionExist("当前已是最新版本");
            }
        });
    }
}
