/*
 * Shows one staff member's records for a chosen day on a Baidu map: work-order pins, a numbered
 * location track with red abnormal segments, planned and actual inspection routes, and work-report
 * pins. The user picks a person, a date and a line type, and queryLinePoint passes them to the
 * PersonPositionManager singleton. The manager answers through Observer.update, which hands the
 * result to setPoint; setPoint clears the map and rebuilds every overlay. Each marker's icon id
 * and data bean go into the shared mMap, which the marker-click listener reads to open a detail
 * popup or the work-report screen.
 */
package com.taldarex.wuye.V2.person_position;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LocationFilterUtil;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.WifiGPSUtil;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.person_position.bean.InspectioninfoBean;
import com.taldarex.wuye.V2.person_position.bean.LocationinfoBean;
import com.taldarex.wuye.V2.person_position.bean.PersonLinePointBean;
import com.taldarex.wuye.V2.person_position.bean.SelectOrgPerson;
import com.taldarex.wuye.V2.person_position.bean.WorkbillinfoBean;
import com.taldarex.wuye.V2.person_position.presenter.PersonPositionManager;
import com.taldarex.wuye.V2.workReporting.activity.WorkReportingDetailActivity;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportBean;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportInfoBean;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.PointView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 人员定位
 */
public class PersonPositionActivity extends TaldarexBaseActivity implements Observer {
    /**
     * Map container; onDestroy must also destroy it, since the Baidu MapView keeps native
     * resources.
     */
    @Bind(R.id.mMapView)
    MapView mMapView;
    /**
     * Holds the chosen date as text; queryLinePoint reads the date back from this view, so its
     * text is the query date.
     */
    @Bind(R.id.tv_position_time)
    TextView mPositionTime;
    @Bind(R.id.iv_person)
    ImageView mImageView;
    @Bind(R.id.tv_organization)
    TextView mTvOrganization;
    @Bind(R.id.tv_person)
    TextView mTvPerson;
    @Bind(R.id.layout_person_infor)
    LinearLayout mLayoutPersonInfor;
    @Bind(R.id.person_query)
    Button mButton;
    @Bind(R.id.layout_person_line)
    LinearLayout mLineLayout;

