/*
 * Declares the Retrofit endpoints for renovation inspection bills, lock-state sync, batch submit,
 * rectify records, acceptance data, abnormal events and file upload. Every call returns an RxJava
 * Observable of HttpResult wrapping the payload, and no request is sent until that Observable is
 * subscribed. Form-encoded calls send named fields or a whole map, such as the presenter's page,
 * size and filter strings. Lock sync and submit post a prebuilt RequestBody with JSON headers.
 */
package com.taldarex.wuye.V2.saas_renovation.rxservice

import com.google.gson.JsonArray
import com.taldarex.wuye.Base.HttpResult
import com.taldarex.wuye.V2.learn.bean.PagingBean
import com.taldarex.wuye.V2.saas_renovation.bean.InspectionAndRenovationInfo
import com.taldarex.wuye.V2.saas_renovation.bean.InspectionLockStatus
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAbnormalEvent
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionDetailBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionPersonBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionTransferBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean
import com.taldarex.wuye.sas.bean.NormalFile
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Paths are relative to the base URL of the Retrofit instance that creates this interface.
 * getRectificationCount is the only GET and sends sourceId as a query parameter, while fileUpload
 * is multipart with one part per file. uploadAcceptanceData and uploadRectifyData post a Gson
 * JsonArray body, and calls with a body carry no form fields. getAbnormalEventList sends true when
 * Kotlin callers leave out ifStart. FieldMap values are sent as given, so an empty string goes out
 * as an empty field.
 */
interface RenovationService {

    /*上传文件*/
    @POST("filedoc/file/doc/uploadUnused")
    @Multipart
    fun fileUpload(@Part files: List<MultipartBody.Part>): Observable<HttpResult<List<NormalFile>>>


    /*装修巡查列表*/
    @POST("decorate/decorate/bill/inspection/getListByInspectionStatus")
    @FormUrlEncoded
    fun getRenovationList(@FieldMap params: Map<String, String>): Observable<HttpResult<PagingBean<RenovationInspectionBean>>>


    /*根据id查询装修巡查信息*/
    @POST("decorate/decorate/bill/inspection/detail")
    @FormUrlEncoded
    fun getRenovationDetail(@Field("id") id: String): Observable<HttpResult<RenovationInspectionDetailBean>>


    /*开始装修巡查*/
    @POST("decorate/decorate/bill/inspection/startOrder")
    @FormUrlEncoded
    fun startOrder(@Field("inspectionBillId") inspectionBillId: String): Observable<HttpResult<InspectionAndRenovationInfo>>


    /*同步装修巡查信息*/
    @POST("decorate/decorate/bill/inspection/syncOrderIng")
    fun syncOrderIng(): Observable<HttpResult<InspectionAndRenovationInfo>>

    /*根据巡查任务单id获取巡查人员*/
    @POST("decorate/decorate/bill/inspection/personnel/getInspector")
    @FormUrlEncoded
    fun getRenovationInspectionPersons(@Field("inspectionBillId") inspectionBillId: String, @Field("type") type: Int): Observable<HttpResult<List<RenovationInspectionPersonBean>>>


    /*同步巡查锁定状态*/
    @POST("decorate/decorate/bill/inspection/unLock")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun synLockStatus(@Body requestBody: RequestBody): Observable<HttpResult<List<InspectionLockStatus>>>

    /*提交巡查信息*/
    @POST("decorate/decorate/bill/inspection/batch/submit")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun submit(@Body requestBody: RequestBody): Observable<HttpResult<String>>

    /*指派巡查任务*/
    @POST("decorate/decorate/bill/inspection/assignOrder")
    @FormUrlEncoded
    fun assignOrder(@Field("inspectionBillId") inspectionBillId: String, @Field("inspectorId") inspectorId: String): Observable<HttpResult<String>>

    /*领取巡查任务*/
    @POST("decorate/decorate/bill/inspection/receiveOrder")
    @FormUrlEncoded
    fun receiveOrder(@Field("inspectionBillId") inspectionBillId: String): Observable<HttpResult<String>>

    /*转派巡查任务*/
    @POST("decorate/decorate/bill/inspection/transferOrder")
    @FormUrlEncoded
    fun transferOrder(@FieldMap params: Map<String, String>): Observable<HttpResult<String>>

    /*获取转派信息列表*/
    @POST("decorate/decorate/bill/inspection/transfer/list")
    @FormUrlEncoded
    fun getRenovationTransferList(@FieldMap params: Map<String, String>): Observable<HttpResult<PagingBean<RenovationInspectionTransferBean>>>

    /*转派受理*/
    @POST("decorate/decorate/bill/inspection/transfer/updateStatus")
    @FormUrlEncoded
    fun transferAgreeRefuse(@FieldMap params: Map<String, String>): Observable<HttpResult<InspectionAndRenovationInfo>>

    /*取消转派*/
    @POST("decorate/decorate/bill/inspection/cancelTransferOrder")
    @FormUrlEncoded
    fun transferCancel(@Field("inspectionTransferId") transferId: String): Observable<HttpResult<String>>

    /*获取整改信息*/
    @POST("decorate/decorate/bill/decreform/listBySourceId")
    @FormUrlEncoded
    fun getRectifyDataById(@Field("sourceId") sourceId: String): Observable<HttpResult<List<RenovationRectifyBean>>>

    /*整改上报*/
    @POST("decorate/decorate/bill/decreform/save")
    @FormUrlEncoded
    fun reportRectify(@FieldMap params: Map<String, String>): Observable<HttpResult<String>>

    /*下载验收信息*/
    @POST("decorate/decorate/bill/check/download")
    fun downloadAcceptanceData(): Observable<HttpResult<List<RenovationAcceptanceBean>>>

    /*上传验收信息*/
    @POST("decorate/decorate/bill/check/upLoading")
    fun uploadAcceptanceData(@Body dataBody: JsonArray): Observable<HttpResult<String>>

    /*下载整改信息*/
    @POST("decorate/decorate/bill/decreform/download")
    fun downloadRectifyData(): Observable<HttpResult<List<RenovationRectifyBean>>>

    /*上传整改信息*/
    @POST("decorate/decorate/bill/decreform/batch/save")
    fun uploadRectifyData(@Body dataBody: JsonArray): Observable<HttpResult<List<RenovationRectifyBean>>>

    /*获取异常事件list*/
    @POST("decorate/decorate/abnormal/incident/list")
    @FormUrlEncoded
    fun getAbnormalEventList(@Field("ifStart") ifStart: Boolean = true): Observable<HttpResult<List<RenovationAbnormalEvent>>>

    /*获取整改数量*/
    @GET("decorate/decorate/bill/decreform/getRectificationCount")
    fun getRectificationCount(@Query("sourceId") sourceId: String): Observable<HttpResult<String>>
}
