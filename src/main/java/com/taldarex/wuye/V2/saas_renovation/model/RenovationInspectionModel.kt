/*
 * Keeps renovation inspection bills in step between the server and a local LitePal database, and
 * lets the app record inspection results offline. Server calls go through the RenovationService
 * from NetApi; some are wrapped with ObservableUtil.ui and others are returned as they come. Local
 * rows are stored under the current user's saasId and form a tree: a bill owns points, and each
 * point owns standards and an optional bill record with projects. Stored data first comes in
 * through saveInProgressRenovationData and saveRenovationBean. The save and end methods then
 * change point and bill states, and assembleSubmitData turns finished, not-yet-uploaded points
 * into the JSON sent by submitInspectionData.
 */
package com.taldarex.wuye.V2.saas_renovation.model

import android.content.ContentValues

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.taldarex.wuye.Base.HttpResult
import com.taldarex.wuye.Base.IBaseModel
import com.taldarex.wuye.RxApi.ErrorResponse
import com.taldarex.wuye.RxApi.NetApi
import com.taldarex.wuye.RxApi.ObservableUtil
import com.taldarex.wuye.Utils.LitePalUtil
import com.taldarex.wuye.Utils.Utils
import com.taldarex.wuye.V2.App
import com.taldarex.wuye.V2.learn.bean.PagingBean
import com.taldarex.wuye.V2.login.bean.UserInfoItem
import com.taldarex.wuye.V2.saas_renovation.bean.InspectionAndRenovationInfo
import com.taldarex.wuye.V2.saas_renovation.bean.InspectionLockStatus
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAbnormalEvent
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationBillBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionDetailBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionPersonBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionPointBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionStandardBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionTransferBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationPointStatus
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationProjectBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationStatus
import com.taldarex.wuye.V2.saas_renovation.bean.getPointStatus
import com.taldarex.wuye.V2.saas_renovation.rxservice.RenovationService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

import org.litepal.LitePal

class RenovationInspectionModel : IBaseModel() {
    /**
     * Read once when the model is built; every local query filters by this value and every save
     * stamps it, so one instance sees only the rows of this account.
     */
    private val userId = App.getMyApplication().saasId
    /**
     * Name from the newest stored UserInfoItem, or empty when there is none; it is written as
     * inspectorName or personName whenever this model completes a point or bill locally.
     */
    private val userName = LitePal.findLast(UserInfoItem::class.java)?.name ?: ""
    private val service = NetApi.createService(RenovationService::class.java, 2)

    fun getRenovationInspectionPersons(
        inspectionBillId: String,
        type: Int
    ): Observable<HttpResult<List<RenovationInspectionPersonBean>>> {
        return ObservableUtil.ui(service.getRenovationInspectionPersons(inspectionBillId, type))
    }

    fun getRenovationList(
        map: Map<String, String>
    ): Observable<HttpResult<PagingBean<RenovationInspectionBean>>> {
        // Returned without ObservableUtil.ui, like getRenovationTransferList, transferCancel,
        // transferOrder, getAbnormalEventList, submitInspectionData and synLockStatus; the other
        // server calls are wrapped.
        return service.getRenovationList(map)
    }

    fun getRectifyDataById(sourceId: String): Observable<HttpResult<List<RenovationRectifyBean>>> {
        return ObservableUtil.ui(service.getRectifyDataById(sourceId))
    }

    //region 转公检单
    /**
     * 获取转公待处理任务列表
     */
    fun getRenovationTransferList(map: Map<String, String>): Observable<HttpResult<PagingBean<RenovationInspectionTransferBean>>> {
        return service.getRenovationTransferList(map)
    }

    /**
     * 转公同意/拒绝
     */
    fun transferAgreeRefuse(map: Map<String, String>): Observable<HttpResult<InspectionAndRenovationInfo>> {
        return ObservableUtil.ui(service.transferAgreeRefuse(map))
    }

    /**
     * 转公取消
     */
    fun transferCancel(transferId: String): Observable<HttpResult<String>> {
        return service.transferCancel(transferId)
    }
    //endregion

    //region 装修起始
    /**
     * 接单
     */
    fun receiveOrder(inspectionBillId: String): Observable<HttpResult<String>> {
        return ObservableUtil.ui(service.receiveOrder(inspectionBillId))
    }

