/*
 * Marks all inspection points of the first bill as uploaded and saves them, then emits a fixed
 * success message instead of the list.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import io.reactivex.functions.Function

object MarkPointsUploadedMapper : Function<List<RenovationInspectionBean>, String> {
    override fun apply(it: List<RenovationInspectionBean>): String {
        // 数据已上传成功，将第一个巡检单中的巡检点标记为上传完成
        it[0].decorateBillInspectionPoints?.forEach {
            it.uploadFinish = true
            // A null point list skips straight to the message.
            it.update(it.id)
        }
        return "巡检数据上传成功"
    }

}
