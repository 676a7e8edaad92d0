/*
 * Turns stored user, attendance and location records into Baidu map overlays and controls the
 * periodic location service. Starting location needs a login record, a non-zero cycle time from
 * the last stored UserInfoItem, and location permission; only then is the alarm service started
 * and the foreground notification service stopped. The filter methods drop records without usable
 * coordinates before drawing, and the draw methods add lines and markers through BaiduMapUtil.
 * Each marker gets its source bean attached under the Bundle key "info". The draw methods can also
 * recenter the map at zoom 18, depending on the lineType string passed in.
 */
package com.taldarex.wuye.V2.person_position_v2.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Gradient
import com.baidu.mapapi.map.HeatMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.taldarex.wuye.LocationService.LocationClientManager
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.LogUtils
import com.taldarex.wuye.Utils.N9ConfigUtil
import com.taldarex.wuye.Utils.Utils
import com.taldarex.wuye.V2.App
import com.taldarex.wuye.V2.attendance.bean.AttendanceStateBean
import com.taldarex.wuye.V2.login.bean.LoginInfoBean
import com.taldarex.wuye.V2.login.bean.UserInfoItem
import com.taldarex.wuye.V2.person_position.bean.InspectioninfoBean
import com.taldarex.wuye.V2.person_position.bean.LocationinfoBean
import com.taldarex.wuye.V2.person_position.bean.WorkbillinfoBean
import com.taldarex.wuye.V2.person_position_v2.bean.LocationPoint
import com.taldarex.wuye.V2.person_position_v2.bean.UserFence
import com.taldarex.wuye.V2.person_position_v2.service.AlarmLocationService
import com.taldarex.wuye.V2.system.Jpush.ForegroundService
import com.taldarex.wuye.V2.workReporting.bean.WorkReportInfoBean
import com.taldarex.wuye.widget.CommonToast

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs

import org.litepal.LitePal

/**
 * 定位的工具类
 */
object PersonLocationUtil {

    /**
     * Read once, when the object is first used; isSign compares it to choose which sign-in source
     * to trust.
     */
    private var packageName: String = App.getMyApplication().packageName

    /**
     * Shared formatter that drawPersonLine uses to turn point timestamps into the upload-time text
     * attached to each marker.
     */
    private var sf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    /**
     * Returns the cycle time of the most recently stored user row, or 0 when no user is stored;
     * startPersonPosition treats 0 as "location disabled".
     */
    private fun getCycleTime(): Int {
        val userInfoItem = LitePal.findLast(UserInfoItem::class.java)
        return if (userInfoItem != null) {
            userInfoItem.cycleTime

        } else {
            0
        }

    }

