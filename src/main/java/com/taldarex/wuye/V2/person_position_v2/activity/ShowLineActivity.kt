/*
 * Shows one person's day on a map: a movement track or heat map, optional fence polygon,
 * inspection, work-bill and work-report markers, plus mileage, speed, step and address summaries.
 * A query starts in queryLinePoint, which wipes all previous state and asks the presenter for
 * data; results come back through the view callbacks getLocationPoint, getPersonLineData and
 * getUserLocation. Track points are folded into shared lists that LineAnimationUtil reads
 * directly, so those lists are cleared and refilled in place rather than replaced. The date
 * picker, the filter screen result and the heat-map and fence switches all redraw from the stored
 * state or start a fresh query.
 */
package com.taldarex.wuye.V2.person_position_v2.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.HeatMap
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.utils.DistanceUtil
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.ArithUtils
import com.taldarex.wuye.Utils.RoundUtil
import com.taldarex.wuye.Utils.Utils
import com.taldarex.wuye.V2.person_position.bean.InspectioninfoBean
import com.taldarex.wuye.V2.person_position.bean.LocationinfoBean
import com.taldarex.wuye.V2.person_position.bean.PersonLinePointBean
import com.taldarex.wuye.V2.person_position.bean.PsnBean
import com.taldarex.wuye.V2.person_position.bean.WorkbillinfoBean
import com.taldarex.wuye.V2.person_position_v2.bean.LineDistance
import com.taldarex.wuye.V2.person_position_v2.bean.LocationPoint
import com.taldarex.wuye.V2.person_position_v2.bean.LocationPointResult
import com.taldarex.wuye.V2.person_position_v2.bean.UserFence
import com.taldarex.wuye.V2.person_position_v2.model.PersonPositionModel
import com.taldarex.wuye.V2.person_position_v2.presenter.PersonPositionPresenter
import com.taldarex.wuye.V2.person_position_v2.util.LineAnimationUtil
import com.taldarex.wuye.V2.person_position_v2.util.MyWorkBillDialog
import com.taldarex.wuye.V2.person_position_v2.util.PersonLocationUtil
import com.taldarex.wuye.V2.person_position_v2.view.LocationPointView
import com.taldarex.wuye.V2.person_position_v2.view.PersonPositionView
import com.taldarex.wuye.V2.workReporting.activity.WorkReportingDetailActivity
import com.taldarex.wuye.V2.workReporting.bean.WorkReportInfoBean
import com.taldarex.wuye.widget.CommonToast
import com.taldarex.wuye.widget.PointView
import kotlinx.android.synthetic.main.activity_show_line_layout.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as the presenter's view for both track and marker data and handles marker taps itself;
 * initView and initData must run before any query because they bind mBaiDuMap and currentPerson.
 */
class ShowLineActivity : BaseActivity<PersonPositionPresenter>(), PersonPositionView, OnMarkerClickListener, LocationPointView {

    //步频
    private val NORMAL_STEP_FREQUENCY = 4.6
    private val TAG = "ShowLine"
    /**
     * Two separate geocoders so the start and end address lookups can be in flight at once without
     * one replacing the other's listener.
     */
    private val mGeoCoder: GeoCoder by lazy {
        GeoCoder.newInstance()
    }
    private val mStartGeoCoder: GeoCoder by lazy {
        GeoCoder.newInstance()
    }

    //业务点位
    private val businessDescriptor: BitmapDescriptor by lazy {
        BitmapDescriptorFactory.fromBitmap(PersonLocationUtil.getColorCircle("#3385FF", 15))
    }

    //实际点位
    private val actualDescriptor: BitmapDescriptor by lazy {
        BitmapDescriptorFactory.fromBitmap(PersonLocationUtil.getColorCircle("#00DF9B", 15))
    }

    //工单点位
    private val workBillDescriptor: BitmapDescriptor by lazy {
        BitmapDescriptorFactory.fromResource(R.mipmap.group)
    }

