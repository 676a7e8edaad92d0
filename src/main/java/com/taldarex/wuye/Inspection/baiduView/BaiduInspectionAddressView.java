/*
 * Shows a Baidu map with one marker on a chosen point and keeps that point's coordinates for the
 * host screen. It starts continuous positioning through the LocationUtil singleton. The first
 * accepted fix fills lat, lon and mLocationStr, and is then marked and centred on the UI thread.
 * Map or POI taps move only lat, lon and the marker. The refresh icon re-arms the first-fix step,
 * and detaching stops positioning.
 */
package com.taldarex.wuye.Inspection.baiduView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LocationUtil;

public class BaiduInspectionAddressView extends RelativeLayout implements View.OnClickListener {
    // 百度地图
    private BaiduMap mBaiduMap;
    public MapView mMapView;
    private ImageView mLocationRefresh;
    public TextView mTvSave;

    // 定位后的经纬度、地址
    private String mAddress = "";
    private double lon;
    private double lat;

    /**
     * Only a callback that finds this true writes the position. The refresh button sets it again,
     * and the public setMarker clears it so a fix does not overwrite a point set from outside.
     */
    private boolean isFirstLocation = true;

    private Context mContext;


    //选择的位置 地址 lat lon
    private String[] mLocationStr;

    public BaiduInspectionAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        // Inflating with this as root must come before initBaidu, whose findViewById needs the map
        // view from the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.baidu_inspection_address_view, this);

        initBaidu();

        initView(view);
    }

    private void initBaidu() {
        // getLocationStr returns the defaults "", "0" and "0" until a fix is accepted, and keeps
        // them when the fix is null.
        mLocationStr = new String[3];
        mLocationStr[0] = "";
        mLocationStr[1] = "0";
        mLocationStr[2] = "0";

        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // listener is a field initialiser, which Java runs before this constructor body, so it is
        // already set here.
        mBaiduMap.setOnMapClickListener(listener);

        LocationUtil.getInstance().setInTimeLocation();
        LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            // 获取定位监听的地址信息
            @Override
            public void callBack(BDLocation location) {

                if (isFirstLocation) {
                    // On a null location the old lat and lon (0.0 at first) are kept and are still
                    // marked and centred below.
                    if (location != null) {
                        lat = location.getLatitude();//获取纬度信息
                        lon = location.getLongitude();//获取经度信息
                        // The address is the name of the first POI; a null or empty POI list gives
                        // "".
                        mAddress = (location.getPoiList() != null && !location.getPoiList().isEmpty())
                                ? ((Poi) location.getPoiList().get(0)).getName() : "";

                        mLocationStr[0] = mAddress;
                        mLocationStr[1] = String.valueOf(lat);
                        mLocationStr[2] = String.valueOf(lon);
                    }


                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isFirstLocation = false;
                            setMarker();
                            setUserMapCenter();
                        }
                    });


                }
            }
        });
        LocationUtil.getInstance().startInTimeLocation();
    }

    private void initView(View view) {
        mLocationRefresh = (ImageView) view.findViewById(R.id.lesfot_location_refresh);
        mLocationRefresh.setOnClickListener(this);

        mTvSave = (TextView) view.findViewById(R.id.tv_save);

    }

    private void setMarker() {
        // Clearing first removes every overlay, so only one marker is ever on the map.
        mBaiduMap.clear();
        Log.v("tmk", "setPolygon : lat : " + lat + " lon : " + lon);
        LatLng llA = new LatLng(lat, lon);
        BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.mipmap.work_icon_xunjian);
        MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdA);
        mBaiduMap.addOverlay(ooA);
    }

    /**
     * Places the marker at an outside point and centres on it. Clearing isFirstLocation means a
     * location fix arriving afterwards leaves this point in place. mLocationStr is not changed.
     */
    public void setMarker(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
        isFirstLocation = false;
        mBaiduMap.clear();
        LatLng llA = new LatLng(lat, lon);
        BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.mipmap.work_icon_xunjian);
        MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdA);
        mBaiduMap.addOverlay(ooA);
        setUserMapCenter();
    }


    public String[] getLocationStr() {
        return mLocationStr;
    }

    /**
     * This shared empty listener is installed on detach so that later location callbacks no longer
     * reach this view.
     */
    private static final LocationUtil.BDLocationCallBack NO_OP_CALLBACK = new LocationUtil.BDLocationCallBack() {
        @Override
        public void callBack(BDLocation location) {
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        LocationUtil.getInstance().stopInTimeLocation();
        LocationUtil.getInstance().setBDLocationListener(NO_OP_CALLBACK);
        super.onDetachedFromWindow();
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    /**
     * 设置用户在百度地图中心显示
     */
    private void setUserMapCenter() {
        Log.v("tmk", "setUserMapCenter : lat : " + lat + " lon : " + lon);
        LatLng cenpt = new LatLng(lat, lon);
        // 定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(21.0F).build();
        // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        // 改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lesfot_location_refresh) {
            // Re-arming the flag and restarting positioning makes the next fix overwrite lat, lon
            // and mLocationStr and recentre the map. This replaces any point picked by tapping.
            isFirstLocation = true;
            LocationUtil.getInstance().stopInTimeLocation();
            LocationUtil.getInstance().startInTimeLocation();
        }

    }


    /**
     * Taps move the marker without recentring the map. onMapPoiClick uses the tapped POI's
     * position rather than the raw tap point.
     */
    BaiduMap.OnMapClickListener listener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            lat = latLng.latitude;
            lon = latLng.longitude;
            setMarker();
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi) {
            LatLng latLng = mapPoi.getPosition();
            lat = latLng.latitude;
            lon = latLng.longitude;
            setMarker();
        }
    };

}
