/*
 * Drives the personnel-position screens. It fetches attendance state and user fences through
 * PersonPositionModel, queries one day of track points from the track service with OkHttp, and
 * posts route or work-order queries to the property server with LiteHttp. The blocking HTTP calls
 * run inside Observable.create on the io scheduler, and results are delivered on the main thread
 * to the view interface the attached view implements. The attendance result is first written into
 * the last stored AttendanceStateBean, and queryAllLineData runs both point queries in parallel
 * but lets only the line query fail visibly.
 */
package com.taldarex.wuye.V2.person_position_v2.presenter

import android.text.TextUtils

import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.Base.ResultObserver
import com.taldarex.wuye.RxApi.ErrorResponse
import com.taldarex.wuye.Utils.GsonUtils
import com.taldarex.wuye.V2.App
import com.taldarex.wuye.V2.attendance.bean.AttendanceStateBean
import com.taldarex.wuye.V2.attendance.view.AttendanceStateView
import com.taldarex.wuye.V2.person_position.bean.PersonLinePointBean
import com.taldarex.wuye.V2.person_position_v2.bean.LocationPointResult
import com.taldarex.wuye.V2.person_position_v2.bean.UserFence
import com.taldarex.wuye.V2.person_position_v2.model.PersonPositionModel
import com.taldarex.wuye.V2.person_position_v2.view.LocationPointView
import com.taldarex.wuye.V2.person_position_v2.view.PersonPositionView
import com.taldarex.wuye.net.ApiContant
import com.taldarex.wuye.net.LiteHttpManager
import com.taldarex.wuye.net.ResponseDataCode
import com.taldarex.wuye.widget.CommonToast
import com.litesuits.http.data.NameValuePair
import com.litesuits.http.request.StringRequest
import com.litesuits.http.request.content.UrlEncodedFormBody
import com.litesuits.http.request.param.HttpMethods

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.litepal.LitePal

