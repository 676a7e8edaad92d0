/*
 * Connects the renovation acceptance model and the local `RenovationDbHelper` store to the
 * screens. Downloaded acceptance bills go to a list view, and the local reads and writes run on
 * the IO dispatcher inside suspend wrappers. A `ViewPager` helper steps through a bill's detail
 * items. To upload, pending files are first sent in size-capped batches, and each server id is
 * written back onto its local `NormalFile` row. Only then is the JSON for the bills built and
 * posted, because that JSON refers to those ids; success is reported to `RenovationUploadView`.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import android.support.v4.view.ViewPager

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.Base.ResultObserver
import com.taldarex.wuye.V2.App
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceDetailBean
import com.taldarex.wuye.V2.saas_renovation.model.RenovationAcceptanceModel
import com.taldarex.wuye.V2.saas_renovation.model.RenovationDbHelper
import com.taldarex.wuye.V2.saas_renovation.view.RenovationAcceptanceListView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationUploadView
import com.taldarex.wuye.sas.bean.NormalFile
import com.taldarex.wuye.widget.CommonToast

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.litepal.LitePal

class RenovationAcceptancePresenter :
    BasePresenter<RenovationAcceptanceModel, BaseView>() {
    private val TAG = "RenovationManage"
    var userId = App.getMyApplication().saasId

    /**
     * Hands the downloaded bills to the view only when it is a `RenovationAcceptanceListView`. For
     * any other view the result is dropped.
     */
    fun downloadAcceptanceData() {
        model.downloadAcceptanceData()
            .subscribe(object : ResultObserver<List<RenovationAcceptanceBean>>(this) {
                override fun _onNext(t: List<RenovationAcceptanceBean>) {
                    if (view is RenovationAcceptanceListView) {
                        (view as RenovationAcceptanceListView).downloadAcceptanceData(t)
                    }
                }
            })
    }

    /**
     * Must be called from a coroutine. The database write runs on the IO dispatcher, and the call
     * suspends until it finishes.
     */
    suspend fun saveRenovationAcceptanceData(list: List<RenovationAcceptanceBean>) {
        withContext(Dispatchers.IO) {
            RenovationDbHelper.saveRenovationAcceptanceData(list)
        }
    }

    suspend fun readAcceptanceDataByScanCode(code: String) =
        withContext(Dispatchers.IO) {
            RenovationDbHelper.readAcceptanceDataByScanCode(code)
        }

    /**
     * `content` is passed straight to the helper; null is its default.
     */
    suspend fun readRenovationAcceptanceData(
        status: String, content: String? = null
    ) =
        withContext(Dispatchers.IO) {
            RenovationDbHelper.readRenovationAcceptanceData(status, content)
        }

    /**
     * Moves the pager one page forward or back. The bounds come from `detailList.size`, not from
     * the pager adapter. Example: with 3 items, a forward move from page 1 goes to page 2, while a
     * forward move from page 2 only shows a toast.
     */
    fun setAcceptanceDetail(
        isNext: Boolean,
        detailList: List<RenovationAcceptanceDetailBean>?,
        viewPager: ViewPager
    ) {
        // An empty or null list shows a toast and leaves the pager where it is.
        if (detailList == null || detailList.isEmpty()) {
            CommonToast.getInstance("没有验收项目的数据").show()
            return
        }
        var index = viewPager.currentItem
        if (isNext) {
            if (index < detailList.size - 1) {
                viewPager.currentItem = index + 1
            } else {
                CommonToast.getInstance("已达到最后一项").show()
            }
        } else {
            if (index > 0) {
                viewPager.currentItem = index - 1
            } else {
                CommonToast.getInstance("已达到第一项").show()
            }
        }
    }

    /**
     * `beanType` only selects which finished files to upload. With no files, the bill JSON is
     * built on the calling thread and posted with no photo ids. Otherwise, all files are uploaded
     * before the JSON is built.
     */
    fun uploadFileAndJson(beanType: String) {
        val files = RenovationDbHelper.getFinishFile(beanType)
        if (files.isNullOrEmpty()) {
            val finishDataByJsonArray = getFinishDataByJsonArray()
            // An empty array means no local bill has status "已完成", so nothing is sent.
            if (finishDataByJsonArray.size() == 0) {
                CommonToast.getInstance("暂无可提交的数据").show()
                return
            }
            model.uploadRenovationData(finishDataByJsonArray)
                .subscribe(object : ResultObserver<String>(this) {
                    override fun _onNext(t: String) {
                        if (view is RenovationUploadView) {
                            (view as RenovationUploadView).uploadSuccess()
                        }
                    }
                })
        } else {
            // Batches files by running size. A file is added before the cap is checked, so the
            // file that crosses the cap stays in its batch. Example: with a cap of 10 and sizes 4,
            // 5, 3, 2, the batches are [4,5,3] and [2].
            val sizeList = arrayListOf<Observable<List<NormalFile>>>()
            var mList = arrayListOf<NormalFile>()
            var sumSize = 0L
            for (i in files.indices) {
                val file = files[i]
                sumSize += file.fileSize
                mList.add(file)
                if (sumSize > RenovationAcceptanceModel.MAX_FILE_SIZE) {
                    sizeList.add(model.fileUpload(mList))
                    mList = arrayListOf()
                    sumSize = 0
                } else if (i == files.size - 1) {
                    sizeList.add(model.fileUpload(mList))
                }
            }
            // Batches are merged and any error is held until every batch ends. If one fails,
            // `toList` never emits, so the bill JSON is not posted. Rows from the batches that
            // succeeded have still been updated.
            Observable.mergeDelayError(sizeList).flatMap {
                Observable.fromIterable(it)
            }.map {
                // Matches each uploaded file back to the newest local row with the same name. The
                // server id is stored there, and the updated row is passed on.
                val file =
                    LitePal.where("name=?", it.name).findLast(NormalFile::class.java)
                file.uploadSuccessId = it.id.toString()
                file.update(file.id)
                file
            }.toList().flatMapObservable {
                val finishDataByJsonArray = getFinishDataByJsonArray(it)
                model.uploadRenovationData(finishDataByJsonArray)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResultObserver<String>(this) {
                    override fun _onNext(t: String) {
                        if (view is RenovationUploadView) {
                            (view as RenovationUploadView).uploadSuccess()
                        }
                    }
                })

        }
    }

    private fun getFinishDataByJsonArray(files: List<NormalFile>? = null): JsonArray {
        return getJsonByAcceptanceData(files)
    }


    /**
     * The default `fileType` "单据图片" is one of the two types the JSON builder reads. It sends files
     * of this type in the "ids" array.
     */
    suspend fun createRenovationFile(
        beanId: String, progressPics: List<String>, beanType: String,
        fileType: String = "单据图片",
    ) {
        withContext(Dispatchers.IO) {
            RenovationDbHelper.createRenovationFile(
                beanId, progressPics, beanType, fileType
            )
        }
    }

    suspend fun deleteRenovationFile(
        parentId: String, beanType: String?,
        fileType: String = "单据图片",
    ) {
        withContext(Dispatchers.IO) {
            RenovationDbHelper.deleteRenovationFile(
                parentId,
                beanType, fileType
            )
        }
    }


    suspend fun deleteFinishData(beanType: String) {
        withContext(Dispatchers.IO) {
            RenovationDbHelper.deleteFinishData(beanType)
        }
    }

    /**
     * This is not a suspend function, so the database read runs on the caller's thread.
     */
    fun getRenovationFileByBeanId(
        parentId: String, beanType: String, isLocalUrl: Boolean = false,
        fileType: String = "单据图片"
    ) =
        RenovationDbHelper.getRenovationFileByBeanId(
            parentId,
            beanType, isLocalUrl, fileType
        )


    /**
     * Reads every bill with status "已完成", whatever `beanType` the upload used. It builds one
     * object per bill: bill fields under "decorateBillDecreform", then photo ids, detail items and
     * a pass flag.
     */
    private fun getJsonByAcceptanceData(files: List<NormalFile>?): JsonArray {
        val readRenovationData = RenovationDbHelper.readRenovationAcceptanceData("已完成")
        val mArray = JsonArray()
        readRenovationData.forEach {
            val jObj = JsonObject()
            val billObj = JsonObject()
            billObj.addProperty("billId", it.billId)
            billObj.addProperty("billState", "未完成")
            billObj.addProperty("builderresponser", it.builderresponser)
            billObj.addProperty("builderresponserPhone", it.builderresponserPhone)
            billObj.addProperty("businessDate", it.businessDate)
            billObj.addProperty("code", it.code)
            billObj.addProperty("concent", it.concent)
            billObj.addProperty("houseCode", it.houseCode)
            billObj.addProperty("limitedDate", it.limitedDate)
            billObj.addProperty("orgId", it.orgId)
            billObj.addProperty("orgName", it.orgName)
            billObj.addProperty("constructionName", it.constructionName)
            billObj.addProperty("runbrand", it.runbrand)
            billObj.addProperty("sourceId", it.beanId)
            billObj.addProperty("sourceType", "验收单")
            jObj.add("decorateBillDecreform", billObj)

            // Only files whose `parentId` matches this bill's `beanId` count. When `files` is
            // null, both lists are null and neither photo field is added.
            var filesList =
                files?.filter { file -> file.fileType == "整改图片" && file.parentId == it.beanId }
            val repairFiles =
                files?.filter { file -> file.fileType == "单据图片" && file.parentId == it.beanId }
            // Stays false when the bill has no detail items
            var checkResult = false
            if (!filesList.isNullOrEmpty()) {
                //逗号拼接图片id
                val sb = StringBuilder()
                filesList.forEach { f ->
                    sb.append(f.uploadSuccessId).append(",")
                }
                // Drops the trailing comma. For example, ids 7 and 9 give "7,9," before the trim
                // and "7,9" after it.
                sb.apply {
                    jObj.addProperty(
                        "decreFormPhotoIds",
                        this.substring(0, sb.length - 1)
                    )
                }
            }
            // Files of type "单据图片" go in as a JSON array, unlike the comma-joined string above.
            if (!repairFiles.isNullOrEmpty()) {
                val rObj = JsonArray()
                repairFiles.forEach { file ->
                    rObj.add(file.uploadSuccessId)
                }
                jObj.add("ids", rObj)
            }

            val details = it.details
            if (!details.isNullOrEmpty()) {
                val mDetailArray = JsonArray()
                details.forEach { detail ->
                    val detailObj = JsonObject()
                    detailObj.addProperty("acceptId", detail.acceptId)
                    detailObj.addProperty("acceptName", detail.acceptName)
                    detailObj.addProperty("checkId", detail.checkId)
                    detailObj.addProperty("id", detail.beanId)
                    detailObj.addProperty("generateZg", detail.generateZg)
                    detailObj.addProperty("personId", detail.personId)
                    detailObj.addProperty("personName", detail.personName)
                    detailObj.addProperty("result", detail.result)
                    detailObj.addProperty("sequencenum", detail.sequencenum)
                    detailObj.addProperty("unpassreason", detail.unpassreason)
                    mDetailArray.add(detailObj)
                }
                // `checkResult` becomes true only if every detail's result equals "通过". For
                // example, 2 passes out of 3 details give false.
                val passDetails = details.filter { detail ->
                    detail.result == "通过"
                }.toList()
                var allPassed = true
                if (passDetails.size != details.size) {
                    allPassed = false
                }
                jObj.add("details", mDetailArray)
                checkResult = allPassed
            }
            // The top-level "id" repeats the bill's `beanId`, which is also sent above as
            // "sourceId".
            jObj.addProperty("billId", it.billId)
            jObj.addProperty("checkresult", checkResult)
            jObj.addProperty("id", it.beanId)
            mArray.add(jObj)
        }
        return mArray
    }

}
