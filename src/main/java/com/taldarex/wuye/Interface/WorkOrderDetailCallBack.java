/*
 * Three outcomes of handling a work order detail (dispatch, rob, ignore) each report a list
 * position.
 */
package com.taldarex.wuye.Interface;

/**
 * 工单详情处理后通知列表（参数为列表位置）
 */
public interface WorkOrderDetailCallBack {

    void workOrderDetailDispathSuccess(int position);

    void workOrderDetailRobSuccess(int position);

    void workOrderDetailIgnoreSuccess(int position);
}
