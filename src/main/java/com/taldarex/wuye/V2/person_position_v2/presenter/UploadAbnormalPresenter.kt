/*
 * Sends a worker's position to three backends and checks whether that position lies inside a
 * polygon fence. Callers set userFenceList, for example from getLatLngs, before calling
 * uploadAbnormal. uploadAbnormal tests the point against that polygon, posts an enter or leave
 * event through the shared PersonPositionModel, and returns "1" or "0" straight away. The SaaS
 * location upload goes through the same model. On some error codes it passes control to
 * processError, which stops positioning and asks the user to log in again. The N9 and Baidu
 * uploads build URL-encoded POST forms and run them asynchronously through LiteHttpManager, and
 * their results are only logged.
 */
package com.taldarex.wuye.V2.person_position_v2.presenter

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.google.gson.JsonObject
import com.taldarex.wuye.Base.HttpResult
import com.taldarex.wuye.Base.LogoutUtil
import com.taldarex.wuye.LocationService.bean.LocationInfo
import com.taldarex.wuye.Utils.LogUtils
import com.taldarex.wuye.V2.App
import com.taldarex.wuye.V2.person_position_v2.bean.UserFence
import com.taldarex.wuye.V2.person_position_v2.model.PersonPositionModel
import com.taldarex.wuye.V2.person_position_v2.stepcounter.TodayStepService
import com.taldarex.wuye.V2.person_position_v2.util.PersonLocationUtil
import com.taldarex.wuye.net.ApiContant
import com.taldarex.wuye.net.LiteHttpManager
import com.taldarex.wuye.net.ResponseDataCode
import com.litesuits.http.data.NameValuePair
import com.litesuits.http.exception.HttpException
import com.litesuits.http.listener.HttpListener
import com.litesuits.http.request.StringRequest
import com.litesuits.http.request.content.UrlEncodedFormBody
import com.litesuits.http.request.param.HttpMethods
import com.litesuits.http.response.Response
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale

/**
 * @use 人员作业上传异常点
 */
object UploadAbnormalPresenter {

    private val TAG = "UploadAbnormal"
    /**
     * One model instance is shared by the abnormal-point upload and the SaaS location upload.
     */
    private val personPositionMode = PersonPositionModel()

    //围栏集合
    var userFenceList: List<LatLng>? = null

    //百度鹰眼
    private var ak = "YOUR_BAIDU_AK"
    /**
     * These values, together with ak, go into every Baidu track request as the service_id and
     * mcode form fields.
     */
    private var service_id = "YOUR_SERVICE_ID"
    private var mcode = "YOUR_MCODE"