    //工作上报
    private val workReportDescriptor: BitmapDescriptor by lazy {
        BitmapDescriptorFactory.fromResource(R.mipmap.work_report_map_icon)
    }

    //巡检点位的地点描述
    private val mPointView: PointView by lazy {
        PointView(this)
    }
    //展示点位的弹窗
    private val myWorkBillDialog: MyWorkBillDialog by lazy {
        MyWorkBillDialog(this)
    }

    /**
     * Set from the "currentPerson" intent extra in initData; every query reads its phone and
     * pk_psn.
     */
    private lateinit var currentPerson: PsnBean

    /**
     * Current filter chosen on FilterLineTypeActivity; "全部" (all) and "人员轨迹" (person track) are
     * the values that enable the track, fence and map-centering paths below.
     */
    private var lineType: String = "全部"

    //请求的时间
    private var selectTime = ""

    /**
     * Tracks whether the address panel is expanded; flipped by the arrow button.
     */
    private var isControllerUp = false

    private lateinit var mBaiDuMap: BaiduMap

    //围栏
    private var userFenceList: List<UserFence>? = null

    //绘制围栏覆盖物
    private var overlayPolygon: Overlay? = null
    //正常位置的数据
    private val locationNormalList = ArrayList<LatLng>()

    /**
     * Replaced by the filtered list on each track result; unlike the lists above it is not shared
     * with the animation helper.
     */
    private var trackPointList: MutableList<LocationPoint> = ArrayList()

    //异常位置集合
    private val locationAbNormalList = ArrayList<List<LatLng>>()

    //下个点的数据
    private val distanceList = ArrayList<LineDistance>()

    //后台请求的巡检工单的数据
    private var resultLinePointBean: PersonLinePointBean? = null

    //总里程
    private var totalDistance = 0.0
    //获取轨迹动画util类
    private val lineAnimationUtil = LineAnimationUtil()

    /**
     * Formats loc_time values after they are converted from seconds to milliseconds.
     */
    private val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    //热力图
    private var drawHeatMap: HeatMap? = null
    override fun initPresenter() {
        mPresenter = PersonPositionPresenter()
        mPresenter.initPresenter(PersonPositionModel(), this)
    }


    override fun initView() {
        mBaiDuMap = mMapView.map

        back_btn.setOnClickListener { finish() }
        filter_btn.setOnClickListener {
            val intent = Intent(this, FilterLineTypeActivity::class.java)
            intent.putExtra("type", lineType)
            // Request code 1093 must match the check in onActivityResult, which reads the chosen
            // "type" back.
            startActivityForResult(intent, 1093)
        }

        arrow_icon.setOnClickListener {
            if (isControllerUp) {
                isControllerUp = false
                arrow_icon.setImageResource(R.mipmap.down_arrows)
                address_group.visibility = View.GONE
            } else {
                isControllerUp = true
                arrow_icon.setImageResource(R.mipmap.up_arrows)
                address_group.visibility = View.VISIBLE
            }
        }

        // Toggling the fence only adds or removes the polygon overlay; the rest of the map is left
        // alone.
        fence_switch.setOnCheckedChangeListener { _, isChecked ->
            drawPolygon(isChecked)
        }

        // Toggling the heat map clears the map and redraws from stored data instead of querying
        // again.
        heat_map_switch.setOnCheckedChangeListener { _, isChecked ->
            switchLineAndHeatMap(isChecked)
        }
        mBaiDuMap.setOnMarkerClickListener(this)
        // Tapping an open info window closes it.
        mPointView.setOnClickListener { mBaiDuMap.hideInfoWindow() }

        initLineAnimation()
    }

