/*
 * Builds the ongoing notification shown during personnel work tracking. On API 26 and above it
 * first registers the "Location_BaiDu" channel that the builder names, and tapping the
 * notification opens MainActivity.
 */
package com.taldarex.wuye.V2.person_position_v2.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.App
import com.taldarex.wuye.V2.MainActivity

object LocationNotificationUtil {

    /**
     * Public id for callers that post or cancel this notification.
     */
    const val NOTICE_ID = 1001

    fun createNotification(context: Context): Notification {

        val CHANNEL_ID = "Location_BaiDu"
        var notification: Notification? = null
        val builder: NotificationCompat.Builder
        val intent: PendingIntent
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The builder uses the application context, while the channel and PendingIntent use the
        // passed context.
        builder = NotificationCompat.Builder(App.getContext(), CHANNEL_ID)
        // Notification channels exist only from API 26; registering an existing channel again
        // leaves its settings unchanged.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(CHANNEL_ID, "定位通知", NotificationManager.IMPORTANCE_DEFAULT)
            channel.enableLights(true)
            channel.enableVibration(false)
            manager.createNotificationChannel(channel)
        }

        intent = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), 0)
        builder.setContentIntent(intent)
                .setContentTitle("人员作业")
                .setSmallIcon(R.drawable.app_location_icon)
                .setContentText("正在进行人员作业")
                .setOnlyAlertOnce(true)
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis())
        notification = builder.build()
        return notification
    }

}
