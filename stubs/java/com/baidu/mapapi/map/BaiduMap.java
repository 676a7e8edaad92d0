// Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served by the registry: a map that draws nothing and keeps what it is given.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Keeps the overlays, heat map, info window and map status it is given. */
public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final List<Overlay> overlays = new ArrayList<>();
    private HeatMap heatMap;
    private InfoWindow infoWindow;
    private MapStatus mapStatus = new MapStatus(null, 12f);
    private boolean myLocationEnabled;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** The overlays now on the map, in the order they were added (read by tests). */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        for (Overlay overlay : new ArrayList<>(overlays)) {
            overlay.remove();
        }
        heatMap = null;
        infoWindow = null;
    }

    public void addHeatMap(HeatMap heatMap) {
        heatMap.map = this;
        this.heatMap = heatMap;
    }

    void removeHeatMap(HeatMap heatMap) {
        if (this.heatMap == heatMap) {
            this.heatMap = null;
        }
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A tap on a marker: the map hands it to the marker click listener (called by the start command's tap). */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