    /**
     * 绘制电子围栏
     * @param isShow Boolean
     */
    private fun drawPolygon(isShow: Boolean) {
        // Removes the previous polygon first so repeated toggles never stack overlays; the
        // isRemoved check covers the case where mBaiDuMap.clear() already took it off.
        overlayPolygon?.run {
            if (!isRemoved) {
                remove()
            }
        }
        if (isShow) {
            if (null != userFenceList && userFenceList!!.isNotEmpty()) {
                val points: List<LatLng> = PersonLocationUtil.getLatLngs(userFenceList!!)
                // A polygon needs at least three vertices; fewer fence points draw nothing. The
                // stroke width passed is the vertex count, so a five-point fence gets a width of
                // 5.
                if (points.size >= 3) {
                    val polygonOption = PolygonOptions()
                            .points(points)
                            .fillColor(0x2001C1FF)
                            .stroke(Stroke(points.size, 0xAA01C1FF.toInt()))
                    overlayPolygon = mBaiDuMap.addOverlay(polygonOption)
                }
            }
        }
    }

    /**
     * 初始化轨迹动画View对象
     */
    private fun initLineAnimation() {
        // The helper receives the same list instances this activity fills, so later additions in
        // assemblePersonLineData are visible to it without another call.
        lineAnimationUtil.mBaiDuMap = mBaiDuMap
        lineAnimationUtil.locationList = locationNormalList
        lineAnimationUtil.lineDistanceList = distanceList
        lineAnimationUtil.progressBar = progressBar
        lineAnimationUtil.playAnimationBtn = play_animation_btn
        lineAnimationUtil.fastForwardBtn = fast_forward_btn
        lineAnimationUtil.speedDescribeTv = speed_describe_tv
        lineAnimationUtil.initView(this)
    }


    /**
     * 数据初始化:
     * 根据传递过来的类型进行查询, 进行下数据的绘制
     */
    override fun initData() {
        // The cast throws if the launching intent did not supply a PsnBean under "currentPerson".
        currentPerson = intent.getSerializableExtra("currentPerson") as PsnBean
        title_layout.setOnClickListener {
            selectTime()
        }

        // Defaults the query day to today; the fence list is requested once here and reused by
        // every later drawPolygon.
        selectTime = Utils.ymdLongParseString(System.currentTimeMillis())

        title_tv.text = selectTime
        mPresenter.getUserLocation()
        queryLinePoint(lineType, selectTime)
    }

    /**
     * 根据传过来的类型查询轨迹数据
     */
    private fun queryLinePoint(type: String, time: String) {
        // Clears data, overlays and the heat map before each query so results from a previous day
        // or filter never mix with the new ones.
        resetData()
        mBaiDuMap.clear()
        drawHeatMap?.removeHeatMap()
        drawHeatMap = null
        resetToFirstLoad()

        // "全部" and "人员轨迹" check for a blank phone number before querying the person track.
        if (type == "全部") {
            //百度提供的 人员位置
            if (!currentPerson.phone.isNullOrBlank()) {
                //只有全部有 人员轨迹 所以通过这个展示
                mPresenter.queryAllLineData(currentPerson.phone!!, time, currentPerson.pk_psn)
            } else {
                CommonToast.getInstance("无法查询手机号为空的人员轨迹").show()
            }
        } else if (type == "人员轨迹") {
            if (!currentPerson.phone.isNullOrBlank()) {
                mPresenter.queryLocationFromBaiDu(currentPerson.phone!!, time)
            } else {
                CommonToast.getInstance("无法查询手机号为空的人员轨迹").show()
            }
        } else {
            mPresenter.queryLinePoint(type, currentPerson.pk_psn, time)
        }
    }

    /**
     * 人员轨迹的回调
     * @param locationPointResult LocationPointResult
     */
    override fun getLocationPoint(locationPointResult: LocationPointResult) {
        // A total of zero and a result that filters down to nothing are both treated as empty; the
        // tip only shows when the filter includes the person track.
        if (locationPointResult.total == 0) {
            showEmptyLocationData()
            showEmptyTip("人员轨迹")
        } else {
            // Filtering happens before assembly, so assemblePersonLineData only ever sees a
            // non-empty list.
            trackPointList = PersonLocationUtil.filterLocationPointData(locationPointResult.points)
            if (trackPointList.isNotEmpty()) {
                //正式绘制
                //组装数据
                assemblePersonLineData(trackPointList)
                //如果是热力图
                if (heat_map_switch.isChecked) {
                    // The heat map is built from the same point list the track line uses, so both
                    // modes show the same positions.
                    drawHeatMap = PersonLocationUtil.drawHeatMap(locationNormalList, mBaiDuMap)
                } else {
                    //绘制轨迹
                    PersonLocationUtil.drawPersonLine(locationNormalList, locationAbNormalList, mBaiDuMap, lineType, trackPointList, currentPerson.psnname)
                }
            } else {
                showEmptyLocationData()
                showEmptyTip("人员轨迹")
            }
        }
    }

