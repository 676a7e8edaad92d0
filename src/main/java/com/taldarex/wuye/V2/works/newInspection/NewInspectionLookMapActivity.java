/*
 * Draws an inspection route on a Baidu map from a serialized list of inspection detail items
 * passed as the "PointList" extra. initData turns each item into up to two coordinates: a
 * completed-point coordinate from point_y/point_x and a scan coordinate from latitude/longitude.
 * Blank or unparsable values are skipped. initView then draws each set as a line with start and
 * end labels when it has two or more points, or as a single marker when it has exactly one, and
 * centres the map on the first completed point. The MapView is driven by the activity's onResume,
 * onPause and onDestroy.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看轨迹地图
 */
public class NewInspectionLookMapActivity extends TaldarexBaseActivity {

    //地图
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    //轨迹所需数据
    private List<LatLng> entryPoints;

    //轨迹数据
    private List<NewInspectionDetaileInfo> pointList;
    /**
     * Coordinates built from each item's latitude and longitude strings, drawn in green.
     */
    private List<LatLng> scanningPoint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData has to run before initView, which reads both point lists to decide what to
        // draw.
        setContentView(R.layout.activity_new_inspection_look_map);
        //获取轨迹所需数据
        initData();
        //初始化UI
        initView();
    }

    private void initData() {
        //打卡点地图点集合
        entryPoints = new ArrayList<>();
        scanningPoint = new ArrayList<>();

        // A missing extra gives null and takes the toast branch; entryPoints then stays empty, so
        // initView also toasts and finishes.
        pointList = (List<NewInspectionDetaileInfo>) getIntent().getSerializableExtra("PointList");
        if (pointList != null && pointList.size() > 0){
            //轨迹点
            for (int i = 0; i < pointList.size(); i++) {
                //巡检完成点
                if (!TextUtils.isEmpty(pointList.get(i).getPoint_x())&&!TextUtils.isEmpty(pointList.get(i).getPoint_y())) {
                    try {
                        // LatLng takes latitude first, so point_y is used as latitude and point_x
                        // as longitude; a parse failure drops only this coordinate and the loop
                        // continues.
                        LatLng latLng = new LatLng(Double.parseDouble(pointList.get(i).getPoint_y()), Double.parseDouble(pointList.get(i).getPoint_x()));
                        entryPoints.add(latLng);
                    } catch (Exception e) {
                    }
                }

                //扫描点数据
                if (!TextUtils.isEmpty(pointList.get(i).getLatitude()) && !TextUtils.isEmpty(pointList.get(i).getLongitude())) {
                    // Parsed independently of the completed point, so one item can add to one
                    // list, both, or neither.
                    try {
                        LatLng latLng = new LatLng(Double.parseDouble(pointList.get(i).getLatitude()), Double.parseDouble(pointList.get(i).getLongitude()));
                        scanningPoint.add(latLng);
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            CommonToast.getInstance("数据中没有匹配的巡检点坐标").show();
        }
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        //打卡点
        if (this.entryPoints.size() > 1) {
            // Red line of width 10 through the completed points in list order, labelled at the
            // first and last point.
            OverlayOptions ooPolyline = new PolylineOptions().width(10).color(0xFFFF0000).points(entryPoints);
            mBaiduMap.addOverlay(ooPolyline);
            setText(entryPoints.get(0), entryPoints.get(entryPoints.size() - 1));
        }

        //扫描
        if (scanningPoint.size() > 1) {
            // The scan track is drawn thinner and in green; when both tracks are drawn, each gets
            // its own pair of labels.
            OverlayOptions ooPolylines = new PolylineOptions().width(6).color(0xFF00FF00).points(scanningPoint);
            mBaiduMap.addOverlay(ooPolylines);
            setText(scanningPoint.get(0), scanningPoint.get(scanningPoint.size() - 1));
        }
        // A single point cannot form a line, so it becomes a marker; for example, one completed
        // point and three scan points give a red marker plus a green line.
        if (this.entryPoints.size() == 1) {
            //设置定位点
            addMarker(entryPoints.get(0), R.mipmap.red_point);
        }
        //扫描
        if (scanningPoint.size() == 1) {
            //设置定位点
            addMarker(scanningPoint.get(0), R.mipmap.green_point);
        }

        //设置地图 定位到 entryPoints.get(0)
        if (entryPoints.size() > 0) {
            // Centres on the first completed point, then applies zoom level 21. Scan points never
            // set the view, so with no completed point the screen toasts and closes even if scan
            // points exist.
            MapStatusUpdate point = MapStatusUpdateFactory.newLatLng(entryPoints.get(0));
            mBaiduMap.setMapStatus(point);
            MapStatusUpdate zoom = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(21).build());
            mBaiduMap.setMapStatus(zoom);
        } else {
            CommonToast.getInstance("数据中未包含巡检点坐标").show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view receives the activity's lifecycle calls: after the superclass on resume,
        // and before it on pause.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // The location layer switched on in initView is turned off before the map view is
        // destroyed.
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Used only for single-point sets, with red_point for a completed point and green_point for a
     * scan point.
     */
    private void addMarker(LatLng locationPoint, int pointIcon) {
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(pointIcon);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(locationPoint)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    /**
     * Adds "起" at startPoint and "终" at endPoint with the same style; it is called once per drawn
     * line, so two tracks give four labels.
     */
    private void setText(LatLng startPoint, LatLng endPoint){
        OverlayOptions textOption = new TextOptions()
                .text("起")  //文字内容
                .bgColor(0xAB000000) //背景色
                .fontSize(30)        //字号
                .fontColor(0xFFFF00FF)  //文字颜色
                .position(startPoint);
        mBaiduMap.addOverlay(textOption);

        OverlayOptions end = new TextOptions()
                .text("终")  //文字内容
                .bgColor(0xAB000000) //背景色
                .fontSize(30)        //字号
                .fontColor(0xFFFF00FF)  //文字颜色
                .position(endPoint);
        mBaiduMap.addOverlay(end);
    }

}