    /**
     * 签到状态
     */
    private fun isSign(): Boolean {
        // Without a login record nobody can be signed in, so both branches below are skipped.
        if (!LitePal.isExist(LoginInfoBean::class.java)) return false

        // One specific package name reads sign-in from the local attendance table; every other
        // package asks N9ConfigUtil.
        return if (packageName == "com.xinyuan.wuye") {
            // 该包名项目的签到
            if (!LitePal.isExist(AttendanceStateBean::class.java)) return false

            // Only the latest attendance row counts, so an earlier signed-in row for today is
            // ignored if a later row says otherwise.
            val stateBean = LitePal.findLast(AttendanceStateBean::class.java)
            val todayDate = Utils.getCurrentDate()

            // 判断本地数据库的数据签到状态为 true并且日期为当天的
            if (!stateBean.date.isBlank()) {
                // Both checks must pass: a row dated yesterday with state true still returns
                // false.
                if (stateBean.date == todayDate && stateBean.state) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            //其它项目的签到
            N9ConfigUtil.getInstance().isSign
        }
    }

    /**
     * 开始定位
     * 判断是否登录
     * 判断定位周期时间为0，
     * 判断有没有定位的权限
     */
    fun startPersonPosition(context: Context) {
        // Each guard below returns silently, so a failed start leaves only this log line behind.
        LogUtils.i("人员作业", "尝试开启定位服务")
        // 判断是否登录
        if (!LitePal.isExist(LoginInfoBean::class.java)) {
            return
        }

        // 判断周期时间
        if (getCycleTime() == 0) {
            return
        }

        LogUtils.i("人员作业", "定位间隔大于0")
        // Without permission the method does nothing more; it does not request permission itself.
        if (LocationClientManager.checkLocationPermission()) {
            LogUtils.i("人员作业", "拥有定位权限")
            startAlarmService(context)
        }
    }

    /**
     * 停止定位
     */
    fun stopPersonPosition(context: Context) {
        // Stops only the alarm service; the foreground notification service stopped at start is
        // not restarted here.
        AlarmLocationService.stopAlarmService(context)
    }

    /**
     * 开启定位服务
     */
    private fun startAlarmService(context: Context) {
        // The alarm service is started first, and only then is the foreground notification service
        // stopped.
        AlarmLocationService.startAlarmService(context)

        // 开启定位服务之后关闭前台通知服务
        ForegroundService.stopNotificationService(context)
    }

    /**
     * 过滤一下0点的上传数据
     */
    fun filterLocationPointData(list: List<LocationPoint>): MutableList<LocationPoint> {
        // Returns a new list; the input list is not changed, and an empty input gives an empty
        // result.
        val data = ArrayList<LocationPoint>()
        list.forEach {
            if (!isZeroPoint(it.latitude, it.longitude)) {
                data.add(it)
            }
        }

        return data
    }

    // 判断数值是否接近 0
    private fun isEqualToZero(temp: Double): Boolean {
        // Tolerance for "close to zero": 0.005 counts as zero, while 0.01 and -0.02 do not.
        val betweenZeroAndOneUpper = 0.01

        return abs(temp - 0) < betweenZeroAndOneUpper
    }

    // 判断是否是 0点
    private fun isZeroPoint(latitude: Double, longitude: Double): Boolean {
        // Both coordinates must be near zero; a point at latitude 0.001 and longitude 116 is kept.
        return (isEqualToZero(latitude)) && (isEqualToZero(longitude))
    }

    /**
     * 过滤一下工单数据
     */
    fun filterWorkBillData(list: List<WorkbillinfoBean>): List<WorkbillinfoBean> {
        // Keeps only bills whose latitude and longitude strings are both non-blank; it does not
        // check that they parse as numbers.
        val data = ArrayList<WorkbillinfoBean>()

        list.forEach {
            if (checkLocationData(it.latitude, it.longitude)) {
                data.add(it)
            }
        }

        return data
    }

    /**
     * 过滤一下工单上报完成的数据
     */
    fun filterWorkReportData(list: List<WorkReportInfoBean>): List<WorkReportInfoBean> {
        // Same rule as filterWorkBillData, applied to work report records.
        val data = ArrayList<WorkReportInfoBean>()

        list.forEach {
            if (checkLocationData(it.latitude, it.longitude)) {
                data.add(it)
            }
        }

        return data
    }

    // 检查非空
    private fun checkLocationData(latitude: String?, longitude: String?): Boolean {
        // Null, empty and whitespace-only strings all count as missing.
        if (latitude.isNullOrBlank()) return false

        if (longitude.isNullOrBlank()) return false

        return true
    }

    /**
     * 获取图标
     */
    fun getColorCircle(color: String, radius: Int): Bitmap {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // missing '#'.
        val fillColor = Color.parseColor(color)
        // The bitmap side is the diameter, so radius 15 gives a 30×30 bitmap with the circle
        // centred at (15, 15).
        val bitmap: Bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888)
        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = fillColor
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 1f
        val canvas = Canvas(bitmap)
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), paint)
        return bitmap
    }

    /**
     * 画人员轨迹线
     */
    fun drawPersonLine(
        normalList: List<LatLng>,
        abnormalList: List<List<LatLng>>,
        mBaiDuMap: BaiduMap,
        lineType: String,
        sourceList: List<LocationPoint>,
        personName: String = ""
    ) {
        //红色的点
        val redColor = "#EB0814"
        // Radius 15 makes each trajectory dot a 30-pixel bitmap.
        val redPoint = getColorCircle(redColor, 15)

        //黄色的点
        val yellowColor = "#F5A623"
        val yellowPoint = getColorCircle(yellowColor, 15)

        val markerStartPoint = BitmapDescriptorFactory.fromResource(R.mipmap.start_point_icon)
        val markerEndPoint = BitmapDescriptorFactory.fromResource(R.mipmap.end_point_icon)
        val normalMarker = BitmapDescriptorFactory.fromBitmap(redPoint)
        val abnormalMarker = BitmapDescriptorFactory.fromBitmap(yellowPoint)

        // 画一个黄色的线
        BaiduMapUtil.addLine(normalList, Color.parseColor(yellowColor), mBaiDuMap, 10)

        // 画多个红色轨迹线
        abnormalList.forEach {
            BaiduMapUtil.addLine(it, Color.parseColor(redColor), mBaiDuMap, 5)
        }

        // 绘制轨迹的点
        for (i in normalList.indices) {
            // sourceList is read with the same index as normalList, so it must have at least as
            // many entries, in the same order.
            val marker: Marker
            val mLatLng = normalList[i]
            val locationPoint = sourceList[i]
            // 首末点用起点、终点图标，其他点为红点或黄点
            marker = if (i == 0) {
                BaiduMapUtil.addMarker(mLatLng, markerStartPoint, mBaiDuMap)
            } else {
                if (i == (normalList.size - 1)) {
                    // 画最后一个点
                    BaiduMapUtil.addMarker(mLatLng, markerEndPoint, mBaiDuMap)
                } else {
                    // 绘制中间点，status 为 0 的用红点，其他用黄点
                    if (locationPoint.status.isNullOrBlank()) {
                        BaiduMapUtil.addMarker(mLatLng, abnormalMarker, mBaiDuMap)
                    } else {
                        if ("0" == locationPoint.status) {
                            BaiduMapUtil.addMarker(mLatLng, normalMarker, mBaiDuMap)
                        } else {
                            BaiduMapUtil.addMarker(mLatLng, abnormalMarker, mBaiDuMap)
                        }
                    }
                }
            }

            /**
             * 点位的附加信息
             */
            val locationinfoBean = LocationinfoBean()
            // loc_time is treated as seconds and scaled to milliseconds for Date; for example, 90
            // becomes 90000 ms.
            locationinfoBean.uoloadtime = sf.format(Date(1000 * locationPoint.loc_time))
            locationinfoBean.staff_name = personName

            // 给点bmap点设置一些扩展属性
            putMarkExtraInfo(marker, locationinfoBean)
        }

        // Only this lineType recenters the map; other values draw the same overlays but leave the
        // view where it is.
        if (lineType == "人员轨迹") {
            // 画轨迹的时候要把中心点设置为最后的点
            if (normalList.isNotEmpty())
                setMapCenter(normalList[normalList.size - 1], mBaiDuMap)
        }
    }

    /**
     * 画人员热力
     */
    fun drawHeatMap(normalList: List<LatLng>, mBaiDuMap: BaiduMap) : HeatMap{
        //创建热力图颜色渐变对象；
        val initColor = intArrayOf(
            Color.rgb(0, 0, 255),
            Color.rgb(0, 255, 255),
            Color.rgb(0, 255, 0),
            Color.rgb(255, 255, 0),
            Color.rgb(255, 0, 0)
        )
        // Each start point is a fraction of the maximum intensity at which the matching colour
        // begins, so blue starts at 0.45 and red is reached at 1.0.
        val initStartPoints = floatArrayOf(0.45f, 0.55f, 0.65f, 0.95f, 1.0f)
        // Colours and start points are matched by position, so both arrays must have the same
        // length.
        val gradient = Gradient(initColor, initStartPoints)

        // 构建热力图对象
        val heatMap = HeatMap.Builder()
            .data(normalList)
            .gradient(gradient)
            .build()

        // 添加至地图
        mBaiDuMap.addHeatMap(heatMap)

        return heatMap
    }

    /**
     * 转换巡检业务与实际轨迹的数据
     * 0 号数据为业务轨迹，1 号数据为实际轨迹
     */
    private fun mapInspectionData(inspectionList: List<InspectioninfoBean>) : Array<List<LatLng>> {
        //业务路线
        val businessList: MutableList<LatLng> =  ArrayList()

        //实际巡更
        val actualList: MutableList<LatLng> = ArrayList()

        // point_y is used as latitude and point_x as longitude. One item can add to both lists,
        // either one, or neither.
        inspectionList.forEach{
            //检查是否是定点巡更路线
            if (checkLocationData(it.point_y,it.point_x)) {
                businessList.add(LatLng(it.point_y.toDouble(), it.point_x.toDouble()))
            }

            //检查数据中的实际巡更是否已做
            if (checkLocationData(it.latitude,it.longitude)) {
                actualList.add(LatLng(it.latitude.toDouble(), it.longitude.toDouble()))
            }
        }

        // Index 0 holds the planned route and index 1 the route actually walked;
        // drawInspectionLine reads them by these positions.
        return  arrayOf(businessList, actualList)

    }


    /**
     * 画巡检路线（业务巡检与实际巡检）
     */
    fun drawInspectionLine(
        inspectionList: List<InspectioninfoBean>,
        mBaiDuMap: BaiduMap,
        businessDescriptor: BitmapDescriptor,
        actualDescriptor: BitmapDescriptor,
        lineType: String
    ) {

        val mapData = mapInspectionData(inspectionList)

        val businessList = mapData[0]
        val actualList = mapData[1]

        // "全部" draws both routes without recentering; a lineType matching none of the three
        // branches draws nothing.
        if (lineType == "全部") {
            //全部路线

            drawBusinessInspectionLine(businessList, inspectionList, mBaiDuMap, businessDescriptor)

            drawActualInspectionLine(actualList, inspectionList, mBaiDuMap, actualDescriptor)
        } else if (lineType == "巡检业务路线") {
            //巡检业务路线
            drawBusinessInspectionLine(businessList, inspectionList, mBaiDuMap, businessDescriptor)
            // The map centres on the last planned point; when there is none, a toast is shown
            // instead and the view is not moved.
            if (businessList.size > 0) {
                setMapCenter(businessList[businessList.size -1], mBaiDuMap)
            } else {
                CommonToast.getInstance("巡检业务路线数据为空").show()
            }

        } else if (lineType == "巡检实际路线") {
            //巡检实际路线
            drawActualInspectionLine(actualList, inspectionList, mBaiDuMap, actualDescriptor)
            if (actualList.size > 0) {
                setMapCenter(actualList[actualList.size -1], mBaiDuMap)
            } else {
                CommonToast.getInstance("巡检实际路线数据为空").show()
            }
        }



    }

    //业务巡检路线
    private fun drawBusinessInspectionLine(
        businessList: List<LatLng>,
        inspectionList: List<InspectioninfoBean>,
        mBaiDuMap: BaiduMap,
        businessDescriptor: BitmapDescriptor
    ) {
        // Planned route: a blue line plus one marker per point, each carrying its
        // InspectioninfoBean.
        val blueColor = Color.parseColor("#3E9FFE")
        //画巡检业务路线
        BaiduMapUtil.addLine(businessList, blueColor, mBaiDuMap)

        // Uses the same filter as mapInspectionData, so the beans line up with businessList by
        // index.
        val businessItems = inspectionList.filter { checkLocationData(it.point_y, it.point_x) }
        businessList.forEachIndexed { i, latLng ->
            //巡检业务点
            val businessMarker = BaiduMapUtil.addMarker(latLng, businessDescriptor, mBaiDuMap)
            // businessList and businessItems keep the same entries that pass checkLocationData,
            // in the same order, so i points at the matching item.
            putMarkExtraInfo(businessMarker, businessItems[i])
        }
    }

    //实际巡检路线
    private fun drawActualInspectionLine(
        actualList: List<LatLng>,
        inspectionList: List<InspectioninfoBean>,
        mBaiDuMap: BaiduMap,
        actualDescriptor: BitmapDescriptor
    ) {
        // Actual route: a green line plus one marker per visited point.
        val greenColor = Color.parseColor("#09DB94")
        BaiduMapUtil.addLine(actualList, greenColor, mBaiDuMap)

        val actualItems = inspectionList.filter { checkLocationData(it.latitude, it.longitude) }
        actualList.forEachIndexed { index, latLng ->
            //巡检实际的点
            val actualMarker = BaiduMapUtil.addMarker(latLng, actualDescriptor, mBaiDuMap)
            // actualList and actualItems keep the same entries in the same order, so index
            // points at the matching item.
            putMarkExtraInfo(actualMarker, actualItems[index])
        }
    }

    /**
     * 画工单点位
     */
    fun drawWorkBillPoint(
        workBillInfoList: List<WorkbillinfoBean>,
        mBaiDuMap: BaiduMap,
        workBillDescriptor: BitmapDescriptor,
        lineType: String
    ) {
        // 只绘制第一个工单点
        val workBillItem = workBillInfoList[0]

        // Reads only index 0, so the list must hold at least one item with numeric latitude and
        // longitude.
        val latitude = workBillItem.latitude.toDouble()
        val longitude = workBillItem.longitude.toDouble()

        val latLng = LatLng(latitude, longitude)
        val workbillMarker = BaiduMapUtil.addMarker(latLng, workBillDescriptor, mBaiDuMap)

        putMarkExtraInfo(workbillMarker, workBillItem)

        // The single bill point is centred only for this lineType.
        if (lineType == "工单点位") {
            setMapCenter(latLng, mBaiDuMap)
        }
    }

    /**
     * 画工单上报点位
     */
    fun drawWorkReportPoint(
        workReportList: List<WorkReportInfoBean>,
        mBaiDuMap: BaiduMap,
        workReportDescriptor: BitmapDescriptor,
        lineType: String
    ) {
        // Every report gets a marker, but only the last one is used to recenter, and only when
        // lineType is "工单上报".
        for (i in workReportList.indices) {
            val workReportItem = workReportList[i]

            val latitude = workReportItem.latitude.toDouble()
            val longitude = workReportItem.longitude.toDouble()

            val latLng = LatLng(latitude, longitude)
            val workReportMarker = BaiduMapUtil.addMarker(latLng, workReportDescriptor, mBaiDuMap)

            putMarkExtraInfo(workReportMarker, workReportItem)

            if (lineType == "工单上报" && i == workReportList.size - 1) {
                setMapCenter(latLng, mBaiDuMap)
            }
        }
    }

    // 把mark的ExtraInfo放进去
    private fun putMarkExtraInfo(marker: Marker, info: Serializable)  {
        // 放进去后在回调中使用 marker.getExtraInfo().getSerializable("info");
        val bundle = Bundle()
        // Any Serializable bean may be attached; a marker click handler can read it back and cast
        // it to the expected bean type.
        bundle.putSerializable("info", info)
        // Replaces any Bundle the marker already had, so only the latest info is kept.
        marker.extraInfo = bundle
    }

    /**
     * 获取围栏信息
     */
    fun getLatLngs(data: List<UserFence>?): List<LatLng> {
        // A null or empty input returns an empty list rather than null.
        val latLngs = ArrayList<LatLng>()
        if (data != null && data.isNotEmpty()) {
            for (i in data.indices) {

                val userFence = data[i]

                // Fences with a blank coordinate are skipped, so the result can be shorter than
                // the input and its indices may not match data.
                if (!userFence.latitude.isNullOrBlank() && !userFence.longitude.isNullOrBlank()) {
                    val latitude = userFence.latitude!!.toDouble()
                    val longitude = userFence.longitude!!.toDouble()
                    latLngs.add(LatLng(latitude,longitude))
                }
            }
        }
        return latLngs
    }

    /**
     * 设置中心点
     */
    private fun setMapCenter(latLng: LatLng, mBaiDuMap: BaiduMap) {
        // 18 地图的缩放级别
        mBaiDuMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 18f))
    }
}
