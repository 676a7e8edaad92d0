/*
 * Wraps the renovation acceptance network calls from RenovationService: downloading the acceptance
 * bill list, uploading edited bills as a JSON array, and uploading images. Each service Observable
 * is passed through an ObservableUtil helper before it is returned. Image upload compresses every
 * file, turns it into a multipart part, then adds one user-id part and sends everything as a
 * single request.
 */
package com.taldarex.wuye.V2.saas_renovation.model

import com.google.gson.JsonArray
import com.taldarex.wuye.Base.HttpResult
import com.taldarex.wuye.Base.IBaseModel
import com.taldarex.wuye.RxApi.NetApi
import com.taldarex.wuye.RxApi.ObservableUtil
import com.taldarex.wuye.Utils.ImageCacheUtils
import com.taldarex.wuye.V2.App
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceBean
import com.taldarex.wuye.V2.saas_renovation.rxservice.RenovationService
import com.taldarex.wuye.sas.bean.FileBean
import com.taldarex.wuye.sas.bean.NormalFile
import io.reactivex.Observable
import io.reactivex.ObservableSource
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class RenovationAcceptanceModel: IBaseModel() {

    companion object{
        /**
         * Equals 3,145,728 bytes (3 × 1024 × 1024).
         */
        const val MAX_FILE_SIZE = 1024L * 1024L * 3L
    }

    private val service: RenovationService = NetApi.createService(RenovationService::class.java, 2)
    /**
     * Read once when the model is built, so a later change to saasId is not seen by this instance.
     */
    private val userId = App.getMyApplication().saasId

    fun downloadAcceptanceData(): Observable<HttpResult<List<RenovationAcceptanceBean>>> {
        return ObservableUtil.ui(service.downloadAcceptanceData())
    }

    fun uploadRenovationData(dataBody: JsonArray): Observable<HttpResult<String>> {
        return ObservableUtil.ui(service.uploadAcceptanceData(dataBody))
    }

    fun fileUpload(filePaths: List<FileBean>?): Observable<List<NormalFile>> {
        // A null list is treated as empty, but a request is still sent with only the user-id part.
        return Observable.fromIterable(filePaths.orEmpty())
            .map { fileBean ->
                val filePath = ImageCacheUtils.imageCompressorNoSave(fileBean.filePath)
                // Every file is sent with an image/jpeg type, whatever its original format.
                val requestBody = RequestBody.create(MediaType.parse("image/jpeg"), filePath)
                // Every image shares the form field name "files", so the server receives them as
                // one repeated field.
                MultipartBody.Part.createFormData("files", filePath.name, requestBody)
            }
            .toList()
            .flatMapObservable { multiplePartList ->
                val part = MultipartBody.Part.createFormData("uploadUserId", userId)
                // The user-id part goes after all file parts, and toList yields a mutable list, so
                // add succeeds.
                multiplePartList.add(part)
                return@flatMapObservable ObservableUtil.dataOrErrorOnUi(service.fileUpload(multiplePartList))
            }
    }
}
