/*
 * Keeps push messages arriving by running a started service that posts an ongoing foreground
 * notification. The static helpers start the service only when it is not already running and stop
 * it only when it is. On Android 8.0 and later the service is started with startForegroundService,
 * which requires onStartCommand to call startForeground soon after. onStartCommand builds a
 * channel notification on 8.0 and later and a plain builder notification on older versions, and
 * onDestroy removes it.
 */
package com.taldarex.wuye.V2.system.Jpush;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.NotificationUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.system.ServiceUtil;

/**
 * <p>描述：提供前台服务，保持极光推送收消息</p>
 */
public class ForegroundService extends Service {
    private static final String TAG = "ForegroundService";


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started and stopped.
        return null;
    }


    /**
     * 服务启动时调用
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "onStartCommand");
        Notification notification = null;
        // Android 8.0 and later need a notification channel, which NotificationUtils supplies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建8.0通知
            NotificationUtils notificationUtil = new NotificationUtils(App.getMyApplication());
            Notification.Builder builder = notificationUtil.getAndroidChannelNotification("适配接收推送信息","开启前台服务");
            notification = builder.build();
        }else {
            Notification.Builder builder = new Notification.Builder(App.getMyApplication());
            Intent nfIntent = new Intent(App.getMyApplication(), MainActivity.class);
            // Tapping the notification opens MainActivity.
            builder.setContentIntent(PendingIntent.getActivity(App.getMyApplication(), 0, nfIntent, 0))
                    .setContentTitle("适配接收推送信息")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("开启前台服务")
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis());
            notification = builder.build();
        }
        // Replaces the defaults mask, leaving sound as the only default.
        notification.defaults = Notification.DEFAULT_SOUND;
        // Id 110 identifies the ongoing notification; stopForeground(true) in onDestroy removes it
        // again.
        startForeground(110, notification);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开启前台服务
     * @param context
     */
    public static void startNotificationService(Context context){
        // Checking first avoids a second start request while the service is already running.
        if (!ServiceUtil.isServiceRunning(context,ForegroundService.class.getName())) {
            Intent intent= new Intent(context,ForegroundService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            }else {
                context.startService(intent);
            }
        }
    }

    /**
     * 停止前台服务
     * @param context
     */
    public static void stopNotificationService(Context context){
        if (ServiceUtil.isServiceRunning(context,ForegroundService.class.getName())) {
            Intent intent= new Intent(context,ForegroundService.class);
            context.stopService(intent);
        }
    }

    @Override
    public void onDestroy() {
        //服务结束的时候停止前台服务，通知消失
        stopForeground(true);
        super.onDestroy();
    }
}