class PersonPositionPresenter : BasePresenter<PersonPositionModel, BaseView>() {
    private val tag = 1
    /**
     * These three values go into every track query built in getLocationPointResponse.
     */
    private val ak = "YOUR_BAIDU_AK"
    private val mcode = "YOUR_BAIDU_MCODE"
    private val serviceId = "YOUR_SERVICE_ID"
    /**
     * Parses the caller's day string in yyyy-MM-dd form; a string of another shape makes parse
     * throw inside Observable.create, and RxJava then delivers that as an error.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    fun getAttendanceState() {
        // Only the last stored AttendanceStateBean is updated, and if none exists nothing is
        // saved; the view is still called, even when data is null.
        model!!.getAttendanceState()
                .subscribe(object : ResultObserver<AttendanceStateBean>(this, false) {

                    override fun _onNext(data: AttendanceStateBean?) {

                        if (data != null) {
                            val attendanceStateBean = LitePal.findLast(AttendanceStateBean::class.java)
                            attendanceStateBean?.apply {
                                date = data.date
                                lastDt = data.lastDt
                                state = data.state

                                // LitePal skips default-valued fields on update, so false must be
                                // marked with setToDefault to be written.
                                if (!state) {
                                    setToDefault("state")
                                }
                                // update(id) writes back to the row of the record found above.
                                update(id)
                            }
                        }
                        (getView() as AttendanceStateView).getAttendanceState(data)
                    }

                })
    }

    fun getUserLocation() {
        // The view must implement PersonPositionView, or the cast throws.
        model!!.getUserLocation()
                .subscribe(object : ResultObserver<List<UserFence>>(this, false) {

                    override fun _onNext(data: List<UserFence>?) {
                        (getView() as PersonPositionView).getUserLocation(data)
                    }
                })
    }

    /**
     * Track points reach the view only if it implements LocationPointView; otherwise the result is
     * dropped.
     */
    fun queryLocationFromBaiDu(entityName: String, time: String) {
        Observable.create<LocationPointResult> {
            val response = getLocationPointResponse(entityName, time)
            // On a non-2xx status the response is closed and the error is emitted; on success,
            // reading the body string fully consumes the response.
            if (!response.isSuccessful) {
                response.close()
                it.onError(ErrorResponse("请求轨迹数据失败"))
            } else {
                val point = GsonUtils.getGsson().fromJson(response.body()!!.string(), LocationPointResult::class.java)
                it.onNext(point)
                it.onComplete()
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResultObserver<LocationPointResult>(this, true) {
                    override fun _onNext(data: LocationPointResult) {
                        val view = getView()
                        if (view is LocationPointView)
                            view.getLocationPoint(data)
                    }
                })
    }

    /**
     * Emits both the track points and the line data for pkPerson. Each result is pushed to the
     * view in doOnNext as it arrives, because the merged subscriber ignores items.
     */
    fun queryAllLineData(entityName: String, time: String, pkPerson: String) {


        val pointObservable = Observable.create<LocationPointResult> {
            val response = getLocationPointResponse(entityName, time)
            if (!response.isSuccessful) {
                response.close()
                it.onError(ErrorResponse("请求轨迹数据失败"))
            } else {
                val point = GsonUtils.getGsson().fromJson(response.body()!!.string(), LocationPointResult::class.java)
                it.onNext(point)
                it.onComplete()
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    val view = getView()
                    if (view is LocationPointView)
                        view.getLocationPoint(it)
                }

        val allLineObservable = Observable.create<PersonLinePointBean> {
            val linePoint = getLinePoint("全部", pkPerson, time)
            if (linePoint == null) {
                it.onError(ErrorResponse("请求全部数据失败"))
            } else {
                it.onNext(linePoint)
                it.onComplete()
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {

                    val view = getView()
                    if (view is LocationPointView)
                        view.getPersonLineData(it)
                }
        // onErrorResumeNext turns a failed track query into an empty stream, so merge still
        // delivers the line data; an error from the line query ends the merged stream.
        Observable.merge(pointObservable.onErrorResumeNext(Observable.empty<LocationPointResult>()), allLineObservable)
                .subscribe(object : ResultObserver<Any>(this@PersonPositionPresenter) {

                    // Items were already handled in the doOnNext steps, so nothing is done here.
                    override fun _onNext(data: Any) {

                    }

                    // Only the failure of the line data is shown to the user
                    override fun showMessage(msg: String?) {
                        // The match is on exact text, so this string must stay equal to the one
                        // emitted in allLineObservable.
                        if (!msg.isNullOrBlank() && msg == "请求全部数据失败")
                            CommonToast.getInstance(msg).show()
                    }
                })
    }

    fun queryLinePoint(sourceLineType: String, pkPerson: String, time: String) {

        Observable.create<PersonLinePointBean> {
            val linePoint = getLinePoint(sourceLineType, pkPerson, time)
            if (linePoint == null) {
                // The message is built from the type; for example, 工单点位 gives 请求工单点位数据失败.
                it.onError(ErrorResponse("请求$sourceLineType" + "数据失败"))
            } else {
                it.onNext(linePoint)
                it.onComplete()
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResultObserver<PersonLinePointBean>(this@PersonPositionPresenter) {
                    override fun _onNext(data: PersonLinePointBean) {
                        val view = getView()
                        if (view is LocationPointView)
                            view.getPersonLineData(data)
                    }
                })
    }

    /**
     * Posts a form to the property server and returns the parsed line data, or null on a failed
     * HTTP status or a state code other than 0. The call blocks, so here it runs only on the io
     * scheduler.
     */
    private fun getLinePoint(sourceLineType: String, pkPerson: String, time: String): PersonLinePointBean? {
        val fullURI = ApiContant.getPmAddress() + ApiContant.QUERY_LINE_POINTS
        val request = StringRequest(fullURI)
        val myApplication = App.getMyApplication()
        // The account code comes from the application object, not from the caller.
        val accountCode = myApplication.accountCode

        val bodyMap = java.util.LinkedList<NameValuePair>()
        bodyMap.add(NameValuePair("pk_staffs", pkPerson))
        bodyMap.add(NameValuePair("AccountCode", accountCode))

        // Both patrol line names are sent as 巡检 and 工单点位 as 工单; any other value, such as 全部 from
        // queryAllLineData, is sent unchanged.
        var lineType = sourceLineType
        if (TextUtils.equals("巡检实际路线", sourceLineType) || TextUtils.equals("巡检业务路线", sourceLineType)) {
            lineType = "巡检"
        } else if (TextUtils.equals("工单点位", sourceLineType)) {
            lineType = "工单"
        }
        bodyMap.add(NameValuePair("type", lineType))
        bodyMap.add(NameValuePair("time", time))

        request.httpBody = UrlEncodedFormBody(bodyMap)
        request.method = HttpMethods.Post
        val response = LiteHttpManager.getInstance().execute(request)
        if (response.httpStatus.isSuccess) {
            // The result is cast to String, which holds because the request is a StringRequest.
            val responseDataCode = ResponseDataCode(response.result as String)
            if (responseDataCode.mStateCode == 0) {
                val result = responseDataCode.result
                return GsonUtils.getGsson().fromJson(result, PersonLinePointBean::class.java)
            }
        }
        return null
    }

    // Fetches the track of one day for the given entity from the track service (track_url)
    private fun getLocationPointResponse(entityName: String, time: String): Response {
        // start_time is midnight of the parsed day, in the JVM's default time zone, in epoch
        // seconds; end_time adds 86400, so a start of 1000 gives an end of 87400.
        val date = dateFormat.parse(time)
        val startTime = date.time / 1000
        // LinkedHashMap keeps insertion order, so the parameters appear in the query in the order
        // written below.
        val map = LinkedHashMap<String, String>()
        map["ak"] = ak
        map["mcode"] = mcode
        map["service_id"] = serviceId
        map["entity_name"] = entityName
        map["start_time"] = "$startTime"
        map["end_time"] = "${startTime + (60 * 60 * 24)}"
        map["is_processed"] = "1"
        map["process_option"] = "denoise_grade=3,need_mapmatch=1,transport_mode=auto,vacuate_grade=1"
        map["supplement_mode"] = "walking"
        map["coord_type_output"] = "bd09ll"
        map["sort_type"] = "asc"
        map["page_index"] = "1"
        // Only the first page of up to 1000 points is requested; later pages are not fetched.
        map["page_size"] = "1000"
        val buffer = StringBuffer()
        // Each pair is given a leading &, and substring(1) drops the first one; for example,
        // entries a=1 and b=2 build &a=1&b=2 and yield a=1&b=2.
        map.entries.forEach {
            buffer.append("&")
            buffer.append("${it.key}")
            buffer.append("=")
            buffer.append("${it.value}")
        }
        val query = buffer.substring(1)
        // A new OkHttpClient is built on each call.
        val okHttpClient = OkHttpClient()
        val url = ApiContant.getTrackAddress() + "/api/v3/track/gettrack?$query"
        val call = Request.Builder()
                .url(url)
                .get()
                .build()
                .run {
                    okHttpClient.newCall(this)
                }
        // execute blocks the calling thread; the caller owns the returned Response and must read
        // or close its body.
        val response = call.execute()
        return response
    }

}
