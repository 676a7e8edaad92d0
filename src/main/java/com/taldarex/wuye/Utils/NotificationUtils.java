/*
 * Builds notifications for Android 8.0 and later, where each notification must name a channel. The
 * app's single channel is registered on every call, and the returned builder opens MainActivity
 * when tapped and then clears itself. The caller still has to build and post it.
 */
package com.taldarex.wuye.Utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.MainActivity;

/**
 * Android 8.0 以上的通知（带通知渠道）
 */
public class NotificationUtils extends ContextWrapper {

    public static final String CHANNEL_ID = "taldarex_channel";
    public static final String CHANNEL_NAME = "消息通知";

    public NotificationUtils(Context base) {
        super(base);
    }

    /**
     * A notification that opens MainActivity when tapped, on the app's channel (created if
     * needed).
     */
    @TargetApi(26)
    public Notification.Builder getAndroidChannelNotification(String title, String content) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Registering a channel whose id already exists does not create a second one, so repeating
        // this on every call keeps a single channel.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        Intent intent = new Intent(this, MainActivity.class);
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
    }
}