    /**
     * 巡检工单的请求回调
     * @param linePointBean PersonLinePointBean
     */
    override fun getPersonLineData(linePointBean: PersonLinePointBean) {
        //记录下巡检工单的数据
        resultLinePointBean = linePointBean
        //绘制巡检工单
        putData(linePointBean)
    }

    /**
     * 展示空的下数据 为了重置, 因为切换类型的时候会需要清空之前的数据
     */
    private fun showEmptyLocationData() {
        // Resets the summary labels to zero values; called when a track query returns nothing.
        position_time_tv.text = ""
        mileage_num_tv.text = "0m"
        speed_tv.text = "0m/s"
        start_time_tv.text = ""
        start_address_tv.text = ""
        end_time_tv.text = ""
        end_address_tv.text = ""
        step_num_tv.text = "0步"
        step_frequency_tv.text = "0步/秒"
    }

    /**
     * 切换巡检/工单和热力图
     * @param isDrawHeatMap Boolean
     */
    private fun switchLineAndHeatMap(isDrawHeatMap: Boolean) {
        // clear() also removes the fence polygon and all markers, so each branch redraws what it
        // needs.
        mBaiDuMap.clear()
        drawHeatMap?.removeHeatMap()
        drawHeatMap = null
        if (isDrawHeatMap) {
            // Heat-map mode redraws only the fence and heat map; inspection and work markers stay
            // hidden until the switch is turned off.
            if (locationNormalList.isNotEmpty()) {
                //绘制热力图
                if (lineType == "全部" || lineType == "人员轨迹") {
                    drawPolygon(fence_switch.isChecked)
                }
                drawHeatMap =  PersonLocationUtil.drawHeatMap(locationNormalList, mBaiDuMap)
            }
        } else {
            if (lineType == "全部" || lineType == "人员轨迹") {
                // A line needs at least two points, so a single-point track is not drawn here.
                if (locationNormalList.size >= 2) {
                    PersonLocationUtil.drawPersonLine(locationNormalList, locationAbNormalList, mBaiDuMap, lineType, trackPointList, currentPerson.psnname)
                }
            }
            resultLinePointBean?.let {
                putData(it)
            }
        }
    }

    /**
     * 重置数据
     */
    private fun resetData() {
        // Clears the shared lists in place so LineAnimationUtil keeps valid references.
        totalDistance = 0.0
        trackPointList.clear()
        locationNormalList.clear()
        locationAbNormalList.clear()
        distanceList.clear()
        lineAnimationUtil.reset()
        resultLinePointBean = null
    }


    override fun getUserLocation(data: List<UserFence>?) {
        // May be null; drawPolygon then draws nothing.
        userFenceList = data
    }

    /**
     * 根据type进行查询是否为空, 是否需要提示
     * @param type String
     */
    private fun showEmptyTip(type: String) {
        // Matches by substring against the current filter: with lineType "人员轨迹" a call with "人员轨迹"
        // shows the toast, while with "全部" none of the type names used in this class match, so no
        // tip appears.
        if (lineType.contains(type)) {
            CommonToast.getInstance("${lineType}数据为空").show()
        }
    }