    /**
     * Created in initView and not read anywhere else in this class.
     */
    private LocationFilterUtil locationFilterUtil;
    private BaiduMap mBaiduMap;
    /**
     * Holds two kinds of entries in one map: marker id to icon resource (Integer), put by
     * addMarker and addPersonLocationMarker, and "latitude,resId" to the data bean, put by addMap.
     * It stays null until the first setPoint, and setPoint replaces it each time.
     */
    private HashMap<String, Object> mMap;
    /**
     * One reused popup view; each marker click refills it and wraps it in a new InfoWindow.
     */
    private PointView mPointView;
    private InfoWindow mInfoWindow;
    /**
     * Line type filter sent to the query and used by the drawing methods to decide which routes to
     * draw and which empty-data toast to show; "全部" is the default and the value restored by
     * refresh.
     */
    private String mLineType = "全部";
    //部门和人员的信息
    private SelectOrgPerson selectOrgPerson;
    /**
     * Selected person's key from OrgPersonActivity; queryLinePoint does nothing while it is empty,
     * so no query runs until a person has been chosen.
     */
    private String mPkPerson;
    //工作点位点
    private List<LatLng> workPoints;
    //实际点位的点
    private List<LatLng> actualPoints;
    //红色的点和多个线
    private List<List<LatLng>> mErrorPoints;
    //黄色的点和线
    private List<LatLng> mNormalPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_position);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        locationFilterUtil = new LocationFilterUtil();
        mPointView = new PointView(this);
        // All overlays and listeners below go through this one BaiduMap instance.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // Any touch on the map hides both the route panel and an open info window.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                //地图触碰事件
                mLineLayout.setVisibility(View.GONE);
                mBaiduMap.hideInfoWindow();
            }
        });
        // Registers for query results; the matching deleteObserver is in onDestroy.
        PersonPositionManager.getInstance().addObserver(this);
        setCurrentTime();
        //打开wifi和gps
        WifiGPSUtil.openGpsAndWifi(this);

        // Resolves a click in two steps: the marker id gives the icon resource, then the marker
        // position plus that icon gives the bean stored by addMap. Work-report pins open the
        // detail screen and consume the click; every other icon fills mPointView and shows it as
        // an info window.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LatLng position = marker.getPosition();
                // The cast assumes every marker on the map was added through addMarker or
                // addPersonLocationMarker, which both record an Integer under the marker id.
                int drawable = (Integer) mMap.get(marker.getId());
                if (drawable == R.mipmap.work_report_map_icon) {
                    //工作上报,跳转到工作上报详情界面
                    WorkReportInfoBean infoBean = (WorkReportInfoBean) getMap(position, drawable);
                    String pk_staff = infoBean.getPk_staff();
                    Intent intent = new Intent(PersonPositionActivity.this, WorkReportingDetailActivity.class);
                    intent.putExtra("pk_workreport",infoBean.getPk_workreport());
                    intent.putExtra("pk_staff",pk_staff);
                    startActivity(intent);
                    return true;
                }
                switch (drawable) {
                    // Blue (planned inspection) points show the work popup without a bean.
                    case R.mipmap.blue_point:
                        mPointView.showWorkIpPoint();
                        break;
                    case R.mipmap.green_point:
                        InspectioninfoBean inspectioninfoBean = (InspectioninfoBean) getMap(position,
                                drawable);
                        mPointView.showWorkAcPoint(inspectioninfoBean);
                        break;
                    case R.mipmap.group:
                        WorkbillinfoBean bean = (WorkbillinfoBean) getMap(position, drawable);
                        mPointView.showWorkPoint(bean);
                        break;
                    // Yellow points are track points; numbered track markers are recorded under
                    // yellow_point too, so they reach this branch.
                    case R.mipmap.yellow_point:
                        LocationinfoBean locationinfoBean = (LocationinfoBean) getMap(position, drawable);
                        mPointView.showPersonPoint(locationinfoBean);
                        break;
                }
                // Offset puts the popup above the marker: popup layout height plus 25, e.g. a 180
                // tall layout gives 205.
                int y = mPointView.getLayoutHeight() + 25;
                LogUtils.d("y...:", y + "");
                mInfoWindow = new InfoWindow(mPointView, position, y);
                mBaiduMap.showInfoWindow(mInfoWindow);
                // Returning false leaves the click to the map's default handling after the info
                // window is shown.
                return false;
            }
        });
    }

    private void setCurrentTime() {
        // Today's date in the same text form that openTime writes, so both paths give the query
        // the same date format.
        String ymdTime = Utils.ymdLongParseString(new Date().getTime());
        mPositionTime.setText(ymdTime);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //按钮的点击事件
    public void choice(View v) {
        // Dispatch for buttons that call choice(View), presumably from onClick attributes in the
        // layout, keyed by view id.
        switch (v.getId()) {
            case R.id.person_back:
                //返回
                finish();
                break;
            case R.id.person_query_type:
                //查询类型
                startActivityForResult(new Intent(this, LineTypeActivity.class),
                        1954);
                break;
            case R.id.person_refresh:
                //刷新请求数据
                mLineLayout.setVisibility(View.GONE);
                mTvOrganization.setText("");
                mTvPerson.setText("");
                setCurrentTime();
                mBaiduMap.clear();
                mLineType = "全部";
                break;
            case R.id.tv_position_time:
                //时间
                openTime();
                break;
            case R.id.person_line:
                //路线
                if (mLineLayout.getVisibility() == View.VISIBLE) {
                    mLineLayout.setVisibility(View.GONE);
                } else {
                    mLineLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_person:
                Intent intent = new Intent(this, OrgPersonActivity.class);
                // Passes back the previous selection so the picker can reopen with it.
                if (selectOrgPerson != null) {
                    intent.putExtra("selectOrgPerson", selectOrgPerson);
                }
                startActivityForResult(intent
                        , 1952);
                break;
            case R.id.show_person_icon:
                // Icon shows the direction the info panel will move: top_icon while hidden,
                // down_icon while shown.
                if (mLayoutPersonInfor.getVisibility() == View.VISIBLE) {
                    mImageView.setImageResource(R.mipmap.top_icon);
                    mLayoutPersonInfor.setVisibility(View.GONE);
                } else {
                    mImageView.setImageResource(R.mipmap.down_icon);
                    mLayoutPersonInfor.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void openTime() {
        //时间选择器
        //设置日期范围等
        Calendar calendar = Calendar.getInstance();
        // Earliest allowed date is 1 January 2000; only the date fields are set, so the time of
        // day stays as now.
        calendar.set(2000, 0, 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.setTime(new Date());
        // Choosing a date writes it to the time view first, because queryLinePoint reads the date
        // from that view.
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String ymdTime = Utils.ymdLongParseString(date.getTime());
                mPositionTime.setText(ymdTime);
                // 查询接口
                queryLinePoint();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setOutSideCancelable(false)
                .setRangDate(calendar, maxDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        // Picker opens on today, the upper end of the range.
        timePickerView.setDate(maxDate);
        timePickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed person pick stores name, organisation, key and selection, then queries; a
        // confirmed type pick stores the type and queries.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1952) {
                String person = data.getStringExtra("name");
                String company = data.getStringExtra("org_name");
                // Organisation name goes to the popup view so its later popups can show it.
                mPointView.setBranch(company);
                mPkPerson = data.getStringExtra("pkPerson");
                selectOrgPerson = (SelectOrgPerson) data.getSerializableExtra("selectOrgPerson");
                mTvPerson.setText(person);
                queryLinePoint();
            } else if (requestCode == 1954) {
                //路线
                String title = data.getStringExtra("lineType");
                mLineType = title;
                queryLinePoint();
            }
        }

        // Even when the person picker is cancelled, a returned selection is kept, so the picker
        // reopens in the state the user left it.
        if (requestCode == 1952 && resultCode == RESULT_CANCELED && data != null) {
            selectOrgPerson = (SelectOrgPerson) data.getSerializableExtra("selectOrgPerson");
        }
    }

    /**
     * 查询路线坐标
     */
    private void queryLinePoint() {
        String pickTime = mPositionTime.getText().toString();
        // Queries only when date, type and person are all non-empty; otherwise the call is
        // silently skipped.
        if (!TextUtils.isEmpty(pickTime) && !TextUtils.isEmpty(mLineType) && !TextUtils.isEmpty(mPkPerson)) {
            PersonPositionManager.getInstance().queryLinePoint(mLineType, mPkPerson, pickTime);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Ignores notifications from other observables and results of other types.
        if (o instanceof PersonPositionManager && arg instanceof PersonLinePointBean) {
            PersonLinePointBean pointBean = (PersonLinePointBean) arg;
            setPoint(pointBean);
        }
    }

    private void setPoint(PersonLinePointBean pointBean) {
        List<PersonLinePointBean.WorkbillBean> workbill = pointBean.getWorkbill();
        List<PersonLinePointBean.LocationBean> location = pointBean.getLocation();
        List<PersonLinePointBean.InspectionBean> inspection = pointBean.getInspection();
        List<WorkReportBean> workReports = pointBean.getWorkreport();
        // Clearing first removes every old overlay, so markers from a previous result never mix
        // with this one.
        mBaiduMap.clear();
        // The "all empty" toast is shown only for type "全部" with all four lists null; for other
        // cases each setter below shows its own toast for its own type.
        if (workbill == null && location == null && inspection == null && workReports == null && TextUtils.equals(mLineType,
                "全部")) {
            CommonToast.getInstance("全部路线坐标为空").show();
        } else {
            mMap = null;
            // New map per result, because marker ids from the cleared map no longer exist.
            mMap = new HashMap<>();
            //设置工作工单的点位
            setWorkPoint(workbill);
            //设置人员轨迹
            setPersonLocation(location);
            //设置巡检业务路线
            setInspection(inspection);
            //设置工作上报
            setWorkReportPoint(workReports);
        }
    }

    /**
     * 设置巡检业务路线和实际路线
     *
     * @param inspections
     */
    private void setInspection(List<PersonLinePointBean.InspectionBean> inspections) {
        // Reuses the lists across results, emptying them so points from the previous query are
        // gone.
        workPoints = getLatLngList(workPoints);
        actualPoints = getLatLngList(actualPoints);
        if (inspections != null && inspections.size() > 0) {
            // Only the first inspection entry is read; further entries are ignored.
            PersonLinePointBean.InspectionBean inspectionBean = inspections.get(0);
            List<InspectioninfoBean> inspectioninfo = inspectionBean.getInspectioninfo();
            int workColor = Color.parseColor("#3E9FFE");
            int actualColor = Color.parseColor("#09DB94");
            // Every record adds a planned point (point_y as latitude, point_x as longitude) and an
            // actual point; addPoint returns null for unusable coordinates, which addMap then
            // skips, so either list can end up shorter than the records.
            for (InspectioninfoBean infoBean : inspectioninfo) {
                LatLng workLatLng = addPoint(workPoints, infoBean.getPoint_y(), infoBean.getPoint_x());
                addMap(workLatLng, R.mipmap.blue_point, infoBean);
                LatLng actualLatLng = addPoint(actualPoints, infoBean.getLatitude(), infoBean.getLongitude());
                addMap(actualLatLng, R.mipmap.green_point, infoBean);
            }
            // Only these types draw inspection routes. "全部" checks only the planned list before
            // drawing both lines.
            switch (mLineType) {
                case "巡检业务路线":
                case "全部":
                    if (workPoints.size() == 0) {
                        CommonToast.getInstance("巡检业务路线坐标为空了!").show();
                        return;
                    }
                    //设置巡检业务路线
                    break;
                case "巡检实际路线":
                    if (actualPoints.size() == 0) {
                        CommonToast.getInstance("巡检实际路线坐标为空了!").show();
                        return;
                    }
                    //设置实际路线
                    break;
                default:
                    // Other types draw no inspection route; 人员轨迹 is drawn by setPersonLocation.
                    return;
            }
            // Reached only for the three inspection-related types, so setCommonPoints takes one of
            // its first three cases.
            setCommonPoints(mLineType, workPoints, workColor, R.mipmap.blue_point, actualPoints, actualColor,
                    R.mipmap.green_point);
        } else {
            // 数据为空了
            if (TextUtils.equals(mLineType, "巡检实际路线")) {
                CommonToast.getInstance("巡检实际路线坐标为空").show();
            } else if (TextUtils.equals(mLineType, "巡检业务路线")) {
                CommonToast.getInstance("巡检业务路线坐标为空").show();
            }
        }
    }

    /**
     * 设置人员的轨迹
     *
     * @param locations
     */
    private void setPersonLocation(List<PersonLinePointBean.LocationBean> locations) {
        // Reset on every result; this method does not check mLineType, so the track is drawn for
        // any type whenever location data exists.
        mNormalPoints = getLatLngList(mNormalPoints);
        if (locations != null && locations.size() > 0) {
            // Only the first location entry is read.
            PersonLinePointBean.LocationBean locationBean = locations.get(0);
            List<LocationinfoBean> locationinfo = locationBean.getLocationinfo();
            int normalColor = Color.parseColor("#F5A623");
            int errorColor = Color.parseColor("#EB0814");
            // Replaced per result so abnormal segments do not carry over.
            mErrorPoints = null;
            mErrorPoints = new ArrayList<>();
            for (int i = 0; i < locationinfo.size(); i++) {
                LocationinfoBean next = locationinfo.get(i);
                //添加点位并记录对应的数据
                LatLng latLng = addPoint(mNormalPoints, next.getLatitude(), next.getLongitude());
                addMap(latLng, R.mipmap.yellow_point, next);
                // Abnormal flag "1" makes a red segment from the previous record to this one. For
                // i = 0, or when the previous coordinates are unusable, the segment holds one
                // point and becomes a single red marker.
                if (TextUtils.equals("1",next.getAbnormal())){
                    ArrayList<LatLng> errorPoints = new ArrayList<>();
                    if (i>0){
                        LocationinfoBean previousLocationinfoBean = locationinfo.get(i - 1);
                        addPoint(errorPoints, previousLocationinfoBean.getLatitude(), previousLocationinfoBean.getLongitude());
                    }
                    addPoint(errorPoints, next.getLatitude(), next.getLongitude());
                    mErrorPoints.add(errorPoints);
                }
            }
            //设置正常的路线
            List<LatLng> errorLine = null;
            // Guard is needed because setCommonPoints reads element 0 for this type.
            if (mNormalPoints.size() > 0) {
                setCommonPoints("人员轨迹", mNormalPoints, normalColor, R.mipmap.yellow_point, errorLine, errorColor,
                        R.mipmap.red_point);
            }
            //设置异常的路线
            for (List<LatLng> latLngs:mErrorPoints){
                // Two-point segments draw a line without markers, because drawLine skips markers
                // for red_point; one-point segments draw a red marker.
                setDraw(latLngs,errorColor,2,R.mipmap.red_point);
            }
        } else {
            // 数据为空了
            if (TextUtils.equals(mLineType, "人员轨迹")) {
                CommonToast.getInstance("人员轨迹坐标为空").show();
            }
        }
    }

    /**
     * 添加工作工单的位置
     *
     * @param workbillBeanList
     */
    private void setWorkPoint(List<PersonLinePointBean.WorkbillBean> workbillBeanList) {
        if (workbillBeanList != null && workbillBeanList.size() > 0) {
            // Only the first work order's first info entry becomes a pin; the list is cast element
            // by element because getWorkbillinfo returns List<?>.
            PersonLinePointBean.WorkbillBean workbillBean = workbillBeanList.get(0);
            List<?> workbillinfo = workbillBean.getWorkbillinfo();
            WorkbillinfoBean bean = (WorkbillinfoBean) workbillinfo.get(0);
            String latitude = bean.getLatitude();
            String longitude = bean.getLongitude();
            // Empty or unparsable coordinates leave no pin and no toast.
            if (!TextUtils.isEmpty(latitude)&&!TextUtils.isEmpty(longitude)){
                try {
                    LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    //添加一个图钉
                    addMarker(latLng, R.mipmap.group);
                    addMap(latLng,R.mipmap.group,bean);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }
        } else {
            // 数据为空了
            if (TextUtils.equals(mLineType, "工单点位")) {
                CommonToast.getInstance("工单点位坐标为空").show();
            }
        }
    }

    /**
     * 设置工作上报
     * @param workReportBeans
     */
    private void setWorkReportPoint(List<WorkReportBean> workReportBeans){
        // Pins every entry of the first report with usable coordinates.
        if (workReportBeans != null && workReportBeans.size() > 0){
            WorkReportBean workReportBean = workReportBeans.get(0);
            List<WorkReportInfoBean> workreportinfo = workReportBean.getWorkreportinfo();
            for (int i = 0; i < workreportinfo.size(); i++) {
                WorkReportInfoBean next = workreportinfo.get(i);
                String latitude = next.getLatitude();
                String longitude = next.getLongitude();
                if (!TextUtils.isEmpty(latitude)&&!TextUtils.isEmpty(longitude)){
                    try {
                        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                        //添加一个图钉
                        addMarker(latLng, R.mipmap.work_report_map_icon);
                        addMap(latLng,R.mipmap.work_report_map_icon,next);
                        // Centers only on entry 0: if entry 0 has empty or bad coordinates, no
                        // later entry moves the camera.
                        if (i==0){
                            //设置缩放
                            setRoom(latLng);
                        }
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }
            }
        }else {
            // 数据为空了
            if (TextUtils.equals(mLineType, "工作上报")) {
                CommonToast.getInstance("工作上报坐标为空").show();
            }
        }
    }

    /**
     * 进行相关添加点操作
     *
     * @param commonPoint
     * @param latitude
     * @param longitude
     * @return
     */
    private LatLng addPoint(List<LatLng> commonPoint, String latitude, String longitude) {
        // Skips empty strings and a latitude equal to the exact text "4.9E-324"; another spelling
        // of that value still parses and is added.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) && !TextUtils.equals("4.9E-324",
                latitude)) {
            try {
                LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                // Added to the caller's list only on success, so a failing pair leaves the list
                // unchanged and returns null.
                commonPoint.add(latLng);
                return latLng;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 初始化集合
     *
     * @param points
     * @return
     */
    private List<LatLng> getLatLngList(List<LatLng> points) {
        // Creates the list on first use and empties it on later uses, always returning the same
        // instance afterwards.
        if (points == null) {
            points = new ArrayList<>();
        }
        points.clear();
        return points;
    }

    /**
     * 调整为同样的缩放比例
     *
     * @param latLng
     */
    private void setRoom(LatLng latLng) {
        // Two updates: the first centers on the point, the second sets zoom level 21.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.setMapStatus(status);
        status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(21).build());
        mBaiduMap.setMapStatus(status);
    }

    private void setCommonPoints(String type, List<LatLng> workPoints, int workColor, int workDrawable, List<LatLng> actualPoints, int actualColor, int actualDrawable) {
        LatLng latLng;
        // Chooses what to draw by type: the planned route only, the actual route only, both
        // (planned width 5 under actual width 3), or the numbered person track. Each case centers
        // on element 0 of the primary list, so that list must not be empty; callers check this
        // before calling.
        switch (type) {
            case "巡检业务路线":
                //设置巡检业务路线
                setDraw(workPoints, workColor, 5, workDrawable);
                //设置当前的缩放大小
                latLng = workPoints.get(0);
                setRoom(latLng);
                break;
            case "巡检实际路线":
                setDraw(actualPoints, actualColor, 3, actualDrawable);
                //设置当前的缩放大小
                latLng = actualPoints.get(0);
                setRoom(latLng);
                break;
            case "全部":
                setDraw(workPoints, workColor, 5, workDrawable);
                setDraw(actualPoints, actualColor, 3, actualDrawable);
                //设置当前的缩放大小
                latLng = workPoints.get(0);
                setRoom(latLng);
                break;
            case "人员轨迹":
                setPersonLocationDraw(workPoints,workColor,5,workDrawable);
                //设置当前的缩放大小
                latLng = workPoints.get(0);
                setRoom(latLng);
                break;
        }
    }

    //=============================人员轨迹的集合的画图====================================//
    private void setPersonLocationDraw(List<LatLng> points,int color,int lineWidth,int drawable) {
        // More than one point draws a line with numbered markers, one point draws a single marker
        // labelled 1, and null or empty draws nothing.
        if (points!= null && points.size() > 1){
            drawPersonLocationLine(lineWidth,color,points,drawable);
        }else if (points!=null&&points.size()==1){
            addPersonLocationMarker(points.get(0),color,drawable,0);
        }
    }

    private void drawPersonLocationLine(int lineWidth, int color, List<LatLng> points, int drawable) {
        //轨迹的线
        PolylineOptions options = new PolylineOptions().width(lineWidth).color(color).points(points);
        mBaiduMap.addOverlay(options);
        //各点的点位
        if (drawable != R.mipmap.red_point){
            for (int i=0;i<points.size();i++){
                LatLng latLng = points.get(i);
                addPersonLocationMarker(latLng,color,drawable,i);
            }
        }
    }

    private void addPersonLocationMarker(LatLng latLng, int color, int drawable, int index) {
        // Draws the marker image at run time instead of loading an icon, so each point shows its
        // 1-based index in the track color.
        Bitmap spotBitmap = getNumberSpotBitmap(color,index);
        BitmapDescriptor ic_marker = BitmapDescriptorFactory.fromBitmap(spotBitmap);
        MarkerOptions options1 = new MarkerOptions().position(latLng).icon(ic_marker)
                .perspective(true);
        //添加一个图钉
        Marker marker1 = (Marker) (mBaiduMap.addOverlay(options1));
        // Records the passed icon, not the drawn bitmap, so the click listener treats numbered
        // markers as yellow points.
        mMap.put(marker1.getId(), drawable);
    }

    private Bitmap getNumberSpotBitmap(int color, int index) {
        // Fixed 50 by 50 canvas, so radius is 25 and the circle fills the square.
        Rect rect = new Rect(0,0,50,50);
        int w = rect.width();
        int h = rect.height();
        int radius;
        if (w < h){
            radius = w / 2;
        }else {
            radius = h/2;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(w/2.0f,h/2.0f,radius,paint);

        //设置文字进去
        paint.setTextSize(20);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Vertically centers text: with top -19 and bottom 5, baseLine = (50 + 0 - 5 + 19) / 2 =
        // 32.
        int baseLine = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        // Index 0 is shown as 1.
        int start = index+1;
        canvas.drawText(String.valueOf(start), rect.centerX(),baseLine, paint);
        return bitmap;
    }

    /**
     * 把点放进去
     *
     * @param actualPoints
     * @param color
     * @param lineWidth
     * @param drawable
     */
    private void setDraw(List<LatLng> actualPoints, int color, int lineWidth, int drawable) {
        // Same size rules as setPersonLocationDraw, but markers use the icon resource without a
        // number.
        if (actualPoints != null && actualPoints.size() > 1) {
            drawLine(lineWidth, color, actualPoints, drawable);
        } else if (actualPoints != null && actualPoints.size() == 1) {
            addMarker(actualPoints.get(0), drawable);
        }
    }

    private void drawLine(int lineWidth, int color, List<LatLng> actualPoints, int drawable) {
        // 添加绘制一条polyline
        PolylineOptions ooPolyline = new PolylineOptions().width(lineWidth).color(color).points(actualPoints);
        mBaiduMap.addOverlay(ooPolyline);
        // Red lines get no markers; every other icon gets a marker at each point, so markers and
        // the line share the same points.
        if (drawable != R.mipmap.red_point) {
            //设置添加图钉,
            for (LatLng latLng : actualPoints) {
                addMarker(latLng, drawable);
            }
        }
    }

    private void addMarker(LatLng latLng, int drawable) {
        // Every marker id is paired with its icon in mMap; the click listener needs this to cast
        // and branch.
        BitmapDescriptor ic_marker = BitmapDescriptorFactory.fromResource(drawable);
        MarkerOptions options1 = new MarkerOptions().position(latLng).icon(ic_marker)
                .perspective(true);
        //添加一个图钉
        Marker marker1 = (Marker) (mBaiduMap.addOverlay(options1));
        //记录图钉对应的图标
        mMap.put(marker1.getId(), drawable);
    }

    private void addMap(LatLng latLng, int resId, Object object) {
        // Null comes from addPoint rejecting coordinates; skipping it keeps mMap free of entries
        // for points never drawn.
        if (latLng != null) {
            mMap.put(latLng.latitude + "," + resId, object);
        }
    }

    private Object getMap(LatLng latLng, int resId) {
        // Must rebuild the key exactly as addMap did, using the marker's position latitude and
        // icon id.
        return mMap.get(latLng.latitude + "," + resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the singleton manager from holding this activity and calling
        // update after it is destroyed.
        PersonPositionManager.getInstance().deleteObserver(this);
        mMapView.onDestroy();
    }
}
