/*
 * Foreground service that keeps periodic location tracking running for the person-position
 * feature. onCreate reads the interval in minutes from PersonPositionListener and posts the
 * foreground notification. It also asks PersonPositionPresenter for fence data, with this service
 * as the view, and starts the step service if it is not running. Each onStartCommand starts
 * location at that interval and sets an exact wake-up alarm five minutes ahead that starts the
 * service again, so the service keeps renewing itself. The static isRestart flag is set by
 * startAlarmService and cleared by stopAlarmService, and onDestroy checks it to decide whether to
 * start the service again.
 */
package com.taldarex.wuye.V2.person_position_v2.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.taldarex.wuye.LocationService.LocationClientManager;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.person_position_v2.bean.UserFence;
import com.taldarex.wuye.V2.person_position_v2.listener.PersonPositionListener;
import com.taldarex.wuye.V2.person_position_v2.model.PersonPositionModel;
import com.taldarex.wuye.V2.person_position_v2.presenter.PersonPositionPresenter;
import com.taldarex.wuye.V2.person_position_v2.presenter.UploadAbnormalPresenter;
import com.taldarex.wuye.V2.person_position_v2.stepcounter.TodayStepManager;
import com.taldarex.wuye.V2.person_position_v2.stepcounter.TodayStepService;
import com.taldarex.wuye.V2.person_position_v2.util.LocationNotificationUtil;
import com.taldarex.wuye.V2.person_position_v2.view.PersonPositionView;
import com.taldarex.wuye.V2.system.ServiceUtil;

import java.io.IOException;
import java.util.List;

/**
 * 设置循环的定位服务
 */
public class AlarmLocationService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, PersonPositionView {
    private static final String TAG = "alarmlocationservice";
    private AlarmManager alarmManager;
    /**
     * Static, so it is shared across service instances and survives the service being destroyed
     * and recreated in the same process.
     */
    private static boolean isRestart;
    private PersonPositionPresenter userFencePresenter;    //人员围栏的presenter
    private MediaPlayer mMediaPlayer;
    private PersonPositionListener personPositionListener;
    /**
     * Minutes between location fixes, read once in onCreate; zero or less disables both location
     * and the alarm.
     */
    private int cycle = 0;

    public AlarmLocationService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        personPositionListener = new PersonPositionListener();
        cycle = personPositionListener.getCycle();
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        // On Android 8+ this must happen soon after startForegroundService or the system raises an
        // error; doing it in onCreate covers both start paths.
        startForeground(1001, LocationNotificationUtil.INSTANCE.createNotification(getApplicationContext()));

        userFencePresenter = new PersonPositionPresenter();
        // This service acts as the presenter's view; the fence list arrives in
        // getUserLocation(List) below.
        userFencePresenter.initPresenter(new PersonPositionModel(), this);
        userFencePresenter.getUserLocation();

        // Starts the step counter only when ServiceUtil finds no running TodayStepService.
        if (!ServiceUtil.isServiceRunning(this, TodayStepService.class.getName())) {
            LogUtils.i("人员作业", "在定位服务里启动计步服务");
            TodayStepManager.startStepService(this);
        }
    }

    /**
     * Creates the player once; calls made while it exists do nothing. prepareAsync returns at once
     * and onPrepared starts playback when ready, while looping and a partial wake lock keep sound
     * and CPU running until stopPlayMusic.
     */
    public void initMediaPlayer() {
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setLooping(true);
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                // 设置声音文件
                Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131689509");
                mMediaPlayer.setDataSource(getApplicationContext(), uri);
                mMediaPlayer.prepareAsync();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d(TAG, "准备播放后台音乐");
        startPlayMusic();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "后台音乐播放完毕");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("人员作业", "开启定位服务成功");
        startLocation();

        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and restarts location and the alarm.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 启动定位触发器
     */
    public static void startAlarmService(Context context) {
        // Set before starting, so that a later onDestroy starts the service again.
        isRestart = true;
        Intent intent = new Intent(context, AlarmLocationService.class);
        // From Android 8 a background start must use startForegroundService; onCreate then calls
        // startForeground as that requires.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 关闭定位触发器
     */
    public static void stopAlarmService(Context context) {
        // Cleared first so that the onDestroy caused by stopService below does not start the
        // service again.
        isRestart = false;
        LocationClientManager.getInstance().stopLocation();
        Intent intent = new Intent(context, AlarmLocationService.class);
        AlarmManager manager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        // Same component, request code 0 and flag as in startRepeatingAlarm, so this PendingIntent
        // matches the scheduled one and cancel removes the pending restart.
        PendingIntent pi = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(pi);
        context.stopService(intent);
    }

    public void startLocation() {
        // When cycle is zero or less neither location nor the alarm is started, so the restart
        // chain ends here.
        if (cycle > 0) {
            LogUtils.i("人员作业", "startLocation: " + cycle + "分钟");
            //开始定位
            LocationClientManager.getInstance().startLocation(cycle * 60 * 1000, personPositionListener);
            startRepeatingAlarm(alarmManager, this);
        }

    }

    public void startRepeatingAlarm(AlarmManager alarmManager, Context context) {
        Intent intent = new Intent(context, AlarmLocationService.class);
        PendingIntent pi = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Cancelling first keeps at most one pending restart alarm for this service.
        alarmManager.cancel(pi);

        long time = 0;
        if (cycle > 0) {
            // 五分钟后再次启动服务
            time = System.currentTimeMillis() + 5 * 60 * 1000;

            // API 23+ uses setExactAndAllowWhileIdle so the alarm also fires in Doze; API 19–22
            // needs setExact because set is inexact there; below 19 set is already exact.
            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pi);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pi);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, time, pi);
            }
        }

    }

    /**
     * 停止定时启动的服务
     * @param alarmManager
     * @param context
     */
    public static void stopRepeatingAlarm(AlarmManager alarmManager, Context context) {
        // Builds the same matching PendingIntent as startRepeatingAlarm; unlike stopAlarmService
        // it leaves the service and location running.
        Intent intent = new Intent(context, AlarmLocationService.class);
        PendingIntent pi = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pi);
    }

    /**
     * 播放音乐
     */
    private void startPlayMusic() {
        if (mMediaPlayer != null) {
            Log.d(TAG, "开始后台播放音乐");
            mMediaPlayer.start();
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayMusic() {
        if (mMediaPlayer != null) {
            Log.d(TAG, "关闭后台播放音乐");
            mMediaPlayer.stop();
            // Released and set to null so a later initMediaPlayer builds a fresh player; with no
            // player this method does nothing.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * No-op, as are startLoading and stopLoading below: presenter messages and loading state are
     * dropped in this service.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void getUserLocation(List<UserFence> fenceData) {
        // Converts the fence list to map points and stores them in the UploadAbnormalPresenter
        // singleton; the service keeps no copy of its own.
        List<LatLng> latLngList = UploadAbnormalPresenter.INSTANCE.getLatLngs(fenceData);
        UploadAbnormalPresenter.INSTANCE.setUserFenceList(latLngList);
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocationClientManager.getInstance().stopLocation();
        stopPlayMusic();
        // 服务被杀死，重启服务
        if (isRestart) {
            // Since isRestart is static, this runs only when startAlarmService set the flag and
            // stopAlarmService has not cleared it since.
            AlarmLocationService.startAlarmService(this);
        }

        // The presenter is released last, after any restart request; a restarted service builds
        // its own presenter in onCreate.
        userFencePresenter.onDestroy();
    }
}
