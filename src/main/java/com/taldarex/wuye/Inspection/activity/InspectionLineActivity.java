/*
 * Shows a Baidu map and starts continuous location through LocationUtil. The first callback places
 * a red marker at the reported position and centres the map on it at zoom 21. Later callbacks only
 * update lat and lon. The MapView's resume, pause and destroy calls are forwarded from the
 * activity's lifecycle.
 */
package com.taldarex.wuye.Inspection.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class InspectionLineActivity extends TaldarexBaseActivity {

    private BaiduMap mBaiduMap;
    private MapView mMapView;
    /**
     * True until the first location callback. It guards the marker and the centring so each
     * happens once.
     */
    private boolean isFirstLocation = true;
    private double lat;
    private double lon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_line);
        initView();
        //定位
        LocationUtil.getInstance().setInTimeLocation();
        LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation location) {
                // A null location keeps the previous values, so if the very first callback is
                // null, the marker and centre use the initial 0, 0.
                if (location != null) {
                    lat = location.getLatitude();
                    lon = location.getLongitude();
                }
                // Later fixes update lat and lon but do not move the marker or the map.
                if (isFirstLocation) {
                    isFirstLocation = false;
                    setMarker();
                    setUserMapCenter();
                }
            }
        });
        LocationUtil.getInstance().startInTimeLocation();


    }

    private void initView() {
        mMapView = (MapView) findViewById(R.id.taldarex_baidu_map);
        mBaiduMap = mMapView.getMap();
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView gets the activity's lifecycle calls so its rendering follows the screen's
        // state.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    /**
     * 设置地图中心点
     */
    private void setUserMapCenter() {
        Log.v("pcw", "setUserMapCenter : lat : " + lat + " lon : " + lon);
        LatLng cenpt = new LatLng(lat, lon);
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(21)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    private void setMarker() {
        Log.v("pcw", "setPolygon : lat : " + lat + " lon : " + lon);
        LatLng latLng = new LatLng(lat, lon);
        BitmapDescriptor icon =
                BitmapDescriptorFactory.fromResource(R.mipmap.taldarex_sign_icon_red);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(icon);
        // Each call adds a new overlay; since setMarker runs only on the first fix, one marker is
        // shown.
        mBaiduMap.addOverlay(option);
    }
}
