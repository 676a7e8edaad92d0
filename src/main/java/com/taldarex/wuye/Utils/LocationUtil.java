/*
 * Wraps one Baidu LocationClient in a lazily created singleton. setInTimeLocation creates the
 * client on first use, registers one listener and applies the options; startInTimeLocation
 * configures the client first if needed, then starts it. Every fix goes through the single
 * listener to whichever callback was set last, so a new caller replaces the old one. stopCallBack
 * silences results without stopping the client.
 */
package com.taldarex.wuye.Utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.taldarex.wuye.V2.App;

/**
 * 实时定位（百度定位）：setInTimeLocation 配置，startInTimeLocation 开始，每次定位结果交给当前回调
 */
public class LocationUtil {

    /**
     * 定位结果回调
     */
    public interface BDLocationCallBack {
        void callBack(BDLocation location);
    }

    private static LocationUtil instance;

    /**
     * 0: one fix per start (a span under 1000 ms locates once); a caller asks again by stopping and starting.
     */
    private static final int SCAN_SPAN = 0;

    private LocationClient mLocationClient;
    private BDLocationCallBack mCallBack;

    /**
     * mCallBack is read at each fix, so changing the callback needs no re-registration of this
     * listener.
     */
    private final BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (mCallBack != null) {
                mCallBack.callBack(location);
            }
        }
    };

    private LocationUtil() {
    }

    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    /**
     * Only one callback is kept; a new one replaces the previous.
     */
    public void setBDLocationListener(BDLocationCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 配置实时定位（高精度、bd09ll 坐标、带地址）
     */
    public void setInTimeLocation() {
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(App.mContext);
            // Inside the null check, so repeated setup never registers the listener twice.
            mLocationClient.registerLocationListener(mListener);
        }
        // The options are rebuilt and applied again on each call, even when the client already
        // exists.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(SCAN_SPAN);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    public void startInTimeLocation() {
        if (mLocationClient == null) {
            setInTimeLocation();
        }
        mLocationClient.start();
    }

    public void stopInTimeLocation() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * Drops the callback; locations still arriving are ignored.
     */
    public void stopCallBack() {
        mCallBack = null;
    }

    public boolean checkLocationPermission(Context context) {
        // Returns true if either fine or coarse location is granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
