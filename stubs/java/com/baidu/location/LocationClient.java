// Stand-in for the Baidu Location SDK (com.baidu.location), not served by the registry: the position comes from a setting, not from GPS.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.geocode.GeoCoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reports the position set in the system property {@value #PROPERTY} ("latitude,longitude",
 * default {@value #DEFAULT_POSITION}) as a GPS fix (type 61), on the main thread, to every
 * registered listener: once after start() and requestLocation(), then every scan span while
 * started. The property {@value #POI_PROPERTY} names the one POI (default: the address).
 * The address is made from the coordinates, "纬度 31.230400, 经度 121.473700".
 */
public class LocationClient {
    public static final String PROPERTY = "baidu.location";
    public static final String POI_PROPERTY = "baidu.location.poi";
    public static final String DEFAULT_POSITION = "31.230400,121.473700";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public static BDLocation currentLocation() {
        String[] parts = System.getProperty(PROPERTY, DEFAULT_POSITION).split(",");
        double latitude = Double.parseDouble(parts[0].trim());
        double longitude = Double.parseDouble(parts[1].trim());
        String address = GeoCoder.addressOf(latitude, longitude);
        String poiName = System.getProperty(POI_PROPERTY, address);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return new BDLocation(latitude, longitude, BDLocation.TypeGpsLocation, address, time,
                Collections.singletonList(new Poi("0", poiName, 1.0)));
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.removeCallbacks(report); // a client kept from an earlier run reports again on start
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.removeCallbacks(report);
        handler.post(report);
        return 0;
    }
}
