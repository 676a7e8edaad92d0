/*
 * Wraps the platform LocationManager in one lazily created instance that runs its listener on a
 * private background HandlerThread. A caller invokes startLocation with an interval and an
 * AbstractLocationListener; any earlier request is removed first, so only one system listener is
 * ever registered. Each Location the platform delivers is turned by toLocationInfo into a
 * LocationInfo with formatted time and, when a Geocoder exists, a reverse-geocoded address.
 * stopLocation unregisters the listener and may be called at any time.
 */
package com.taldarex.wuye.LocationService;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.support.v4.content.ContextCompat;

import com.taldarex.wuye.LocationService.bean.LocationInfo;
import com.taldarex.wuye.LocationService.listener.AbstractLocationListener;
import com.taldarex.wuye.V2.App;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 定位管理: one location client for the whole app. startLocation replaces the running request;
 * each fix is handed to the listener as a LocationInfo, on the client's own thread, as its address
 * lookup blocks.
 */
public class LocationClientManager {

    private static LocationClientManager instance;
    /**
     * SimpleDateFormat is not thread-safe; it is only used inside toLocationInfo, which runs on
     * locationThread's looper, so calls do not overlap.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private LocationManager locationManager;
    private LocationListener systemListener;
    /**
     * Its looper receives every platform callback, which keeps the blocking Geocoder lookup off
     * the main thread; it is started once in the constructor and never quit.
     */
    private final HandlerThread locationThread = new HandlerThread("location");

    private LocationClientManager() {
        locationManager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        locationThread.start();
    }

    public static synchronized LocationClientManager getInstance() {
        if (instance == null) {
            instance = new LocationClientManager();
        }
        return instance;
    }

    /**
     * 是否有定位权限
     */
    public static boolean checkLocationPermission() {
        Context context = App.getContext();
        // Either fine or coarse permission is enough for the check to pass.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 开始定位
     *
     * @param interval 定位间隔(毫秒), 0 为单次定位
     */
    public void startLocation(int interval, final AbstractLocationListener listener) {
        // Removing the previous request first keeps a single system listener registered, so two
        // listeners never receive fixes at once.
        stopLocation();
        // Without permission the method returns silently and the listener is never called.
        if (!checkLocationPermission()) {
            return;
        }
        // An empty Criteria with enabledOnly true picks among enabled providers; null means none
        // is enabled, and the listener then gets null at once on the caller's thread.
        String provider = locationManager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            listener.onReceiveLocation(null);
            return;
        }
        systemListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onReceiveLocation(toLocationInfo(location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // interval 0 asks for one fix; any other value, such as 60000, asks for periodic fixes
        // about that many milliseconds apart with no minimum distance.
        if (interval == 0) {
            locationManager.requestSingleUpdate(provider, systemListener, locationThread.getLooper());
        } else {
            locationManager.requestLocationUpdates(provider, interval, 0, systemListener, locationThread.getLooper());
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (systemListener != null) {
            locationManager.removeUpdates(systemListener);
            // Clearing the field makes a second stopLocation call a no-op.
            systemListener = null;
        }
    }

    private LocationInfo toLocationInfo(Location location) {
        if (location == null) {
            return null;
        }
        LocationInfo info = new LocationInfo();
        info.setLatitude(String.valueOf(location.getLatitude()));
        info.setLongitude(String.valueOf(location.getLongitude()));
        info.setTime(timeFormat.format(new Date(location.getTime())));
        info.setSpeed(location.getSpeed());
        info.setDirection(location.getBearing());
        info.setRadius(location.getAccuracy());
        // Without a Geocoder, address and poiName keep their empty-string defaults.
        if (Geocoder.isPresent()) {
            try {
                // getFromLocation may block on the network, which is why this runs on
                // locationThread; it asks for at most one address.
                List<Address> addresses = new Geocoder(App.getContext(), Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    // Null address parts become empty strings so LocationInfo fields stay
                    // non-null.
                    info.setAddress(address.getAddressLine(0) == null ? "" : address.getAddressLine(0));
                    info.setPoiName(address.getFeatureName() == null ? "" : address.getFeatureName());
                }
            } catch (IOException e) {
                // A failed lookup is only logged; the fix is still returned, without an address.
                e.printStackTrace();
            }
        }
        return info;
    }
}
