// Stand-in for the Baidu Map SDK search part (com.baidu.mapapi.search), not served by the registry: reverse geocoding answers from the coordinates alone.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public ReverseGeoCodeOption newVersion(int newVersion) {
        return this;
    }

    public ReverseGeoCodeOption radius(int radius) {
        return this;
    }
}