    /**
     * Only the first element of each of the three lists is drawn; the fence is redrawn here
     * because mBaiDuMap.clear() ran before the query.
     */
    private fun putData(linePointBean: PersonLinePointBean) {

        val inspectionList = linePointBean.inspection
        val workBillList = linePointBean.workbill
        val workReportList = linePointBean.workreport

        //渲染引入过来的的围栏
        if (lineType == "全部" || lineType == "人员轨迹") {
            drawPolygon(fence_switch.isChecked)
        }

        if (!inspectionList.isNullOrEmpty()) {
            val locationInfoList = inspectionList.first().inspectioninfo
            if (!locationInfoList.isNullOrEmpty()) {
                //绘制巡检/工单
                PersonLocationUtil.drawInspectionLine(locationInfoList, mBaiDuMap, businessDescriptor, actualDescriptor, lineType)
            }
        } else {
            showEmptyTip("巡检")
        }

        if (!workBillList.isNullOrEmpty()) {
            val workbillInfoList = workBillList.first().workbillinfo
            // Work bills and work reports are filtered before drawing, and an empty filtered
            // result is reported the same way as an empty response.
            val solveWorkbillInfoList = PersonLocationUtil.filterWorkBillData(workbillInfoList)
            if (!solveWorkbillInfoList.isNullOrEmpty()) {
                PersonLocationUtil.drawWorkBillPoint(solveWorkbillInfoList, mBaiDuMap, workBillDescriptor, lineType)
            } else {
                showEmptyTip("工单点位")
            }
        } else {
            showEmptyTip("工单点位")
        }

        if (!workReportList.isNullOrEmpty()) {
            val workreportinfo = workReportList.first().workreportinfo

            val filterWorkReportData = PersonLocationUtil.filterWorkReportData(workreportinfo)
            if (!filterWorkReportData.isNullOrEmpty()) {
                PersonLocationUtil.drawWorkReportPoint(filterWorkReportData, mBaiDuMap, workReportDescriptor, lineType)
            } else {
                showEmptyTip("工作上报")
            }
        } else {
            showEmptyTip("工作上报")
        }
    }


    /**
     * 组装信息
     * @param trackPoints List<LocationPoint>
     */
    private fun assemblePersonLineData(trackPoints: List<LocationPoint>) {
        // For three points A, B, C with B status "0": distanceList gets |AB| and |BC|,
        // locationAbNormalList gets the segment A-B, and locationNormalList gets A, B, C.
        for (index in trackPoints.indices) {
            val currentLocation = trackPoints[index]
            val lastLatLng = LatLng(currentLocation.latitude, currentLocation.longitude)

            if (index > 0) {
                val prevPoint = trackPoints[index - 1]

                val beforeLatLng = LatLng(prevPoint.latitude, prevPoint.longitude)

                val status = currentLocation.status
                //将位置异常的轨迹起始点 和结束点存储到异常轨迹点集合
                if (!status.isNullOrBlank() && "0" == status) {
                    val curTrack = mutableListOf<LatLng>()
                    curTrack.add(beforeLatLng)
                    curTrack.add(lastLatLng)
                    locationAbNormalList.add(curTrack)
                }
                val distance = DistanceUtil.getDistance(beforeLatLng, lastLatLng)
                distanceList.add(LineDistance(distance, lastLatLng))
                totalDistance += distance
            }
            locationNormalList.add(lastLatLng)
        }


        // Relies on the caller passing a non-empty list; loc_time is in seconds and is multiplied
        // by 1000 for Date.
        val firstPoint = trackPoints[0]
        val lastPoint = trackPoints[trackPoints.size - 1]

        val begin = firstPoint.loc_time * 1000L
        val end = lastPoint.loc_time * 1000L

        val beginTime = sf.format(Date(begin))
        val endTime = sf.format(Date(end))
        if (trackPoints.size > 1) {
            //计算里程 总距离
            mileage_num_tv.text = "${RoundUtil.round(totalDistance)}m"
            // Speed is total distance over elapsed seconds: 600 m covered between loc_time 1000
            // and 1300 gives 300 s and 2 m/s. abs keeps the time positive if the points are out of
            // order.
            val passSecondCount = ArithUtils.div(Math.abs(end - begin).toDouble(), 1000.0)
            //计算速度
            val passSeconds = ArithUtils.div(totalDistance, passSecondCount)
            speed_tv.text = "${RoundUtil.round(passSeconds)}m/s"
        } else {
            mileage_num_tv.text = "0m"
            speed_tv.text = "0m/s"
        }
        //回传总距离给动画类
        lineAnimationUtil.totalDistance = totalDistance
        //最后定位时间
        name_tv.text = currentPerson.psnname
        position_time_tv.text = endTime
        //开始时间 结束时间
        start_time_tv.text = beginTime
        end_time_tv.text = endTime

        // Both addresses are resolved asynchronously; the labels update later in
        // MyGeoCoderListener.
        if (locationNormalList.size > 0) {
            val startLocation = locationNormalList.first()
            val lastLocation = locationNormalList.last()
            // Only the track filters move the camera, to the last position at zoom 18.
            if (lineType == "全部" || lineType == "人员轨迹") {
                //设置地图中心点
                setMapCenter(lastLocation)
            }
            reverseGeoCode(startLocation, start_address_tv)
            reverseGeoCode(lastLocation, end_address_tv)
        }

        //设置下步频相关
        setStepInfo(trackPoints)
    }

