/*
 * Shows the latest position of each selected staff member as a named marker on a Baidu map, and
 * opens that person's track screen when the marker is tapped. The search button starts
 * OrgPersonMultiActivity for a result. On RESULT_OK, the shared saveCheckedList is joined into a
 * comma-separated id string and passed to PersonPositionManager.queryLinePoint with the current
 * date. The manager is a java.util.Observable and answers through update(), which places one
 * marker per returned line and recentres the map. onDestroy undoes the observer registration made
 * in initData and empties the shared selection list.
 */
package com.taldarex.wuye.V2.person_position_v2.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.taldarex.wuye.Base.BaseActivity
import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.Utils
import com.taldarex.wuye.V2.person_position.bean.PersonLinePointBean
import com.taldarex.wuye.V2.person_position.bean.PsnBean
import com.taldarex.wuye.V2.person_position.presenter.PersonPositionManager
import com.taldarex.wuye.V2.person_position_v2.activity.OrgPersonMultiActivity.Companion.saveCheckedList
import com.taldarex.wuye.V2.person_position_v2.util.BaiduMapUtil
import com.taldarex.wuye.widget.CommonToast

import java.util.Observable
import java.util.Observer

/**
 * <p>
 * 1.实现 Observer , BaiduMap.OnMarkerClickListener
 * 2.初始化地图
 * 3.选择要查询的人员
 * 4.当saveCheckList 里面有数据后,调用查询人员轨迹
 * 5.当数据回调回来以后,会有两种数据情况,1.有数据返回 2.没数据返回
 * 6.我要把要显示的经纬度保存起来,方便指定移动中心点
 * 7.把人员名字变成bitmap
 * 8.把坐标点LatLng 和 图片添加到地图上,要设置标记点的点击事件
 * 9.要把人员信息保存到标记点上,用于跳转
 * 10.移动地图中心点
 * 11.当点击标记点时,通过Intent传递PsnBean到轨迹展示页面
 * </p>
 */
class PersonPositionV2Activity : BaseActivity<BasePresenter<*, *>>(), Observer, BaiduMap.OnMarkerClickListener {
    override fun getLayoutId(): Int = R.layout.activity_person_position_v2
    override fun initView() {
        initMapView()

        findViewById<ImageButton>(R.id.back_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.search_btn).setOnClickListener { searchPerson() }
    }

    private val TAG = "PersonPositionV2"

    override fun initData() {
        personPositionManager.addObserver(this)
    }

    private val personPositionManager = PersonPositionManager()

    private lateinit var mBaiDuMap: BaiduMap
    private fun initMapView() {
        mBaiDuMap = findViewById<MapView>(R.id.mMapView).map
        mBaiDuMap.isMyLocationEnabled = true
        mBaiDuMap.setOnMarkerClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        // The MapView has its lifecycle calls forwarded by hand; onResume and onDestroy below do
        // the same.
        findViewById<MapView>(R.id.mMapView).onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.mMapView).onResume()
    }

    private fun searchPerson() {
        // Request code 1094 is matched again in onActivityResult.
        startActivityForResult(Intent(this, OrgPersonMultiActivity::class.java), 1094)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1094 && resultCode == Activity.RESULT_OK) {
            // Old markers are removed even when nobody is selected, which leaves the map empty.
            mBaiDuMap.clear()
            if (saveCheckedList.size > 0) {
                val ids = mutableListOf<String>()
                for (person in saveCheckedList) {
                    ids.add(person.pk_psn)
                }
                var personIDStr = ""
                for (id in ids) {
                    personIDStr += "$id,"
                }
                // Drops the trailing comma: ids a and b build "a,b," and become "a,b". This runs
                // only when the list is non-empty, so the string is never empty here.
                personIDStr = personIDStr.subSequence(0, personIDStr.length - 1).toString()
                mloadingDialog.show()
                // The date string comes from the current system time through
                // Utils.ymdLongParseString.
                val date = Utils.ymdLongParseString(System.currentTimeMillis())
                personPositionManager.queryLinePoint(lineType, personIDStr, date)
            }
        }
    }

    /**
     * This is the only value ever passed as the line type to queryLinePoint.
     */
    private var lineType: String = "人员轨迹"

    override fun update(o: Observable, arg: Any?) {
        // The list is cleared on every notification, so the map centre comes only from the current
        // result.
        showLatLngs.clear()
        if (o is PersonPositionManager) {
            // The loading dialog shown in onActivityResult is dismissed on any notification from
            // the manager, including one whose arg is null.
            mloadingDialog.dismiss()
            if (arg != null) {
                if (arg is PersonLinePointBean) {
                    personLinePointBean = arg
                    val location = personLinePointBean!!.location
                    if (!location.isNullOrEmpty()) {
                        for (line in location.indices) {
                            val locationinfo = location[line]
                            // Each line contributes only its last point, which becomes that
                            // person's marker.
                            val ownLineLocation = locationinfo.locationinfo.last()
                            val latitude = ownLineLocation.latitude
                            val longitude = ownLineLocation.longitude
                            val latLng = LatLng(latitude.toDouble(), longitude.toDouble())
                            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BaiduMapUtil.getBitmapByName(ownLineLocation.staff_name, this))
                            val overlay = BaiduMapUtil.addMarker(latLng, bitmapDescriptor, mBaiDuMap)
                            val bundle = Bundle()
                            // Extra info is attached only when the point's pk_staff matches a
                            // selected person's pk_psn. Otherwise the marker carries none, and
                            // onMarkerClick returns false for it.
                            for (person in saveCheckedList) {
                                if (ownLineLocation.pk_staff == person.pk_psn) {
                                    bundle.putSerializable("info", person)
                                    overlay.extraInfo = bundle
                                }
                            }
                            showLatLngs.add(latLng)
                        }
                    }
                }
                // A null arg skips this branch, so no toast is shown for it. A non-bean arg or an
                // empty location list does show the toast.
                if (showLatLngs.size > 0) {
                    // Centres on the last point added, which is the final line's position.
                    setMapCenter(showLatLngs.last())
                } else {
                    CommonToast.getInstance("暂无数据").show()
                }
            }
        }
    }

    private var personLinePointBean: PersonLinePointBean? = null


    private val showLatLngs = mutableListOf<LatLng>()


    override fun onMarkerClick(marker: Marker): Boolean {
        val bundle = marker.extraInfo
        val info = bundle?.get("info")
        // Returning true consumes the tap; returning false leaves it to the map's default
        // handling.
        if (info is PsnBean) {
            val intent = Intent(this, ShowLineActivity::class.java)
            intent.putExtra("currentPerson", info)
            startActivity(intent)
            return true
        }
        return false
    }


    private fun setMapCenter(latLng: LatLng) {
        val update = MapStatusUpdateFactory.newLatLngZoom(latLng, 18f)
        mBaiDuMap.setMapStatus(update)
    }

    override fun onDestroy() {
        super.onDestroy()
        mBaiDuMap.setOnMarkerClickListener(null)
        findViewById<MapView>(R.id.mMapView).onDestroy()
        personPositionManager.deleteObserver(this)
        // Clearing the list here ends the selection that OrgPersonMultiActivity keeps across
        // visits, so a new map screen starts with nobody chosen.
        OrgPersonMultiActivity.saveCheckedList.clear()
    }
}
