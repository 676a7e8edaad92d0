// Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served by the registry: a map that draws nothing and keeps what it is given.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** A filled polygon; the overlay made from it is a plain Overlay. */
public class PolygonOptions extends OverlayOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolygonOptions points(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        return this;
    }

    public PolygonOptions fillColor(int color) {
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Overlay();
    }
}
