/*
 * Keeps renovation acceptance bills, their detail rows and their image records (NormalFile) in a
 * LitePal database, with every query scoped to the current saasId. A download replaces all stored
 * bills, details and local files, then saves the new bills in the "未完成" state. Image records are
 * keyed by parentId, beanType and fileType. A non-null localUrl marks a file stored on the device,
 * and a non-null uploadSuccessId marks one already uploaded. deleteFinishData removes "已完成" bills
 * and uploaded local files, both the rows and the files on disk.
 */
package com.taldarex.wuye.V2.saas_renovation.model

import com.taldarex.wuye.Utils.ImageCacheUtils
import com.taldarex.wuye.V2.App
import com.taldarex.wuye.V2.login.bean.UserInfoItem
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceDetailBean
import com.taldarex.wuye.sas.bean.NormalFile
import org.litepal.LitePal

object RenovationDbHelper {

    fun userId(): String = App.getMyApplication().saasId
    fun userName():String{
       // Returns the name of the last stored UserInfoItem, or "" if there is no row or its name is
       // null.
       return LitePal.findLast(UserInfoItem::class.java)?.name?:""
    }

    /**
     * With a null or blank content, rows are filtered by user and state only; otherwise code is
     * matched as a substring, so "12" matches "A123". The true flag eagerly loads associated rows.
     */
    fun readRenovationAcceptanceData(status: String,content:String?=null): MutableList<RenovationAcceptanceBean> = if (content.isNullOrBlank()) {
        LitePal.where("userid=? and billState= ?", userId(), status)
            .find(RenovationAcceptanceBean::class.java, true)
    } else {
        LitePal.where("userid=? and billState= ? and code like ?", userId(), status,"%$content%")
            .find(RenovationAcceptanceBean::class.java, true)
    }

    fun saveRenovationAcceptanceData(data: List<RenovationAcceptanceBean>?) {
        // These deletes have no conditions, so bills and details of every user are removed, not
        // only those of the current user.
        LitePal.deleteAll(RenovationAcceptanceBean::class.java)
        LitePal.deleteAll(RenovationAcceptanceDetailBean::class.java)
        deleteLocalFile("装修验收")
        data?.forEach {
            // Each bill's details are saved before the bill itself.
            it.details?.forEach { detail ->
                detail.userId = userId()
                detail.beanId = detail.id.toString()
                detail.save()
            }
            it.userId = userId()
            // Every downloaded bill is stored as "未完成", whatever state the server sent.
            it.billState = "未完成"
            it.beanId = it.id.toString()
            it.save()
        }
    }

    fun readAcceptanceDataByScanCode(code:String): List<RenovationAcceptanceBean> = LitePal.where("userId =? and billId =?", userId(),code)
        .find(RenovationAcceptanceBean::class.java, true)


    /**
     * Each path is compressed only to read the name and size. localUrl keeps the original path,
     * and all records are stored in one saveAll call.
     */
    fun createRenovationFile(beanId: String, progressPics: List<String?>, beanType:String, fileType:String? ="单据图片"){
        val list = mutableListOf<NormalFile>()
        progressPics.forEach {
            val file = NormalFile()
            file.fileType = fileType
            file.parentId = beanId
            val imageFile = ImageCacheUtils.imageCompressorNoSave(it)
            file.name = imageFile.name
            file.fileSize = imageFile.length()
            file.localUrl = it
            file.beanType = beanType
            file.userId = userId()
            list.add(file)
        }
        LitePal.saveAll(list)
    }

    fun deleteRenovationFile(parentId: String, beanType: String?,fileType: String? ="单据图片") {
        // Only rows with a localUrl are removed; files on disk stay.
        LitePal.deleteAll(NormalFile::class.java,
            "parentId=? and beanType =? and fileType = ? and localUrl is not null", parentId, beanType,fileType)
    }

    fun deleteFinishData(beanType:String){
        when(beanType){
            "装修验收" ->{
                readRenovationAcceptanceData("已完成")
                    .forEach {
                        // Detail rows are found through the renovationacceptancebean_id
                        // foreign-key column and removed before their bill.
                        LitePal.deleteAll(RenovationAcceptanceDetailBean::class.java,
                            "renovationacceptancebean_id=?",it.id.toString())
                        it.delete()
                    }
            }
        }
        // Runs for any beanType; only "装修验收" also clears bills.
        getFinishFile(beanType,true).forEach {
            ImageCacheUtils.deleteFile(it.localUrl)
            it.delete()
        }
    }

    /**
     * 获取装修业务储存的文件
     * @param isLocalUrl true-本地文件(localUrl不为空),false-网络文件(localUrl为空)
     */
    fun getRenovationFileByBeanId(parentId: String, beanType: String, isLocalUrl: Boolean = false, fileType: String? = "单据图片"): MutableList<NormalFile> {
        // For example, isLocalUrl = false selects rows with no localUrl, which are records of
        // files on the server.
        val query = if (isLocalUrl) "parentId=? and beanType =? and localUrl is not null and fileType = ?" else
            "parentId=? and beanType =? and localUrl is null and fileType = ?"
        return LitePal.where(query,parentId,beanType,fileType).find(NormalFile::class.java)
    }

    fun getFinishFile(beanType: String,isUploadSucc :Boolean = false): List<NormalFile> {
        // Kotlin string concatenation, so isUploadSucc = true adds "uploadSuccessId is not null".
        val query = "userId =? and beanType =? and localUrl is not null and " +
                if (isUploadSucc) "uploadSuccessId is not null" else "uploadSuccessId is  null"
        return LitePal.where(query,userId(),beanType).find(NormalFile::class.java)?: emptyList()
    }
    private fun getLocalFile(beanType: String): MutableList<NormalFile> {
        return LitePal.where("userId =? and beanType =? and localUrl is not null",userId(),beanType)
            .find(NormalFile::class.java)
    }

    fun deleteLocalFile(beanType: String) {
        // Removes every local file of the type, whether it was uploaded or not.
        getLocalFile(beanType).forEach {
            ImageCacheUtils.deleteFile(it.localUrl)
            it.delete()
        }
    }

}
