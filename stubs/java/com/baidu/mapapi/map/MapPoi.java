// Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served by the registry: a map that draws nothing and keeps what it is given.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    private final LatLng position;

    public MapPoi(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