    /**
     * 设置下步频相关,其中进行手机算法的异常判定
     * 获取的总步数int(本次总步数 - 上次总步数), 不超过 NORMAL_STEP_FREQUENCY * 时间
     * 获取的时间 (本次时间戳 - 上次时间戳)
     * 最终的频率 = 总步数 /  时间
     */
    private fun setStepInfo(trackPoints: List<LocationPoint>) {
        if (trackPoints.isNotEmpty() && trackPoints.size > 1) {
            val firstPoint = trackPoints[0]
            val lastPoint = trackPoints[trackPoints.size - 1]

            // Step counts are cumulative counters, so the day's steps are the last value minus the
            // first.
            val beginStepCount = firstPoint.step_count.toInt()
            val endStepCount = lastPoint.step_count.toInt()
            var subStepCount = endStepCount - beginStepCount
            val subPassTime = lastPoint.loc_time - firstPoint.loc_time
            val maxStepCount = NORMAL_STEP_FREQUENCY * subPassTime

            // Example: counts 100 and 2000 over 300 s give 1900 steps, above 4.6 × 300 = 1380, so
            // 1380 is used and the frequency is 1380 / 300 = 4.6.
            if (subStepCount > maxStepCount) {
                subStepCount = maxStepCount.toInt()
            }

            // A counter that went down or an elapsed time of zero falls back to zero steps, which
            // also avoids dividing by zero.
            if (subStepCount > 0 && subPassTime > 0) {
                //计算 频率
                val frequency = ArithUtils.div(subStepCount.toDouble(), subPassTime.toDouble(), 2)
                step_num_tv.text = subStepCount.toString() + "步"
                step_frequency_tv.text = frequency.toString() + "步/秒"
            } else {
                step_num_tv.text = "0步"
                step_frequency_tv.text = "0步/秒"
            }
        } else {
            step_num_tv.text = "0步"
            step_frequency_tv.text = "0步/秒"
        }

    }


    /**
     * 百度逆地理位置编码
     * @param location LatLng
     */
    private fun reverseGeoCode(location: LatLng, textView: TextView) {
        // Each GeoCoder keeps one result listener at a time, so the start address uses its own
        // GeoCoder and every other label uses mGeoCoder.
        val geoCoder = if (textView === start_address_tv) mStartGeoCoder else mGeoCoder
        // Setting a new listener on the geocoder replaces the one from any earlier call for the
        // same label.
        geoCoder.setOnGetGeoCodeResultListener(MyGeoCoderListener(textView))
        val reverseGeoCodeOption = ReverseGeoCodeOption()
        // Looks up the address around the point with a radius of 500; newVersion(1) selects the
        // SDK's newer reverse-geocode result format.
        reverseGeoCodeOption.location(location).newVersion(1).radius(500)
        geoCoder.reverseGeoCode(reverseGeoCodeOption)
    }

