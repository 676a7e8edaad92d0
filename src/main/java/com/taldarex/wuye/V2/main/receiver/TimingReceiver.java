/*
 * Runs when the scheduled alarm broadcast arrives and ends tracking for the day. It stops the
 * person-location service first and then the step-counter service.
 */
package com.taldarex.wuye.V2.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.person_position_v2.stepcounter.TodayStepManager;
import com.taldarex.wuye.V2.person_position_v2.util.PersonLocationUtil;

/**
 * 到点 关闭定位服务的 闹钟 广播
 */
public class TimingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e("人员作业","通过闹钟停止定位服务");
        PersonLocationUtil.INSTANCE.stopPersonPosition(context);
        TodayStepManager.stopStepService(context);
    }
}