    /**
     * 指派
     */
    fun dispatchOrder(inspectionBillId: String, inspectorId: String): Observable<HttpResult<String>> {
        return ObservableUtil.ui(service.assignOrder(inspectionBillId, inspectorId))
    }

    /**
     * 转单
     */
    fun transferOrder(map: Map<String, String>): Observable<HttpResult<String>> {
        return service.transferOrder(map)
    }

    /**
     * 开始巡检
     */
    fun startOrder(inspectionBillId: String): Observable<HttpResult<InspectionAndRenovationInfo>> {
        return ObservableUtil.ui(service.startOrder(inspectionBillId))
    }

    /**
     * 根据id从后台获取巡检详情
     */
    fun getRenovationDetailFromNetwork(inspectionBillId: String): Observable<HttpResult<RenovationInspectionDetailBean>> {
        return ObservableUtil.ui(service.getRenovationDetail(inspectionBillId))
    }

    /**
     * 根据id获取本地巡检详情
     * @param isLazy true时只加载巡检单主表数据，不加载巡检点
     */
    fun getRenovationDetailFromLocal(inspectionBillId: String, isLazy: Boolean = false): Observable<RenovationInspectionBean> {
        // Runs the database lookup on the io scheduler and delivers on the main thread. A bill
        // that is not stored comes out as onError with ErrorResponse, not as an empty stream, so
        // subscribers must handle the error path.
        return Observable.create<RenovationInspectionBean> { emitter ->
            val bean = loadRenovationInspectionById(inspectionBillId, isLazy)
            if (bean == null) {
                emitter.onError(ErrorResponse("获取本地详情数据失败!"))
            } else {
                emitter.onNext(bean)
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun syncOrderIng(): Observable<HttpResult<InspectionAndRenovationInfo>> {
        return ObservableUtil.ui(service.syncOrderIng())
    }

    // 根据id获取巡检详情  添加点关联数据 或者 懒加载
    private fun loadRenovationInspectionById(inspectionBillId: String, isLazy: Boolean = false): RenovationInspectionBean? {
        // Loads the bill row first. With isLazy the bean is returned as loaded; otherwise its
        // points are queried through the LitePal foreign-key column and each one gets its
        // standards and bill record attached.
        val bean = loadRenovationInspectionByIdLazy(inspectionBillId)
        if (bean != null && !isLazy) {
            val pointList = LitePal.where(
                "renovationinspectionbean_id= ? ",
                "${bean.id}"
            )
                .find(RenovationInspectionPointBean::class.java)
            if (!pointList.isNullOrEmpty()) {
                pointList.forEach { pb -> putPointInfo(pb) }
            }
            // Always a new list, so a bill with no stored points gets an empty list rather than
            // null.
            bean.decorateBillInspectionPoints = arrayListOf<RenovationInspectionPointBean>().apply {
                pointList?.let { list -> addAll(list) }
            }
        }

        return bean
    }

    // 根据id获取巡检详情
    fun loadRenovationInspectionByIdLazy(inspectionBillId: String): RenovationInspectionBean? {
        // findLast takes the last matching row when the same beanId is stored more than once for
        // this user.
        return LitePal.where("userId = ?  and beanId = ? ", userId, inspectionBillId)
            .findLast(RenovationInspectionBean::class.java)
    }

    // 扫码绑定
    fun bindingCode(code: String): ArrayList<RenovationInspectionBean>? {
        // 先根据code 获取巡检点信息(巡检点内id -> 巡检单id)
        val pointList = LitePal.where("userId = ? and  billId = ?", userId, code)
            .find(RenovationInspectionPointBean::class.java)
        // A code that matches no point of this user returns null. Matches whose bills are not
        // stored give an empty list, so callers can tell the two outcomes apart.
        if (pointList.isNullOrEmpty()) {
            return null
        }
        // 然后获取巡检单信息 巡检单还要装修单子 信息
        val list = arrayListOf<RenovationInspectionBean>()
        pointList.forEach {
            val inspectionBillId = it.inspectionBillId
            if (!inspectionBillId.isNullOrBlank()) {
                // Each matching point produces its own bill object holding only that point, so two
                // points of one bill give two list entries with the same beanId.
                loadRenovationInspectionByIdLazy(inspectionBillId)?.also { inspect ->
                    // 往巡检点放数据, 巡检点和巡检单是多对一关系
                    putPointInfo(it)
                    // 然后重新组成巡检单明细
                    inspect.decorateBillInspectionPoints = arrayListOf(it)
                    list.add(inspect)
                }
            }
        }
        return list
    }

    // 巡检点数据 点关联属性
    private fun putPointInfo(point: RenovationInspectionPointBean) {
        // All three lookups use LitePal's foreign-key column named after the owning class:
        // standards and the bill record by point id, projects by bill record id.
        val details = LitePal.where("renovationinspectionpointbean_id= ? ", "${point.id}")
            .find(RenovationInspectionStandardBean::class.java)

        // billBean 关联属性（项目列表）
        point.decorateBill = LitePal.where("renovationinspectionpointbean_id= ? ", "${point.id}")
            .findLast(RenovationBillBean::class.java)
            ?.also { billBean ->
                val pList = LitePal.where(
                    "renovationbillbean_id= ? ",
                    "${billBean.id}"
                ).find(RenovationProjectBean::class.java)
                billBean.projects = pList
            }

        // Always a new list, empty when no standards are stored for the point.
        point.decorateBillInspectionDetailsList = arrayListOf<RenovationInspectionStandardBean>().apply {
            details?.let { addAll(it) }
        }
    }

    // 巡检点数据 点关联属性，单个巡检点保存
    private fun savePointInfo(point: RenovationInspectionPointBean) {
        // Projects are saved before their bill record, and the bill record and standards before
        // the point, so each associated object already has a row when its owner is saved.
        point.decorateBill?.apply {
            if (!projects.isNullOrEmpty()) {
                LitePal.saveAll(projects)
            }
            save()
        }
        if (!point.decorateBillInspectionDetailsList.isNullOrEmpty()) {
            LitePal.saveAll(point.decorateBillInspectionDetailsList)
        }
        // A point that comes from the server already inspected is marked uploadFinish, and
        // assembleRenovationData skips such points, so only results made on this device are sent.
        if (point.inspectionResult != RenovationPointStatus.UN_COMPLETE.name) {
            point.uploadFinish = true
        }
        point.userId = userId
        point.save()
    }

    /**
     * Copies the listed fields into a new detail bean; the points list is the same list object, so
     * a change made through either bean is seen by both.
     */
    fun mapRenovationInspectionDetailBean(bean: RenovationInspectionBean) = RenovationInspectionDetailBean().also {
        it.beanId = bean.beanId
        it.billState = bean.billState
        it.projectId = bean.projectId
        it.projectName = bean.projectName
        it.regionId = bean.regionId
        it.regionName = bean.regionName
        it.planStartDate = bean.planStartDate
        it.planEndDate = bean.planEndDate
        it.personId = bean.personId
        it.personName = bean.personName
        it.allPoint = bean.allPoint
        it.assignOrderAuth = bean.assignOrderAuth
        it.receiveOrderAuth = bean.receiveOrderAuth
        it.decorateBillInspectionPoints = bean.decorateBillInspectionPoints
        it.transfer = bean.transfer
        it.transferId = bean.transferId
    }

    fun loadInProgressRenovationData(): List<RenovationInspectionBean> {
        // billState is matched against the RenovationStatus name string; an empty result comes
        // back as an empty list.
        return LitePal.where("userId = ?  and billState = ? ", userId, RenovationStatus.RUNNING.name)
            .find(RenovationInspectionBean::class.java) ?: mutableListOf()
    }
    fun loadInProgressLockRenovationData(): List<RenovationInspectionBean> {
        // Same query as the one above, but it also needs transfer stored as the string "1".
        return LitePal.where("userId = ?  and billState = ?  and  transfer = ?", userId, RenovationStatus.RUNNING.name,"1")
            .find(RenovationInspectionBean::class.java) ?: mutableListOf()
    }


    fun loadFinishRenovationData(): List<RenovationInspectionBean> {
        return LitePal.where("userId = ?  and billState = ? ", userId, RenovationStatus.COMPLETED.name)
            .find(RenovationInspectionBean::class.java) ?: mutableListOf()
    }

    fun loadFinishRenovationCount(): Int {
        // Counts in SQL with the same filter as loadFinishRenovationData, without loading the
        // rows.
        return LitePal.where("userId = ?  and billState = ? ", userId, RenovationStatus.COMPLETED.name)
            .count(RenovationInspectionBean::class.java)
    }

    /**
     * The remote list wins. If it is empty, every local bill of this user is deleted, whatever its
     * state. If no local rows exist, every remote bill is saved. Otherwise running local bills
     * missing from the remote list are deleted, and each remote bill is saved when new or only has
     * transfer copied. Example: local running A and B, remote B and C gives A deleted, B updated
     * and C saved.
     */
    fun saveInProgressRenovationData(remoteData: List<RenovationInspectionBean>?) {
        val localData = LitePal.where("userId = ?", userId)
            .find(RenovationInspectionBean::class.java)
        // 后台巡检数据为空时，删除本地巡检单。
        if (remoteData.isNullOrEmpty()) {
            if (!localData.isNullOrEmpty()) {
                deleteRenovationBean(localData)
            }
            return
        }
        // 后台巡检数据非空，本地数据为空时，需要对远程数据保存。
        if (localData.isNullOrEmpty()) {
            remoteData.forEach(this::saveRenovationBean)
            return
        }
        // 后台巡检数据 & 本地数据 都不为空时，需要将两份数据进行比对，以远程数据为主，最终数据为远程数据，将本地与远程
        // 数据不一致时，本地数据进行相应的本地化数据更新或移除。
        // 需要校对进行时巡检单本地数据
        val localInProgressCollection = localData.filter { it.billState == RenovationStatus.RUNNING.name }
        // Only running local bills can be removed here; completed local bills that are missing
        // from the remote list stay stored.
        localInProgressCollection.forEach { localItem ->
            if (localItem.beanId.isNullOrBlank()) {
                return@forEach
            }
            val remoteData = remoteData.filter { remote -> remote.beanId == localItem.beanId }
            // 远程数据没有，本地数据进行时有的，移除本地数据
            if (remoteData.isEmpty()) {
                // Removing the row from localData stops the later lookup from matching a deleted
                // row. The loop runs over the filtered copy, so this removal does not disturb it.
                localData.remove(localItem)
                deleteRenovationBean(localItem)
            }
        }
        // 然后对远程数据进行校对保存，
        remoteData.forEach { remoteItem ->
            if (remoteItem.beanId.isNullOrBlank()) {
                return@forEach
            }
            // The forced unwrap is covered by the blank check just above.
            val localItem = getRenovationBeanByBillId(remoteItem.beanId!!, localData)
            if (localItem == null) {
                // 如果本地没有，则构建保存
                saveRenovationBean(remoteItem)
            } else {
                // 如果本地有，则更新巡检主单数据即可
                localItem.transfer = remoteItem.transfer
                //只要不是转公的，剔除转公的标志位
                if(!localItem.transfer) localItem.setToDefault("transfer")
                // LitePal's update skips fields that hold default values, so setToDefault above is
                // what actually writes false for a bill that is no longer transferred.
                localItem.update(localItem.id)
            }
        }
    }

    // 根据beanId查找装修单
    private fun getRenovationBeanByBillId(beanId: String, localData: List<RenovationInspectionBean>): RenovationInspectionBean? {
        // A blank id never matches; otherwise the first local bill with an equal beanId is
        // returned.
        if (beanId.isBlank()) {
            return null
        }
        localData.forEach {
            if (it.beanId == beanId) {
                return it
            }
        }
        return null
    }

    // 巡检主单数据保存（关联数据除外）
    fun saveRenovationBean(data: RenovationInspectionBean) {
        // Each point is written through savePointInfo, together with its bill record, projects and
        // standards, before the bill row is saved with the current user id.
        data.decorateBillInspectionPoints?.forEach { point -> savePointInfo(point) }

        data.userId = userId
        data.save()
    }

    // 巡检主单数据删除（关联删除）
    fun deleteRenovationBean(data: List<RenovationInspectionBean>) {
        data.forEach {
            deleteRenovationBean(it)
        }
    }

    // 巡检主单数据删除（关联删除）
    fun deleteRenovationBean(bean: RenovationInspectionBean) {
        // Works from the relations held in memory on the bean: standards, projects and each point
        // are deleted, and then the bill itself.
        bean.decorateBillInspectionPoints?.forEach { point: RenovationInspectionPointBean ->
            point.decorateBillInspectionDetailsList?.forEach { s -> s.delete() }
            point.decorateBill?.apply {
                projects?.let {
                    it.forEach { p -> p.delete() }
                }
            }
            point.delete()
        }
        bean.delete()
    }

    /**
     * Closes a bill as complete without all points done. Every point whose getPointStatus gives
     * "未完成" becomes MISS_INSPECTION with the explanation, current user and time, and then the bill
     * becomes COMPLETED. Returns false when the bill is not stored; a null beanId throws.
     */
    fun endOfMissedInspection(explain: String, data: RenovationInspectionDetailBean): Boolean {
        val bean = loadRenovationInspectionByIdLazy(data.beanId!!)
        return if (bean != null) {
            // The time is taken once, so every missed point and realEndDate carry the same value.
            val currentTime = Utils.getCurrentTime()
            val localPoints = LitePal.where("renovationinspectionbean_id= ? ", "${bean.id}")
                .find(RenovationInspectionPointBean::class.java)
            // 如果本地数据库有数据，未完成的巡检点更新为漏检, 否则不更新
            if (!localPoints.isNullOrEmpty()) {
                localPoints.forEach {
                    val pointStatus = it.getPointStatus()
                    if (pointStatus == "未完成") {
                        it.inspectionResult = RenovationPointStatus.MISS_INSPECTION.name
                        it.inspectorExplain = explain
                        it.inspectorId = userId
                        it.inspectorName = userName
                        it.inspectionDate = currentTime
                        it.update(it.id)
                    }
                }
            }
            // 更新巡检状态和巡检时间及巡检人
            bean.billState = RenovationStatus.COMPLETED.name
            bean.realEndDate = currentTime
            bean.personId = userId
            bean.personName = userName
            bean.update(bean.id)
            true
        } else {
            false
        }
    }

    fun submitInspectionData(json: String): Observable<HttpResult<String>> {
        // The string is sent as the request body as it is, with the application/json media type.
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        return service.submit(body)
    }

    fun getSubmitRenovationList(id: String? = ""): List<RenovationInspectionBean> {
        // A null or blank id selects every completed bill of this user. Otherwise only that one
        // bill is selected, whatever its state, or none if it is not stored.
        return if (id.isNullOrBlank()) {
            loadFinishRenovationData()
        } else {
            mutableListOf<RenovationInspectionBean>().apply {
                loadRenovationInspectionByIdLazy(id)?.also { add(it) }
            }
        }
    }

    /**
     * Gives one JSON object per bill, in list order; each call also replaces that bill's point
     * list as a side effect.
     */
    fun assembleSubmitData(submitRenovationList: List<RenovationInspectionBean>) = JsonArray().apply {
        submitRenovationList.forEach { add(assembleRenovationData(it)) }
    }

    /**
     * Always writes id and billState, and realEndDate only when it is set. Points are listed only
     * if they are not UN_COMPLETE and not marked uploadFinish.
     */
    private fun assembleRenovationData(bean: RenovationInspectionBean): JsonObject {
        val renovationObject = JsonObject()
        // 巡检单的id
        renovationObject.addProperty("id", bean.beanId)
        // 巡检单状态
        renovationObject.addProperty("billState", bean.billState)
        if (!bean.realEndDate.isNullOrBlank()) {
            renovationObject.addProperty("realEndDate", bean.realEndDate)
        }
        val pointArr = JsonArray()
        // UN_COMPLETE points are removed in SQL; points already uploaded are removed in the loop
        // below.
        val localPoints = LitePal.where(
            "renovationinspectionbean_id = ? and inspectionresult != ?",
            "${bean.id}",
            RenovationPointStatus.UN_COMPLETE.name
        )
            .find(RenovationInspectionPointBean::class.java)
        // 只提交已经巡检的巡检点数据
        localPoints.forEach { point ->

            putPointInfo(point)
            // 已经提交过的过滤
            if (point.uploadFinish) {
                // putPointInfo runs before this check, so skipped points still get their standards
                // and bill record attached for the list stored on the bean at the end.
                return@forEach
            }

            val pointObject = JsonObject()
            pointObject.addProperty("id", point.beanId)
            pointObject.addProperty("inspectorId", point.inspectorId)
            pointObject.addProperty("inspectorName", point.inspectorName)
            pointObject.addProperty("inspectionDate", point.inspectionDate)
            pointObject.addProperty("inspectionResult", point.inspectionResult)

            if (!point.inspectorExplain.isNullOrBlank()) {
                pointObject.addProperty("inspectorExplain", point.inspectorExplain)
            }
            if (!point.abnormalReason.isNullOrBlank()) {
                pointObject.addProperty("abnormalReason", point.abnormalReason)
            }
            if (!point.abnormalSituation.isNullOrBlank()) {
                pointObject.addProperty("abnormalSituation", point.abnormalSituation)
            }

            // Each standard sends only its id, nopassReason and result.
            val detailArr = JsonArray()
            point.decorateBillInspectionDetailsList?.forEach { detail ->
                val detailObject = JsonObject()
                detailObject.addProperty("id", detail.beanId)
                detailObject.addProperty("nopassReason", detail.nopassReason)
                detailObject.addProperty("result", detail.result)

                detailArr.add(detailObject)
            }
            // The details key is added only when the point has standards, although the array is
            // built either way.
            if (!point.decorateBillInspectionDetailsList.isNullOrEmpty()) {
                pointObject.add("decorateBillInspectionDetailsList", detailArr)
            }

            pointArr.add(pointObject)
        }
        // Example: three finished points, two of them uploadFinish, give an array with one entry.
        // If all three were uploaded, the key is still added with an empty array; it is left out
        // only when the query found no points.
        if (!localPoints.isNullOrEmpty()) {
            renovationObject.add("decorateBillInspectionPoints", pointArr)
        }
        // Replaces the bean's points with every queried point, uploaded ones included.
        bean.decorateBillInspectionPoints = arrayListOf<RenovationInspectionPointBean>().apply { addAll(localPoints) }
        return renovationObject
    }


    /**
     * 保存已经巡检完成的巡检点（巡检结果和巡检结果标准）
     */
    fun savePointInspectionInfo(point: RenovationInspectionPointBean): RenovationInspectionBean? {
        // 标准数据保存
        point.decorateBillInspectionDetailsList?.forEach { detail ->
            if (detail.result) {
                detail.setToDefault("result")
            }
            detail.update(detail.id)
        }
        // 点更新
        point.inspectionResult = RenovationPointStatus.COMPLETE.name
        point.inspectorId = userId
        point.inspectorName = userName
        point.inspectionDate = Utils.getCurrentTime()

        // The point is updated before the count query, so it is already counted as done.
        point.update(point.id)

        // 主单更新
        val bean = loadRenovationInspectionByIdLazy(point.inspectionBillId)
        if (bean != null) {
            // 判读完成巡检点数量
            val localPoints = LitePal.where("renovationinspectionbean_id = ? and inspectionresult != ?", "${bean.id}", RenovationPointStatus.UN_COMPLETE.name)
                .find(RenovationInspectionPointBean::class.java)
            // Completion test. Example: allPoint 5 with four points already finished makes this
            // the fifth, so 5 == 5 and the bill becomes COMPLETED with the current time.
            if (localPoints.size == bean.allPoint) {
                bean.billState = RenovationStatus.COMPLETED.name
                bean.realEndDate = Utils.getCurrentTime()
                bean.update(bean.id)
            }
            // The returned bill carries only this one point, not all of its points.
            bean.decorateBillInspectionPoints = arrayListOf<RenovationInspectionPointBean>().apply { add(point) }
        }
        // Null when the bill named by point.inspectionBillId is not stored for this user; the
        // point is still updated in that case.
        return bean
    }

    /**
     * 保存异常巡检点数据
     */
    fun savePointInspectionAbnormal(renovationBean: RenovationInspectionBean, point: RenovationInspectionPointBean): String {
        // 点更新
        point.inspectionResult = RenovationPointStatus.ABNORMAL.name
        point.inspectorId = userId
        point.inspectorName = userName
        point.inspectionDate = Utils.getCurrentTime()

        point.update(point.id)

        // 主单更新
        // 判读完成巡检点数量
        val localPoints = LitePal.where("renovationinspectionbean_id = ? and inspectionresult != ?", "${renovationBean.id}", RenovationPointStatus.UN_COMPLETE.name)
            .find(RenovationInspectionPointBean::class.java)
        // Same completion rule as savePointInspectionInfo, counted against the passed bean's id
        // and allPoint. The returned text tells the caller which of the two outcomes happened.
        if (localPoints.size == renovationBean.allPoint) {
            renovationBean.billState = RenovationStatus.COMPLETED.name
            renovationBean.realEndDate = Utils.getCurrentTime()
            renovationBean.update(renovationBean.id)
            return "巡检单完成"
        }
        return "巡检点异常"
    }

    /**
     * 保存本地整改单
     */
    fun saveLocalRectifyData(rectifyBean: RenovationRectifyBean): Boolean {
        // Writes the rectify row and its file rows with raw inserts inside one transaction; the
        // file rows point at the row id returned by the first insertOrThrow. An insert that throws
        // ends the method before setTransactionSuccessful.
        val db = LitePal.getDatabase()
        db.beginTransaction()

        val cvRectify = ContentValues()
        cvRectify.put("userId", userId)
        cvRectify.put("billId", rectifyBean.billId)
        cvRectify.put("billState", rectifyBean.billState)
        cvRectify.put("createDate", rectifyBean.createDate)
        cvRectify.put("businessDate", rectifyBean.businessDate)
        cvRectify.put("houseCode", rectifyBean.houseCode)
        cvRectify.put("constructionName", rectifyBean.constructionName)
        cvRectify.put("builderresponser", rectifyBean.builderresponser)
        cvRectify.put("builderresponserPhone", rectifyBean.builderresponserPhone)
        cvRectify.put("limitedDate", rectifyBean.limitedDate)
        cvRectify.put("concent", rectifyBean.concent)
        cvRectify.put("sourceId", rectifyBean.sourceId)
        cvRectify.put("sourceType", rectifyBean.sourceType)
        cvRectify.put("isLocalAdd", rectifyBean.isLocalAdd)
        cvRectify.put("orgId", rectifyBean.orgId)
        cvRectify.put("orgName", rectifyBean.orgName)
        val id = db.insertOrThrow("renovationrectifybean", null, cvRectify)

        rectifyBean.fileDocs?.forEach {
            val cvFile = ContentValues()
            cvFile.put("userId", userId)
            cvFile.put("beanType", "装修整改")
            // The stored name is the last path segment of localUrl.
            cvFile.put("name", File(it.localUrl).name)
            cvFile.put("localUrl", it.localUrl)
            cvFile.put("renovationrectifybean_id", id)
            db.insertOrThrow("normalfile", null, cvFile)
        }

        db.setTransactionSuccessful()
        db.endTransaction()

        // True whenever no insert threw; failures come out as exceptions, never as false.
        return true
    }

    fun getRectificationCount(sourceId: String): Observable<HttpResult<String>> = ObservableUtil.ui(service.getRectificationCount(sourceId))

    fun getAbnormalEventList(ifStart: Boolean): Observable<HttpResult<List<RenovationAbnormalEvent>>> = service.getAbnormalEventList(ifStart)

    /**
     * An empty list leaves stored events untouched. A non-empty one first deletes every
     * RenovationAbnormalEvent row through LitePalUtil.deleteAll, then saves the new set stamped
     * with this user id; saveThrows raises an exception on a failed save.
     */
    fun saveAbnormalEventList(data: List<RenovationAbnormalEvent>) {
        if (data.isNotEmpty()) {
            LitePalUtil.deleteAll(RenovationAbnormalEvent::class.java)
            data.forEach {
                it.userId = userId
                it.saveThrows()
            }
        }
    }

    fun getAbnormalEventListByLocal(): List<RenovationAbnormalEvent> {
        return LitePal.where("userId = ?", userId)
            .find(RenovationAbnormalEvent::class.java)
    }

    /**
     * Counts by loading this user's rows and taking the list size.
     */
    fun getAbnormalEventCountByLocal(): Int {
        return LitePal.where("userId = ?", userId)
            .find(RenovationAbnormalEvent::class.java)
            .size
    }

    /**
     * The json string is sent as the request body as it is, with the application/json media type,
     * like submitInspectionData.
     */
    fun synLockStatus(json: String): Observable<HttpResult<List<InspectionLockStatus>>> {
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        return service.synLockStatus(body)
    }

}