    /**
     * 时间选择器
     */
    private fun selectTime() {


        //起始时间
        val startDate = Calendar.getInstance()
        // Months in Calendar count from zero, so 0 is January; the picker range ends at the
        // current time so future days cannot be chosen.
        startDate.set(1970, 0, 1)

        //结束时间
        val endDate = Calendar.getInstance()
        val date = Date()
        endDate.time = date
        // Only year, month and day columns are shown; picking a day reruns the query with the
        // current filter.
        val pvTimes = TimePickerBuilder(this, OnTimeSelectListener { date1, _ ->
            selectTime = Utils.ymdLongParseString(date1.time)
            title_tv.text = selectTime
            queryLinePoint(lineType, selectTime)
        }).setType(booleanArrayOf(true, true, true, false, false, false))
                .setOutSideCancelable(false)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒").build()

        pvTimes.setDate(endDate)
        pvTimes.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1093 && resultCode == Activity.RESULT_OK) {
            data?.let {
                // Updates the filter before querying so every draw step reads the new type.
                lineType = data.getStringExtra("type")
                queryLinePoint(lineType, selectTime)
            }
        }
    }

    /**
     * 设置地图中心点
     * @param center LatLng
     */
    private fun setMapCenter(center: LatLng) {
        val mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(center, 18f)
        mBaiDuMap.setMapStatus(mapStatusUpdate)
    }

    /**
     * Returns true when the marker carries an "info" extra, which consumes the tap; markers
     * without it return false and the map handles them normally.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val bundle = marker.extraInfo
        bundle?.run {
            val info = this.get("info")
            info?.apply {
                // The info window is lifted by the view's layout height plus 25 so it sits above
                // the marker.
                val heightLayout = mPointView.layoutHeight + 25
                if (info is LocationinfoBean) {
                    mPointView.showPersonPoint(info)
                    val mInfoWindow = InfoWindow(mPointView, marker.position, heightLayout)
                    mBaiDuMap.showInfoWindow(mInfoWindow)
                } else if (info is InspectioninfoBean) {
                    val icon = marker.icon
                    // The icon is compared by reference with the two descriptors passed to
                    // drawInspectionLine to tell planned points from actual ones.
                    when {
                        icon === businessDescriptor -> {
                            mPointView.showWorkIpPoint()
                        }
                        icon === actualDescriptor -> {
                            mPointView.showWorkAcPoint(info)
                        }
                    }
                    val mInfoWindow = InfoWindow(mPointView, marker.position, heightLayout)
                    mBaiDuMap.showInfoWindow(mInfoWindow)
                } else if (info is WorkReportInfoBean) {
                    //工作上报
                    val pkStaff = info.pk_staff
                    val intent = Intent(this@ShowLineActivity, WorkReportingDetailActivity::class.java)
                    intent.putExtra("pk_workreport", info.pk_workreport)
                    intent.putExtra("pk_staff", pkStaff)
                    startActivity(intent)
                } else if (info is WorkbillinfoBean) {
                    myWorkBillDialog.showWorkBillInfo(info)
                }
                return true
            }
        }
        return false
    }

    override fun onPause() {
        // Forwards lifecycle events to the map view, which needs them to pause and resume
        // rendering.
        super.onPause()
        mMapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onDestroy() {

        // The animation and geocoders are released before the map view is destroyed.
        super.onDestroy()
        lineAnimationUtil.onDestroy()
        mGeoCoder.destroy()
        mStartGeoCoder.destroy()
        mMapView.onDestroy()
    }


    /**
     * Writes the resolved address into the label it was created for; error results leave the label
     * unchanged, and forward geocoding is unused.
     */
    class MyGeoCoderListener(val textView: TextView) : OnGetGeoCoderResultListener {

        override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {}

        override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
            result?.apply {
                if (error == SearchResult.ERRORNO.NO_ERROR) {
                    // 获取反向地理编码结果
                    val detailAddress = result.address
                    textView.text = detailAddress
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_show_line_layout
    }

    companion object {

    }

}
