package com.taldarex.wuye.V2.person_position_v2.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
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

    /**
     * 人员名字做成的标记图: the name in white on a blue box, so each person on the map reads by name.
     */
    @JvmStatic
    fun getBitmapByName(name: String, context: Context): Bitmap {
        val density = context.resources.displayMetrics.density
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = 14 * density
        paint.color = Color.WHITE
        val padding = 6 * density
        val width = paint.measureText(name) + 2 * padding
        val height = paint.textSize + 2 * padding
        val bitmap = Bitmap.createBitmap(Math.max(width.toInt(), 1), height.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#3385FF"))
        canvas.drawText(name, padding, padding - paint.ascent(), paint)
        return bitmap
    }
}
