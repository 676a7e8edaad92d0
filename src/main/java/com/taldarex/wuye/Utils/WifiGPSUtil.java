package com.taldarex.wuye.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.taldarex.wuye.widget.CommonToast;

/**
 * 定位前检查 GPS
 */
public class WifiGPSUtil {

    /**
     * With GPS off, asks the user to turn it on in the location settings.
     */
    public static void openGpsAndWifi(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            CommonToast.getInstance("请打开GPS定位").show();
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
}
