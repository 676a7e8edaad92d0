/*
 * Drops clicks that arrive within timeInterval milliseconds (default 1000) of the last accepted
 * click, and forwards the rest to the listener given in the constructor.
 */
package com.taldarex.wuye.Utils;

import android.view.View;

public class CustomClickListener implements View.OnClickListener {
    //记录上一次点击时间
    private long mLastClickTime;
    //设置时间间隔默认可以在构造方法中传入
    private long timeInterval=1000;
    //添加点击处理方法变量
    private View.OnClickListener onClickListener;
    //添加带时间间隔的构造方法
    public CustomClickListener(long timeInterval){
        this.timeInterval=timeInterval;
    }
    public CustomClickListener(){
    }

    //添加带点击事件的构造方法
    public CustomClickListener(View.OnClickListener onClick) {
        this.onClickListener = onClick;
    }

    @Override
    public void onClick(View v) {
        long timeCurrent = System.currentTimeMillis();
        // The first click passes because mLastClickTime starts at 0. At 1000 ms, clicks at 5000,
        // 5600 and 6001 run, skip and run, since only accepted clicks move the timer.
        if(timeCurrent - mLastClickTime > timeInterval){
            if(onClickListener!=null){
                //执行点击方法
                onClickListener.onClick(v);
            }
            mLastClickTime = timeCurrent;
        }
    }
}
