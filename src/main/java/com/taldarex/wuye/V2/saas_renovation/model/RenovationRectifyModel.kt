/*
 * Keeps renovation rectification bills in step between the server and the LitePal database on the
 * device, and builds the lists that the screens and the upload flow read. Network calls go through
 * the service proxy, and photos are sent as one multipart request per list. Queries use isLocalAdd
 * = "0" for bills that came from the server. Before any bill is returned or deleted,
 * putRenovationRectifyData loads its files and check records. deleteRectifyBeanFromLocal walks
 * those lists, so without that loading it would remove only the bill row.
 */
package com.taldarex.wuye.V2.saas_renovation.model

import android.content.ContentValues
import android.text.TextUtils

import com.google.gson.JsonArray
import com.taldarex.wuye.Base.HttpResult
import com.taldarex.wuye.Base.IBaseModel
import com.taldarex.wuye.RxApi.NetApi
import com.taldarex.wuye.Utils.Utils
import com.taldarex.wuye.V2.App
import com.taldarex.wuye.V2.saas_renovation.bean.RectifyCheckSituationBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionPointBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationPointStatus
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean
import com.taldarex.wuye.V2.saas_renovation.rxservice.RenovationService
import com.taldarex.wuye.sas.bean.FileBean
import com.taldarex.wuye.sas.bean.NormalFile
import com.taldarex.wuye.sas.bean.deleteLocal

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.litepal.LitePal
import org.litepal.tablemanager.Connector

class RenovationRectifyModel : IBaseModel() {
    private val service: RenovationService = NetApi.createService(RenovationService::class.java, 2)
    /**
     * Read once when the model is built, so later queries and saves use the id that was current at
     * that moment.
     */
    private val userId = App.getMyApplication().saasId

    fun downloadRectifyData(): Observable<HttpResult<List<RenovationRectifyBean>>> {
        return service.downloadRectifyData()
    }

    fun uploadRenovationRectifyData(dataBody: JsonArray): Observable<HttpResult<List<RenovationRectifyBean>>> {
        return service.uploadRectifyData(dataBody)
    }

    /**
     * Sends all photos in one request, not one request per file.
     */
    fun fileUploadPic(filePaths: List<FileBean>): Observable<HttpResult<List<NormalFile>>> {
        // Each FileBean becomes a part named "files" with type image/jpeg; toList collects all
        // parts before the single upload call.
        return Observable.fromIterable(filePaths)
            .map<MultipartBody.Part> { file ->
                val imageFile = File(file.filePath)
                val requestFile =
                    RequestBody.create(MediaType.parse("image/jpeg"), imageFile)
                MultipartBody.Part.createFormData("files", imageFile.name, requestFile)
            }
            .toList()
            .flatMapObservable { parts ->
                // the uploader's id is sent as an extra form field
                parts.add(MultipartBody.Part.createFormData("uploadUserId", userId))
                service.fileUpload(parts)
            }
    }

    // Groups existing, non-empty files into batches; a new batch starts once the running size reaches MAX_FILE_SIZE.
    fun getFileListGroup(uploadFileDocs: List<NormalFile>): List<List<NormalFile>> {
        // Skipped entries never open a batch. A batch always closes after the file that brings its
        // running total to MAX_FILE_SIZE or above, so one batch can go past the limit.
        val list = ArrayList<ArrayList<NormalFile>>()
        var normalFiles: ArrayList<NormalFile>? = null
        var totalFileSize = 0L
        uploadFileDocs.forEach { file ->
            val path = file.filePath
            if (TextUtils.isEmpty(path)) {
                return@forEach
            }
            val sourceFile = File(path!!)
            if (!sourceFile.exists() || sourceFile.length() == 0L) {
                return@forEach
            }
            // A zero total means a batch just closed, or nothing has been added yet. Example:
            // sizes 2000000, 2000000 and 500000 give a total of 4000000 after the second file,
            // which resets the total, so the result is [[first, second], [third]].
            if (totalFileSize == 0L) {
                normalFiles = ArrayList()
                list.add(normalFiles!!)
            }
            totalFileSize += sourceFile.length()
            normalFiles!!.add(file)
            if (totalFileSize >= MAX_FILE_SIZE) {
                totalFileSize = 0L
            }
        }
        return list
    }

