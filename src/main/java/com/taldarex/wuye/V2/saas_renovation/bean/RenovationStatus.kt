/*
 * Four renovation workflow states, each constructed with a Chinese display label.
 */
package com.taldarex.wuye.V2.saas_renovation.bean

/**
 * 各个装修流程的状态
 */
enum class RenovationStatus(status: String) {
    MISS_ORDER("待接单"), UN_START("未开始"), RUNNING("进行中"), COMPLETED("已完成"),
}