    //百度上传定位点时转化时间
    private val time_sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)


    /**
     * @use 围栏数据获取
     */
    fun getLatLngs(data: List<UserFence>?): List<LatLng> {
        // Points keep the input order, so the fences must already be listed in polygon vertex
        // order.
        val list = mutableListOf<LatLng>()
        // A null input gives an empty list, not null.
        data?.let { fences ->
            fences.forEach {
                val latitude = it.latitude
                // A fence is skipped when its latitude or longitude is null or blank, so the
                // result can have fewer points than the input.
                if (latitude != null && latitude.isNotBlank()) {
                    val longitude = it.longitude
                    if (longitude != null && longitude.isNotBlank()) {
                        val lat = latitude.toDouble()
                        val lon = longitude.toDouble()
                        val latlon = LatLng(lat, lon)
                        list.add(latlon)
                    }
                }
            }
        }
        return list
    }


    /**
     * @use 判断是否在多边形围栏内
     * @val
     *   longitude :经度
     *   latitude  :纬度
     *   address   :地址
     *   type      :进入围栏或离开围栏
     */
    fun uploadAbnormal(address: String, longitude: String, latitude: String):String {

        // With no fence list, or fewer than 3 points, nothing is uploaded and the method falls
        // through to return "1", which treats the point as inside.
        userFenceList?.let { list->
            //有多边形数据再去做判断

            if ((list?.size?:0) >= 3) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("address", address)
                jsonObject.addProperty("longitude", longitude)
                jsonObject.addProperty("latitude", latitude)


                // LatLng takes latitude first. Non-numeric coordinate strings throw here, before
                // any upload starts.
                val containsResult = SpatialRelationUtil.isPolygonContainsPoint(
                    userFenceList
                    , LatLng(
                        latitude.toDouble()
                        , longitude.toDouble()
                    )
                )
                // The type field carries the Chinese enter-fence or leave-fence label, chosen by
                // the containment result.
                jsonObject.addProperty("type", if (containsResult) "进入围栏" else "离开围栏")


                // The upload's outcome is only logged. No Disposable is kept, and the return value
                // below does not wait for the response.
                personPositionMode.uploadAbnormal(jsonObject.toString())
                    .subscribe(object : Observer<HttpResult<String>> {
                        override fun onError(e: Throwable) {
                            LogUtils.i("人员作业", "上传异常点到Saas失败")
                        }

                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(t: HttpResult<String>) {
                            when (t.getCode()) {
                                200 -> {
                                    LogUtils.i("人员作业", "上传异常点到Saas成功")
                                }
                                else -> {
                                    LogUtils.i("人员作业", "上传异常点到Saas失败")
                                }
                            }
                        }

                        override fun onComplete() {
                        }
                    })

                // Returns "1" for inside and "0" for outside, based only on the local geometry
                // check.
                return if (containsResult) "1" else "0"
            }
        }
        return "1"
    }

    /**
     * 上传定位点到Saas
     * @val
     * latitude :纬度
     * longitude:经度
     * address  :地址
     * poiName  :楼栋名称
     */
    fun uploadLocationToSaas(location: LocationInfo) {
        // The keys here are the form names the SaaS location endpoint receives. positioningDt
        // carries the LocationInfo time string unchanged.
        val map = mutableMapOf<String, String>()
        map["latitude"] = location.latitude
        map["longitude"] = location.longitude
        map["positioningDt"] = location.time
        map["location"] = location.address
        map["architecture"] = location.poiName


        personPositionMode.uploadLocation(map)
            .subscribe(object : Observer<HttpResult<String>> {
                override fun onError(e: Throwable) {
                    LogUtils.i("人员作业", "上传定位点到Saas失败")
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: HttpResult<String>) {
                    when (t.getCode()) {
                        200 -> {
                            LogUtils.i("人员作业", "上传定位点到Saas成功")

                        }
                        else -> {
                            LogUtils.i("人员作业", "上传定位点到saas失败")
                            // Any non-200 code is passed on, but processError acts only on 4011
                            // and 4012. Transport errors in onError never reach it.
                            processError(t.getCode())
                        }
                    }
                }

                override fun onComplete() {

                }
            })
    }


    /**
     * 上传定位点到N9
     */
    fun uploadLocalToN9(longitude: String, latitude: String, accountCode: String, userId: String, cycle: Int) {
        // The target is the PM address plus the upload-location path, both from ApiContant.
        val request = StringRequest(ApiContant.getPmAddress() + ApiContant.UPLOAD_LOCATION_INFO)
        //数据
        val nvps = LinkedList<NameValuePair>()
        nvps.add(NameValuePair("UserId", userId))
        nvps.add(NameValuePair("AccountCode", accountCode))
        nvps.add(NameValuePair("cycle", cycle.toString()))
        nvps.add(NameValuePair("longitude", longitude))
        nvps.add(NameValuePair("latitude", latitude))

        request.setHttpBody(UrlEncodedFormBody(nvps))
        //POST请求
        request.method = HttpMethods.Post

        request.setHttpListener(object : HttpListener<String>() {
            override fun onSuccess(data: String?, response: Response<String>) {
                super.onSuccess(data, response)
                val responseDataCode = ResponseDataCode(data)
                // Success is judged by the parsed state code in the body, not by the HTTP status.
                // Only 0 counts as success.
                when (responseDataCode.mStateCode) {
                    0 -> LogUtils.i("人员作业", "上传定位点到N9成功")
                    else -> LogUtils.i("人员作业", "上传定位点到N9失败")
                }
            }

            override fun onFailure(e: HttpException, response: Response<String>) {
                super.onFailure(e, response)
                LogUtils.i("人员作业", "上传定位点到N9失败")
            }
        })
        // executeAsync returns before the response arrives, so this method gives the caller no
        // result.
        LiteHttpManager.getInstance().executeAsync(request)
    }


    /**
     * 上传定位点到百度
     * step_count 当天步数
     */
    fun uploadLocationToBaiDu(entity_name: String, locationInfo: LocationInfo, status: String = "") {
        // The time string must match the yyyy-MM-dd HH:mm:ss pattern. A mismatch makes parse throw
        // before any request is built.
        val date = time_sf.parse(locationInfo.time)
        // Milliseconds are converted to whole seconds for loc_time, e.g. 1700000000123 ms becomes
        // 1700000000.
        val time = date.time / 1000

        val request = StringRequest(ApiContant.getTrackAddress() + "/api/v3/track/addpoint")
        //数据
        val nvps = LinkedList<NameValuePair>()
        nvps.add(NameValuePair("ak", ak))
        nvps.add(NameValuePair("mcode", mcode))
        nvps.add(NameValuePair("service_id", service_id))
        nvps.add(NameValuePair("entity_name", entity_name))
        nvps.add(NameValuePair("loc_time", time.toString()))
        // The coordinates are declared as bd09ll, so latitude and longitude must already be Baidu
        // BD-09 degrees.
        nvps.add(NameValuePair("coord_type_input", "bd09ll"))
        nvps.add(NameValuePair("speed", locationInfo.speed.toString()))
        // The direction is truncated to an integer, e.g. 123.9 becomes 123.
        nvps.add(NameValuePair("direction", locationInfo.direction.toInt().toString()))
        nvps.add(NameValuePair("radius", locationInfo.radius.toString()))
        nvps.add(NameValuePair("longitude", locationInfo.longitude))
        nvps.add(NameValuePair("latitude", locationInfo.latitude))
        // status defaults to an empty string, which is sent as an empty field.
        nvps.add(NameValuePair("status", status))
        // The step count is read when the request is built. The success log reads CURRENT_STEP
        // again later and may show a different value.
        nvps.add(NameValuePair("step_count", TodayStepService.CURRENT_STEP.toString()))
        request.setHttpBody(UrlEncodedFormBody(nvps))
        //POST请求
        request.method = HttpMethods.Post

        request.setHttpListener(object : HttpListener<String>() {
            override fun onSuccess(data: String?, response: Response<String>) {
                val httpStatus = response.httpStatus
                // Only the HTTP status decides success; the response body is not inspected.
                if (httpStatus.isSuccess) {
                    LogUtils.i("人员作业", "上传定位点到百度成功:" + "进入围栏:" + status+"\t步数:"+TodayStepService.CURRENT_STEP)
                } else {
                    LogUtils.i("人员作业", "上传定位点到百度失败")
                }
            }


            override fun onFailure(e: HttpException, response: Response<String>) {
                LogUtils.i("人员作业", "上传定位点到百度失败")
            }
        })
        LiteHttpManager.getInstance().executeAsync(request)
    }

    /**
     * 处理异常返回
     */
    fun processError(code: Int) {
        when (code) {
            // For 4011 and 4012, location tracking is stopped before re-login starts, so no
            // further uploads are triggered. All other codes are ignored.
            4011, 4012 -> {
                val context = App.getContext()
                //停止定位服务
                PersonLocationUtil.stopPersonPosition(context)

                LogoutUtil.newInstance().againLogin()
            }

        }
    }
}
