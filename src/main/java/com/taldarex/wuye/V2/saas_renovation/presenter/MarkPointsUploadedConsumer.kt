/*
 * After an upload, sets the uploaded flag on every inspection point of the first bill in the list
 * and saves each point.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import io.reactivex.functions.Consumer

object MarkPointsUploadedConsumer : Consumer<List<RenovationInspectionBean>> {
    override fun accept(list: List<RenovationInspectionBean>) {
        // 数据已上传成功，将第一个巡检单中的巡检点标记为上传完成
        list[0].decorateBillInspectionPoints?.forEach {
            it.uploadFinish = true
            // Each point is saved right after its flag is set; a null point list leaves everything
            // untouched.
            it.update(it.id)
        }
    }

}
