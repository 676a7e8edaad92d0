package com.taldarex.wuye.V2.main.util;

import android.content.Context;

import com.taldarex.wuye.V2.person_position_v2.stepcounter.TodayStepManager;
import com.taldarex.wuye.V2.person_position_v2.util.PersonLocationUtil;

public class MainUtil {
    /**
     * 开启定位
     * @param context 上下文
     */
    public static void startPersonPosition(Context context){
        // Positioning and step counting start only under this package name; any other package
        // returns without starting either.
        if (!context.getPackageName().equals("com.xinyuan.wuye")){
            return;
        }
        PersonLocationUtil.INSTANCE.startPersonPosition(context);
        TodayStepManager.startStepService(context);//启动计步服务
    }

    public static void stopPeronPosition(Context context){
        PersonLocationUtil.INSTANCE.stopPersonPosition(context);
        TodayStepManager.stopStepService(context);//停止计步服务
    }
}