    /**
     * Records one inspection of a bill, with its photos. The rows are written by raw inserts
     * inside one transaction, so a failed insert throws and ends the transaction without marking
     * it successful.
     */
    fun addCheckSituation(
        item: RenovationRectifyBean,
        situation: String = "",
        isPass: Boolean = false,
        picList: ArrayList<FileBean>
    ) {
        val db = Connector.getWritableDatabase()
        db.beginTransaction()
        try {
        // The bean is built only to carry values and to be appended to the bill's in-memory list;
        // its row is written by the insert below.
        val bean = RectifyCheckSituationBean().apply {
            decreformId = item.beanId
            inspectSituation = situation
            inspectResult = if (isPass) 1 else 0
            inspectTime = Utils.getCurrentTime()
            inspectorId = RenovationDbHelper.userId()
            inspectorName = RenovationDbHelper.userName()
            isLocalAdd = true
            fileDocs = arrayListOf()
        }
        val value = ContentValues().apply {
            put("decreformId", bean.decreformId)
            put("inspectSituation", bean.inspectSituation)
            put("inspectResult", bean.inspectResult)
            put("inspectTime", bean.inspectTime)
            put("inspectorId", bean.inspectorId)
            put("inspectorName", bean.inspectorName)
            put("isLocalAdd", bean.isLocalAdd)
            // renovationrectifybean_id links this check row to the bill's local row id.
            put("renovationrectifybean_id", item.id)
        }
        // insertOrThrow returns the new row id, and each photo row below stores it in
        // rectifychecksituationbean_id.
        val id = db.insertOrThrow("rectifychecksituationbean", null, value)
        for (fileBean in picList) {
            val file = NormalFile().apply {
                userId = RenovationDbHelper.userId()
                beanType = "装修整改"
                name = File(fileBean.filePath).name
                localUrl = fileBean.filePath
                parentId = item.beanId
            }
            bean.fileDocs!!.add(file)
            val fileValue = ContentValues().apply {
                put("userId", file.userId)
                put("beanType", file.beanType)
                put("name", file.name)
                put("localUrl", file.localUrl)
                put("parentId", file.parentId)
                put("rectifychecksituationbean_id", id)
            }
            db.insertOrThrow("normalfile", null, fileValue)
        }
        var list = item.decorateBillDecreformInspectInfos

        // The new check is added to the in-memory bill as well, so a caller holding item sees it
        // without querying again.
        if (list.isNullOrEmpty()) {
            list = arrayListOf(bean)
            item.decorateBillDecreformInspectInfos = list
        } else {
            list.add(bean)
        }
        // A passed check sets the bill to "已完成"; a failed one sets it to "未完成".
        item.billState = if (isPass) "已完成" else "未完成"
        item.update(item.id)
        db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Lists server bills with the given billState. When content is not empty, the list is narrowed
     * to codes containing it. Each result gets its files and checks attached.
     */
    fun queryRectifyData(status: String, content: String? = null): List<RenovationRectifyBean> {
        val list: List<RenovationRectifyBean>? =
            if (content == null || content.isEmpty()) {
                LitePal.where(
                    "userId =? and billState =? and  isLocalAdd = ?",
                    RenovationDbHelper.userId(), status, "0"
                ).find(RenovationRectifyBean::class.java)
            } else {
                LitePal.where(
                    "userId =? and billState =? and  isLocalAdd = ? and code like ?",
                    RenovationDbHelper.userId(),
                    status,
                    "0",
                    "%$content%"
                ).find(RenovationRectifyBean::class.java)
            }
        if (list.isNullOrEmpty()) {
            return emptyList()
        }
        list.forEach {
            putRenovationRectifyData(it)
        }
        return list
    }

    fun queryRectifyDataFromPoint(
        sourceId: String,
        status: String = "",
        content: String? = null
    ): List<RenovationRectifyBean> {
        // "已有整改" selects server bills (isLocalAdd 0); any other status, including the default
        // empty string, selects locally added ones (isLocalAdd 1).
        val local = if (status == "已有整改") "0" else "1"
        val list =
            if (content.isNullOrEmpty()) {
                LitePal.where(
                    "userId =? and sourceId = ? and  isLocalAdd = ?",
                    userId, sourceId, local
                ).find(RenovationRectifyBean::class.java)
            } else {
                LitePal.where(
                    "userId =? and sourceId = ? and  isLocalAdd = ? and code like ?",
                    userId,
                    sourceId,
                    local,
                    "%$content%"
                ).find(RenovationRectifyBean::class.java)
            }
        if (list.isNullOrEmpty()) {
            return emptyList()
        }
        list.forEach {
            putRenovationRectifyData(it)
        }
        return list
    }

    /**
     * Builds the upload list for server bills. A "未完成" bill is kept only if it has at least one
     * locally added check. A "已完成" bill is always kept. Any other status gives an empty list.
     */
    fun queryUploadRectifyData(status: String): List<RenovationRectifyBean> {
        val list =
            LitePal.where("userId =? and billState =? and isLocalAdd = ?", userId, status, "0")
                .find(RenovationRectifyBean::class.java)
        if (list == null) {
            return emptyList()
        }
        val resultList = ArrayList<RenovationRectifyBean>()
        for (rectifyBean in list) {
            val local =
                LitePal.where("renovationrectifybean_id = ? and  isLocalAdd = ?", rectifyBean.id.toString(), "1")
                    .find<RectifyCheckSituationBean>(RectifyCheckSituationBean::class.java, true)
            if (status == "未完成") {
                if (local.isNullOrEmpty()) {
                    continue
                }
                // Only the local checks are attached, so the upload carries just the records made
                // on this device.
                rectifyBean.decorateBillDecreformInspectInfos = local as ArrayList<RectifyCheckSituationBean>
                resultList.add(rectifyBean)
            } else if (status == "已完成") {
                rectifyBean.decorateBillDecreformInspectInfos = local as ArrayList<RectifyCheckSituationBean>
                resultList.add(rectifyBean)
            }
        }
        return resultList
    }

    /**
     * A blank beanId collects every bill of the user. Otherwise it takes the points of that
     * inspection bill whose result is not UN_COMPLETE and that are not yet uploaded, then the
     * bills whose sourceId equals each point's billId.
     */
    fun queryUploadRectifyDataFromInspection(beanId: String = ""): List<RenovationRectifyBean> {
        val list = ArrayList<RenovationRectifyBean>()
        val resultList = ArrayList<RenovationRectifyBean>()
        if (beanId.isBlank()) {
            val rectifyList = LitePal.where("userId =?", userId).find(RenovationRectifyBean::class.java)
            if (!rectifyList.isNullOrEmpty()) {
                list.addAll(rectifyList)
            }
        } else {
            val pointList = LitePal.where(
                "inspectionBillId = ? and inspectionresult != ? and uploadFinish = ?",
                beanId,
                RenovationPointStatus.UN_COMPLETE.name,
                "0"
            ).find(RenovationInspectionPointBean::class.java)
            pointList?.forEach {
                // A bill whose sourceId matches several points is collected once per point.
                val item = LitePal.where("userId =? and sourceId = ?", userId, it.billId)
                    .find<RenovationRectifyBean>(RenovationRectifyBean::class.java)
                if (!item.isNullOrEmpty()) {
                    list.addAll(item)
                }
            }
        }
        list.forEach {
            // Bills created on the device go into the result unconditionally, with their own files
            // attached.
            if (it.isLocalAdd) {
                val local =
                    LitePal.where("renovationrectifybean_id = ?", it.id.toString())
                        .find<NormalFile>(NormalFile::class.java)
                it.fileDocs = local
                resultList.add(it)
            } else {
                val local =
                    LitePal.where("renovationrectifybean_id = ? and  isLocalAdd = ?", it.id.toString(), "1")
                        .find<RectifyCheckSituationBean>(RectifyCheckSituationBean::class.java, true)
                // Server bills follow the same rule as queryUploadRectifyData: an unfinished bill
                // needs local checks, and a finished one is always sent.
                if (it.billState == "未完成") {
                    if (local.isNullOrEmpty()) {
                        return@forEach
                    }
                    it.decorateBillDecreformInspectInfos = local as ArrayList<RectifyCheckSituationBean>
                    resultList.add(it)
                }
                if (it.billState == "已完成") {
                    it.decorateBillDecreformInspectInfos = local as ArrayList<RectifyCheckSituationBean>
                    resultList.add(it)
                }
            }
        }
        return resultList
    }

    /**
     * Matches the scanned code against billId among the user's server bills.
     */
    fun queryRectifyDateByScanCode(code: String): List<RenovationRectifyBean> {
        val list = LitePal.where("userId =? and billId =? and  isLocalAdd = ?",
            RenovationDbHelper.userId(), code, "0"
        ).find(RenovationRectifyBean::class.java)
        list?.forEach {
            putRenovationRectifyData(it)
        }
        return list ?: emptyList()
    }

    /**
     * Replaces all server bills of the user with data. Bills created on the device (isLocalAdd 1)
     * are left in place.
     */
    fun synRectifyData(data: List<RenovationRectifyBean>) {
        val oldList = LitePal
            .where("userId=? and isLocalAdd = ?", userId, "0")
            .find(RenovationRectifyBean::class.java)
        if (!oldList.isNullOrEmpty()) {
            // The children are loaded first so that the deletion below also removes each bill's
            // files and check records.
            oldList.forEach {
                putRenovationRectifyData(it)
            }
            deleteRectifyData(oldList)
        }
        saveRectifyData(data)
    }

    fun saveRectifyBeanOrUpdate(data: List<RenovationRectifyBean>?) {
        data?.forEach {
            // findLast picks the newest row when several local copies share the beanId; that copy
            // and its children are replaced by the incoming bean.
            val oldData = LitePal.where("userId = ? and beanId = ? and isLocalAdd = ?",
                userId, it.beanId, "0"
            ).findLast(RenovationRectifyBean::class.java)
            if (oldData != null) {
                putRenovationRectifyData(oldData)
                deleteRectifyBeanFromLocal(oldData)
            }
            saveRectifyBeanToLocal(it)
        }
    }

    /**
     * Queries files and checks by the bill's local row id, and loads the checks eagerly so their
     * nested data comes along.
     */
    private fun putRenovationRectifyData(rectifyBean: RenovationRectifyBean) {
        val fileDocs = LitePal.where("renovationrectifybean_id = ?", rectifyBean.id.toString())
            .find<NormalFile>(NormalFile::class.java)
        val decorateBillDecreformInspectInfos = LitePal.where("renovationrectifybean_id = ?", rectifyBean.id.toString())
            .find<RectifyCheckSituationBean>(RectifyCheckSituationBean::class.java, true)
        rectifyBean.fileDocs = fileDocs
        rectifyBean.decorateBillDecreformInspectInfos = decorateBillDecreformInspectInfos as ArrayList<RectifyCheckSituationBean>
    }

    fun deleteRectifyData(data: List<RenovationRectifyBean>?) {
        data?.forEach {
            deleteRectifyBeanFromLocal(it)
        }
    }

    fun saveRectifyData(data: List<RenovationRectifyBean>?) {
        data?.forEach {
            saveRectifyBeanToLocal(it)
        }
    }

    /**
     * Saves files first, then each check after its own files, then the bill. The userId is set on
     * the bill so that the user-filtered queries find it again.
     */
    fun saveRectifyBeanToLocal(beanRenovation: RenovationRectifyBean) {
        beanRenovation.fileDocs?.forEach {
            // Bill-level files get the bill's beanId as parentId; check files get the check's
            // beanId.
            saveNormalFileToLocal(it, beanRenovation.beanId)
        }
        beanRenovation.decorateBillDecreformInspectInfos?.apply {
            forEach {
                it.fileDocs?.forEach { file: NormalFile ->
                    saveNormalFileToLocal(file, it.beanId)
                }
                it.save()
            }
        }
        beanRenovation.userId = userId
        beanRenovation.save()
    }

    /**
     * Marks the file with the rectification bean type and this user before saving.
     */
    fun saveNormalFileToLocal(normalFile: NormalFile, parentId: String) {
        normalFile.beanType = "装修整改"
        normalFile.parentId = parentId
        normalFile.userId = userId
        normalFile.save()
    }

    /**
     * Deletes only what is attached in memory, so callers load the children first. Files are
     * removed before their checks, and the bill is removed last.
     */
    fun deleteRectifyBeanFromLocal(rectifyBean: RenovationRectifyBean) {
        rectifyBean.fileDocs?.forEach {
            it.deleteLocal()
        }
        rectifyBean.decorateBillDecreformInspectInfos?.forEach {
            it.fileDocs?.forEach { local ->
                local.deleteLocal()
            }
            it.delete()
        }
        rectifyBean.delete()
    }

    companion object {
        /**
         * Running byte total at which getFileListGroup closes a batch.
         */
        const val MAX_FILE_SIZE = 3145728L
    }
}
