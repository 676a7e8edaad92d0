package com.taldarex.wuye.V2.person_position_v2.stepcounter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

/**
 * 计步服务: counts steps with the step-counter sensor while it runs. CURRENT_STEP holds the
 * steps of the current day, read when a location point is uploaded.
 */
public class TodayStepService extends Service implements SensorEventListener {

    /**
     * 当天步数
     */
    public static int CURRENT_STEP = 0;
    private SensorManager sensorManager;
    /**
     * Sensor total at the first reading of the day.
     */
    private int baseStep = -1;
    private String currentDate = "";

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int total = (int) event.values[0];
        String today = DateUtils.dateFormat(System.currentTimeMillis(), "yyyy-MM-dd");
        // The first reading, a new day or a reboot (the sensor counts from boot) starts counting
        // from the current total.
        if (baseStep < 0 || total < baseStep || !today.equals(currentDate)) {
            currentDate = today;
            baseStep = total;
        }
        CURRENT_STEP = total - baseStep;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }
}
