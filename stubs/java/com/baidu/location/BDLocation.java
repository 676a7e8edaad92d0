// Stand-in for the Baidu Location SDK (com.baidu.location), not served by the registry: the position comes from a setting, not from GPS.
package com.baidu.location;

import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final int locType;
    private final String addrStr;
    private final String time;
    private final List<Poi> poiList;

    BDLocation(double latitude, double longitude, int locType, String addrStr, String time, List<Poi> poiList) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.addrStr = addrStr;
        this.time = time;
        this.poiList = poiList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public String getTime() {
        return time;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
