/*
 * Wraps the SaaS service built by NetApi with id 2 so that each endpoint is one call returning an
 * Observable passed through ObservableUtil.ui. The endpoints are attendance state, user fences,
 * abnormal-event upload and location upload.
 */
package com.taldarex.wuye.V2.person_position_v2.model

import com.taldarex.wuye.Base.HttpResult
import com.taldarex.wuye.Base.IBaseModel
import com.taldarex.wuye.RxApi.NetApi
import com.taldarex.wuye.RxApi.ObservableUtil
import com.taldarex.wuye.V2.attendance.bean.AttendanceStateBean
import com.taldarex.wuye.V2.netservice.SaasService
import com.taldarex.wuye.V2.person_position_v2.bean.UserFence

import io.reactivex.Observable

import okhttp3.MediaType
import okhttp3.RequestBody

class PersonPositionModel : IBaseModel() {

    private val saasService = NetApi.createService(SaasService::class.java, 2)
    fun getAttendanceState(): Observable<HttpResult<AttendanceStateBean>> {
        return ObservableUtil.ui(saasService.attendanceState)
    }

    fun uploadAbnormal(json: String): Observable<HttpResult<String>> {
        // The abnormal report is sent as a raw JSON body rather than as form fields, so the caller
        // must pass a string that is already serialized.
        val requestBody = RequestBody.create(MediaType.parse("application/json"), json)
        return ObservableUtil.ui(saasService.uploadAbnormal(requestBody))
    }

    fun getUserLocation(): Observable<HttpResult<List<UserFence>>> = ObservableUtil.ui(saasService.userLocation)

    fun uploadLocation(map: Map<String, String>): Observable<HttpResult<String>> = ObservableUtil.ui(saasService.uploadLocation(map))
}
