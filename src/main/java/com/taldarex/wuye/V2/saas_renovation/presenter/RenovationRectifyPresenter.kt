/*
 * Coordinates renovation rectification orders between the model, the local LitePal store and the
 * screen, then hands results to whichever view interface the attached view implements. Downloads,
 * saves and deletes run on the io scheduler and deliver on the main thread. The list queries run
 * synchronously on the caller's thread. Uploading is a chain: pending orders are read locally, any
 * photos without a server id are uploaded first, and only then are the orders sent as JSON built
 * from those ids. After the server answers, the local rows are pruned or refreshed.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.Base.ResultObserver
import com.taldarex.wuye.RxApi.ErrorResponse
import com.taldarex.wuye.Utils.ImageCacheUtils
import com.taldarex.wuye.V2.App
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean
import com.taldarex.wuye.V2.saas_renovation.model.RenovationRectifyModel
import com.taldarex.wuye.V2.saas_renovation.view.AddCheckSituationView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationRectifyDeleteView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationRectifyListView
import com.taldarex.wuye.V2.saas_renovation.view.RenovationUploadView
import com.taldarex.wuye.sas.bean.FileBean
import com.taldarex.wuye.sas.bean.NormalFile
import com.taldarex.wuye.sas.bean.deleteLocal

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.litepal.LitePal

class RenovationRectifyPresenter :BasePresenter<RenovationRectifyModel,BaseView>(){

    private val TAG: String = "RenovationManage"
    //当前登录人
    var userId: String? = App.getMyApplication().saasId

    fun downloadRectifyData(){
        // The sync in doOnNext runs on the io thread before the list reaches the view, so the
        // local copy is already written when the screen shows it.
        model.downloadRectifyData()
            .doOnNext {
                throwsError(it)
                model.synRectifyData(it.data)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :ResultObserver<List<RenovationRectifyBean>>(this){
                override fun _onNext(data: List<RenovationRectifyBean>) {
                    if (view is RenovationRectifyListView){
                        (view as RenovationRectifyListView).getRectifyListData(data)
                    }
                }
            })
    }


    fun addCheckSituation(
        item: RenovationRectifyBean,
        situation: String = "",
        isPass: Boolean = false,
        picList: ArrayList<FileBean>
    ) {
        // The model call runs inside create on the io thread, so an exception it throws reaches
        // the observer as an error and the success text is never emitted.
        Observable.create<String> {
            model.addCheckSituation(item,situation,isPass,picList)
            it.onNext("保存成功")
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :ResultObserver<String>(this){
                override fun _onNext(data: String) {
                    if (view is AddCheckSituationView){
                        (view as AddCheckSituationView).addCheckSituation(data)
                    }
                }
            })

    }

    fun queryRectifyData(status: String, content: String? = null){
        // just evaluates the query immediately on the calling thread, with no scheduler switch, so
        // the view is filled before this method returns and a query exception is thrown to the
        // caller rather than to the observer.
        Observable.just(model.queryRectifyData(status,content))
            .subscribe(object :ResultObserver<List<RenovationRectifyBean>>(this){
                override fun _onNext(data: List<RenovationRectifyBean>) {
                    if (view is RenovationRectifyListView){
                        (view as RenovationRectifyListView).getRectifyListData(data)
                    }
                }
            })
    }


    fun queryRectifyDataFromPoint(billId:String,status: String = "", content: String? = null){
        // Same synchronous pattern as queryRectifyData, narrowed to one bill; an empty status is
        // passed through to the model unchanged.
        Observable.just(model.queryRectifyDataFromPoint(billId,status,content))
            .subscribe(object :ResultObserver<List<RenovationRectifyBean>>(this){
                override fun _onNext(data: List<RenovationRectifyBean>) {
                    if (view is RenovationRectifyListView){
                        (view as RenovationRectifyListView).getRectifyListData(data)
                    }
                }
            })
    }

    fun queryRectifyDateByScanCode(code: String): List<RenovationRectifyBean> {

        // Returns the model result directly and synchronously, with no observer and no view
        // callback.
        return model.queryRectifyDateByScanCode(code)

    }

    //施工放行验收时上传beanId对应的本地整改数据
    fun uploadRenovationRectifyDataFromInspection(beanId: String = ""): Observable<String> {
        // The returned Observable is cold and sets no scheduler of its own, so nothing runs until
        // the caller subscribes, and the query runs on the subscribing thread.
        return Observable.create<List<RenovationRectifyBean>> {
            it.onNext(model.queryUploadRectifyDataFromInspection(beanId))
            it.onComplete()
        }.flatMap {
            if (it.isEmpty()) {
                // An empty result here completes normally with a message, whereas
                // uploadRenovationRectifyData treats the same case as an error.
                Observable.just("暂无整改数据可提交")
            } else {
                val uploadRectifyFile = getUploadRectifyFile(it)
                if (uploadRectifyFile.isEmpty()) {
                    uploadRenovationRectifyObservable(it)
                } else {
                    uploadFileAndRenovationRectifyObservable(uploadRectifyFile, it)
                }
            }

        }
    }

    //上传整改数据
    fun uploadRenovationRectifyData(status: String) {
        Observable.create<List<RenovationRectifyBean>> {
            val list = model.queryUploadRectifyData(status)
            if (list.isEmpty()) {
                // The error message embeds the status, so the view can tell which group had
                // nothing to send.
                it.onError(ErrorResponse("暂无${status}整改数据可提交"))
            } else {
                it.onNext(list)
                it.onComplete()
            }
        }.flatMap {
            // Photos still lacking a server id decide the branch: with none, the orders go
            // straight to the server; otherwise the photos are uploaded first.
            val uploadRectifyFile = getUploadRectifyFile(it)
            if (uploadRectifyFile.isEmpty()) {
                uploadRenovationRectifyObservable(it)
            } else {
                uploadFileAndRenovationRectifyObservable(uploadRectifyFile, it)
            }

        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<String>(this) {
                override fun _onNext(data: String) {
                    if (view is RenovationUploadView) {
                        (view as RenovationUploadView).uploadSuccess()
                    }
                }
            })
    }

    //收集尚未上传成功的图片文件
    private fun getUploadRectifyFile(data: List<RenovationRectifyBean>): List<NormalFile> {
        // Collects from both the order's own photos and each inspection record's photos; nothing
        // is removed as a duplicate. For example, an order with two photos, one already uploaded,
        // plus one inspection with an unuploaded photo yields two files.
        val list = arrayListOf<NormalFile>()

        data.forEach { rectifyBean ->
            rectifyBean.fileDocs?.forEach {
                if (it.uploadSuccessId.isNullOrBlank()) {
                    list.add(it)
                }
            }
            rectifyBean.decorateBillDecreformInspectInfos?.forEach {
                it.fileDocs?.forEach {
                    if (it.uploadSuccessId.isNullOrBlank()) {
                        list.add(it)
                    }
                }
            }
        }

        return list
    }

    //上传图片的Observable
    private fun uploadFileObservable(files: List<List<NormalFile>>): Observable<NormalFile> {
        // flatMap lets the groups upload concurrently, so results may arrive in any order; each
        // group is one fileUploadPic request.
        return Observable.fromIterable(files)
            .flatMap {
                model.fileUploadPic(it)
            }
            .flatMap {
                if (it.code != 200)
                    throwsError<Any>("图片上传失败,请稍后重试")
                Observable.fromIterable(it.data)
            }
            .map {
                val fileName = it.name
                // The response item is matched back to its local row by user id and file name;
                // findLast picks the most recently stored row if several share a name.
                val unique = LitePal.where("userid = ? and name= ?", userId, fileName)
                    .findLast(NormalFile::class.java)
                unique.uploadSuccessId = it.id.toString()
                unique.path = it.path
                //清除本地地址，避免占用过多存储
                val localUrl = unique.localUrl
                unique.localUrl = ""
                unique.update(unique.id)
                ImageCacheUtils.deleteFile(localUrl)
                it
            }
            .subscribeOn(Schedulers.io())
    }

    //上传整改数据
    private fun uploadRenovationRectifyObservable(data: List<RenovationRectifyBean>): Observable<String> {
        return Observable.create<JsonArray> {
            val json = getJsonByRectifyData(data)
            // Each order adds exactly one object, so the array is empty only when the order list
            // itself is empty.
            if (json.size() == 0) {
                it.onError(ErrorResponse("暂无可提交的数据"))
            } else {
                it.onNext(json)
                it.onComplete()
            }
        }.flatMap {
            model.uploadRenovationRectifyData(it)
        }.flatMap {
            // The local cleanup below runs only after the server call has returned, so a failed
            // upload leaves every local row as it was.
            throwsError(it)
            data.forEach { rectifyBean ->
                //如果是新增的数据，需要删除本地
                if (rectifyBean.isLocalAdd) {
                    model.deleteRectifyBeanFromLocal(rectifyBean)
                }
                // A completed order is no longer kept locally, so its photo files are deleted
                // first, while its id can still find them, and then the order itself is deleted.
                if (rectifyBean.billState == "已完成") {
                    val files = LitePal.where("renovationrectifybean_id = ?", rectifyBean.id.toString())
                        .find(NormalFile::class.java)
                    files?.forEach {
                        it.deleteLocal()
                    }
                    model.deleteRectifyBeanFromLocal(rectifyBean)
                }
                //未完成的整改单
                if (rectifyBean.billState == "未完成") {
                    rectifyBean.decorateBillDecreformInspectInfos?.forEach {
                        it.isLocalAdd = false
                        // LitePal's update skips fields holding their default value, so false must
                        // be marked with setToDefault or the stored flag would stay true.
                        it.setToDefault("isLocalAdd")
                        it.update(it.id)
                    }
                }
            }
            // The orders the server sends back replace the local ones; only those with started set
            // are written.
            it.data?.forEach {
                if (it.started) {
                    //未进行过任何操作的整改单，不需要保存
                    model.saveRectifyBeanToLocal(it)
                }
            }

            Observable.just("上传整改数据成功")
        }
    }

    //上传文件后上传整改数据
    private fun uploadFileAndRenovationRectifyObservable(
        list: List<NormalFile>,
        data: List<RenovationRectifyBean>
    ): Observable<String> {


        // toList holds back the order upload until every photo group has finished, and any failed
        // group stops the whole chain before any order data is sent.
        return uploadFileObservable(model.getFileListGroup(list))
            .toList()
            .flatMapObservable { uploadRenovationRectifyObservable(data) }

    }


    private fun getJsonByRectifyData(uploadData: List<RenovationRectifyBean>): JsonArray {

        val jsonArray = JsonArray()
        uploadData.forEach {


            val jsonObject = JsonObject()


            // Local ids of orders the server has not yet seen are left out, so the server treats
            // them as new records.
            if (!it.beanId.isNullOrBlank() && !it.isLocalAdd) {
                //如果是未同步的新增数据，不能添加Id
                jsonObject.addProperty("id", it.beanId)
            }
            if (!it.billId.isNullOrBlank())
                jsonObject.addProperty("billId", it.billId)
            if (!it.createDate.isNullOrBlank())
                jsonObject.addProperty("createDate", it.createDate)
            if (!it.orgId.isNullOrBlank())
                jsonObject.addProperty("orgId", it.orgId)
            if (!it.orgName.isNullOrBlank())
                jsonObject.addProperty("orgName", it.orgName)

            // These fields are always written; a null string becomes a JSON null instead of being
            // dropped like the blank-checked fields above.
            jsonObject.addProperty("alreadyCharge", it.alreadyCharge)
            jsonObject.addProperty("billState", it.billState)
            jsonObject.addProperty("builderresponser", it.builderresponser)
            jsonObject.addProperty("builderresponserPhone", it.builderresponserPhone)
            if (!it.businessDate.isNullOrBlank())
                jsonObject.addProperty("businessDate", it.businessDate)
            if (!it.code.isNullOrBlank())
                jsonObject.addProperty("code", it.code)
            jsonObject.addProperty("concent", it.concent)
            jsonObject.addProperty("houseCode", it.houseCode)
            jsonObject.addProperty("limitedDate", it.limitedDate)
            jsonObject.addProperty("constructionName", it.constructionName)//施工单位名称
            jsonObject.addProperty("sourceId", it.sourceId)
            jsonObject.addProperty("sourceType", it.sourceType)
            //图片文件
            if (!it.fileDocs.isNullOrEmpty()) {
                val ids = JsonArray()
                it.fileDocs.forEach {
                    // The file is re-read from the database because the upload step saved
                    // uploadSuccessId on a separate row object, not on this in-memory file; photos
                    // with no id yet are left out of fileIds.
                    val normalFile = LitePal.find(NormalFile::class.java, it.id)
                    if (normalFile != null) {
                        if (!normalFile.uploadSuccessId.isNullOrBlank())
                            ids.add(normalFile.uploadSuccessId)
                    }
                }
                jsonObject.add("fileIds", ids)
            }

            if (!it.decorateBillDecreformInspectInfos.isNullOrEmpty()) {
                // This array is separate from the outer one that collects the orders; it holds
                // only this order's inspection records.
                val jsonArray = JsonArray()
                it.decorateBillDecreformInspectInfos?.forEach {
                    val json = JsonObject()
                    if (!it.decreformId.isNullOrBlank()) {
                        json.addProperty("decreformId", it.decreformId)
                    }
                    if (!it.fileDocs.isNullOrEmpty()) {
                        val jsonArray = JsonArray()
                        it.fileDocs!!.forEach {
                            // Same fresh lookup as for the order's photos, so inspection photos
                            // uploaded in this run carry their new ids.
                            val normalFile = LitePal.find(NormalFile::class.java, it.id)
                            if (normalFile != null) {
                                if (!normalFile.uploadSuccessId.isNullOrBlank())
                                    jsonArray.add(normalFile.uploadSuccessId)
                            }
                        }
                        json.add("fileIds", jsonArray)
                    }
                    json.addProperty("inspectResult", it.inspectResult)
                    json.addProperty("inspectSituation", it.inspectSituation)
                    json.addProperty("inspectTime", it.inspectTime)
                    json.addProperty("inspectorId", it.inspectorId)
                    json.addProperty("inspectorName", it.inspectorName)

                    jsonArray.add(json)
                }
                jsonObject.add("decorateBillDecreformInspectInfos", jsonArray)
            }
            jsonArray.add(jsonObject)
        }
        return jsonArray

    }

    fun deleteRectifyBeanFromLocal(rectifyBean: RenovationRectifyBean) {
        Observable.create<String> {
            // The delete runs on the io thread; the view receives the confirmation text only if
            // the model call returns without throwing.
            model.deleteRectifyBeanFromLocal(rectifyBean)
            it.onNext("删除整改单成功")
            it.onComplete()

        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<String>(this,false) {
                override fun _onNext(data: String) {
                    if (view is RenovationRectifyDeleteView) {
                        (view as RenovationRectifyDeleteView).deleteResult(data)
                    }
                }
            })
    }
}
