/*
 * Broadcast receiver whose onReceive is empty, so any broadcast delivered to it starts no work.
 */
package com.taldarex.wuye.V2.person_position_v2.stepcounter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * <pre>
 *     desc   : 启动广播接受者
 *     </pre>
 */
public class TodayStepBootCompleteReceiver extends BroadcastReceiver {

    private static final String TAG = "TodayStepBootCompleteReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
