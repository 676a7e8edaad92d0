package com.taldarex.wuye.V2.netservice;

import com.taldarex.wuye.Base.HttpResult;
import com.taldarex.wuye.V2.attendance.bean.AttendanceStateBean;
import com.taldarex.wuye.V2.person_position_v2.bean.UserFence;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * SaaS 接口: attendance state and the person-position calls (fences, abnormal points, track
 * points).
 */
public interface SaasService {

    /*当天签到状态*/
    @GET("attendance/attendance/state")
    Observable<HttpResult<AttendanceStateBean>> getAttendanceState();

    /*上传异常点 (进入/离开围栏)*/
    @POST("position/position/abnormal/upload")
    Observable<HttpResult<String>> uploadAbnormal(@Body RequestBody body);

    /*用户的围栏*/
    @GET("attendance/attendance/userLocation")
    Observable<HttpResult<List<UserFence>>> getUserLocation();

    /*上传定位点*/
    @POST("position/position/location/upload")
    @FormUrlEncoded
    Observable<HttpResult<String>> uploadLocation(@FieldMap Map<String, String> map);
}
