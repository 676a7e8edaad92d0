/*
 * Four inspection-point results, each constructed with its Chinese display label.
 */
package com.taldarex.wuye.V2.saas_renovation.bean

enum class RenovationPointStatus(status: String) {
    UN_COMPLETE("未完成"), ABNORMAL("异常"), MISS_INSPECTION("漏检"), COMPLETE("已完成")
}
