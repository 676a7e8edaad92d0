package com.taldarex.wuye.LocationService.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * 亮屏/灭屏广播: while the screen is off the CPU wake lock is held so that location keeps
 * running; it is let go again when the screen comes back on.
 */
public class AlarmLocationReceiver extends BroadcastReceiver {

    private PowerManager.WakeLock wakeLock;

    public AlarmLocationReceiver(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
