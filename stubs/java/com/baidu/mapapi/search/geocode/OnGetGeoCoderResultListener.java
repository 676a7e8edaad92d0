// Stand-in for the Baidu Map SDK search part (com.baidu.mapapi.search), not served by the registry: reverse geocoding answers from the coordinates alone.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
