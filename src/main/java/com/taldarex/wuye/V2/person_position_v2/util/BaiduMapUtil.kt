package com.taldarex.wuye.V2.person_position_v2.util

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng

/**
 * 地图绘制: lines and markers on a Baidu map.
 */
object BaiduMapUtil {

    /**
     * 画线; a line needs at least two points, fewer draw nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun addLine(points: List<LatLng>, color: Int, baiduMap: BaiduMap, width: Int = 8): Overlay? {
        if (points.size < 2) return null
        val options = PolylineOptions().width(width).color(color).points(points)
        return baiduMap.addOverlay(options)
    }

    /**
     * 添加图标
     */
    @JvmStatic
    fun addMarker(latLng: LatLng, icon: BitmapDescriptor, baiduMap: BaiduMap): Marker {
        val options = MarkerOptions().position(latLng).icon(icon)
        return baiduMap.addOverlay(options) as Marker
    }
}
