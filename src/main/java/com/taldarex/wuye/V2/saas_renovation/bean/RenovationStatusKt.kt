/*
 * Turns the state strings stored on inspection beans into Chinese labels for display. Each
 * function compares the string with enum constant names such as "RUNNING", not with the labels. A
 * null or unmatched value falls back to the label of the enum's first constant.
 */
@file:JvmName("RenovationStatusKt")

package com.taldarex.wuye.V2.saas_renovation.bean

/**
 * @return 装修巡检列表状态： 待接单、未开始、进行中、已完成
 */
fun RenovationInspectionBean.getStatus() =
    when (billState) {
        // The enum's constructor argument is not kept as a property, so each label is repeated
        // here as a literal.
        RenovationStatus.MISS_ORDER.name -> "待接单"
        RenovationStatus.UN_START.name -> "未开始"
        RenovationStatus.RUNNING.name -> "进行中"
        RenovationStatus.COMPLETED.name -> "已完成"
        else -> "待接单"
    }

/**
 * @return 装修巡检详情状态：待接单、未开始、进行中、已完成
 */
fun RenovationInspectionDetailBean.getStatus() =
    when (billState) {
        RenovationStatus.MISS_ORDER.name -> "待接单"
        RenovationStatus.UN_START.name -> "未开始"
        RenovationStatus.RUNNING.name -> "进行中"
        RenovationStatus.COMPLETED.name -> "已完成"
        else -> "待接单"
    }

/**
 * @return 装修巡检点状态：未完成、漏检、异常、已完成
 */
fun RenovationInspectionPointBean.getPointStatus() =
    when (inspectionResult) {
        RenovationPointStatus.UN_COMPLETE.name -> "未完成"
        RenovationPointStatus.MISS_INSPECTION.name -> "漏检"
        RenovationPointStatus.ABNORMAL.name -> "异常"
        RenovationPointStatus.COMPLETE.name -> "已完成"
        else -> "未完成"
    }
