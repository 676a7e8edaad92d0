// Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served by the registry: a map that draws nothing and keeps what it is given.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatMap {
    final List<LatLng> data;
    BaiduMap map;

    HeatMap(List<LatLng> data) {
        this.data = data;
    }

    public void removeHeatMap() {
        if (map != null) {
            map.removeHeatMap(this);
        }
    }

    public static class Builder {
        private final List<LatLng> data = new ArrayList<>();

        public Builder data(Collection<LatLng> data) {
            this.data.addAll(data);
            return this;
        }

        public Builder gradient(Gradient gradient) {
            return this;
        }

        public HeatMap build() {
            return new HeatMap(data);
        }
    }
}
