/*
 * Combines a Baidu map with sign-in controls inflated from a layout, and feeds them from
 * continuous location updates. The constructor inflates the layout, starts location tracking when
 * permission is held, then looks up the child views. The location callback updates shared fields:
 * the coordinates, the address and a three-slot string array. On the first fix it also drops a
 * marker and centres the map, and on every fix it enables the sign button and shows the address.
 * Callers read the latest values through getLocationStr and set the button and history text
 * through the public setters.
 */
package com.taldarex.wuye.V2.sign.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LocationUtil;

/**
 *@描述  封装的签到界面，组合百度地图+布局
 *
 */
public class BaiduSignView extends RelativeLayout {
    public MapView mMapView;
    private BaiduMap mBaiduMap;
    public Button mSignButton;
    private TextView mSignAddressView,mSignHistoryView;
    private String mAddress = "";
    private double lat, lon;
    /**
     * Slot 0 holds the address, slot 1 the latitude and slot 2 the longitude, all as strings.
     * Until the first fix they hold "", "0" and "0".
     */
    private String[] mLocationStr;
    /**
     * Cleared on the first location fix, so the marker and the map centre are set once; later
     * fixes add no markers and leave the camera where it is.
     */
    private boolean isFirstLocation = true;
    public ImageView mSwitchView,mLocationRefresh;
    private Context mContext;

    public BaiduSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.baidu_sign_view, this);
        initBaidu();
        initView(view);
    }

    /**
     * Tracking starts only when location permission is held. Without it, the map keeps its default
     * view, the array keeps its defaults, and nothing in this class makes the sign button
     * clickable.
     */
    private void initBaidu() {
        mLocationStr = new String[3];
        mLocationStr[0] = "";
        mLocationStr[1] = "0";
        mLocationStr[2] = "0";
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        if (LocationUtil.getInstance().checkLocationPermission(getContext())) {
            // LocationUtil is reached through getInstance, so any tracking already running is
            // stopped before this view sets its own listener and starts tracking again.
            LocationUtil.getInstance().stopInTimeLocation();
            LocationUtil.getInstance().setInTimeLocation();
            LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
                @Override
                public void callBack(BDLocation bdLocation) {
                    lat = bdLocation.getLatitude();
                    lon = bdLocation.getLongitude();

                    Log.d("position", "======lat:" + lat + ",lon:" + lon);
                    // Uses the first POI name; without any POI the previous address is kept.
                    if (bdLocation.getPoiList() != null && !bdLocation.getPoiList().isEmpty()) {
                        mAddress = bdLocation.getPoiList().get(0).getName();
                    }

                    // The array is written in place, so an array returned earlier by
                    // getLocationStr also shows the new values.
                    mLocationStr[0] = mAddress;
                    mLocationStr[1] = String.valueOf(lat);
                    mLocationStr[2] = String.valueOf(lon);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstLocation) {
                                isFirstLocation = false;
                                setMarker();
                                setUserMapCenter();
                            }
                            mSignButton.setClickable(true);
                            mSignAddressView.setText(mAddress);
                        }
                    });
                }
            });
            LocationUtil.getInstance().startInTimeLocation();
        }
    }

    private void initView(View view) {
        mLocationRefresh = (ImageView) view.findViewById(R.id.lesfot_location_refresh);
        mSignButton = (Button) view.findViewById(R.id.taldarex_sign_button);
        mSignAddressView = (TextView) view.findViewById(R.id.address_name);
        mSignHistoryView = (TextView)view.findViewById(R.id.sign_history);
        mSwitchView = (ImageView) view.findViewById(R.id.sign_switch);
    }

    public void setSignButton(String signButton){
        mSignButton.setText(signButton);
    }

    public void setSignHistoryView(String signHistory){
        mSignHistoryView.setText(signHistory);
    }

    /**
     * Adds a red marker at the current lat and lon; its only caller is the first-fix branch, so at
     * most one marker is added.
     */
    private void setMarker() {
        Log.v("pcw", "setPolygon : lat : " + lat + " lon : " + lon);
        LatLng point = new LatLng(lat, lon);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.taldarex_sign_icon_red);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
//在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    /**
     * Returns the live array, not a copy, in the order address, latitude, longitude; before any
     * fix that is "", "0", "0".
     */
    public String[] getLocationStr(){
        return mLocationStr;
    }

    /**
     * Points the camera at the current position with zoom level 18.
     */
    private void setUserMapCenter() {
        Log.v("pcw", "setUserMapCenter : lat : " + lat + " lon : " + lon);
        LatLng cenpt = new LatLng(lat, lon);
//定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt).zoom(18)
                .build();
//定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
//改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }
}
