/*
 * A LitePal-stored image record that can be used wherever a FileBean is expected. getFilePath
 * prefers the constructor path over localUrl. deleteLocal removes both the local image file and
 * the stored row.
 */
package com.taldarex.wuye.sas.bean

import com.taldarex.wuye.Utils.ImageCacheUtils
import org.litepal.crud.LitePalSupport

/**
 * 单据的图片：本地拍下的照片（localUrl，按 parentId / beanType / fileType 挂在单据下）和上传后服务器的文件记录
 * （id、name、path）。uploadSuccessId 为空的照片还没有上传。
 */
class NormalFile(private var filePath: String? = null) : LitePalSupport(), FileBean {
    var id: Long = 0
    var name: String? = null
    var path: String? = null
    var fileType: String? = null
    var fileSize: Long = 0
    /**
     * Starts as the constructor path, so a newly taken photo is saved with its location.
     */
    var localUrl: String? = filePath
    var beanType: String? = null
    var parentId: String? = null
    var uploadSuccessId: String? = null
    var userId: String? = null

    /**
     * 新拍的照片为构造时的路径，存下的照片为 localUrl
     */
    override fun getFilePath(): String? = filePath ?: localUrl
}

/**
 * 删除记录和它的本地照片
 */
fun NormalFile.deleteLocal() {
    ImageCacheUtils.deleteFile(localUrl)
    delete()
}
