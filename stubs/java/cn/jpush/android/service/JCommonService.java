// Stand-in for the JPush Android client (cn.jpush.android), not served by the registry: no push server; messages are handed to the app receiver from test or start code.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
