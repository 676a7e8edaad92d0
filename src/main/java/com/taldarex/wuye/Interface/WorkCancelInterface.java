/*
 * A single no-argument callback for a work order cancellation that succeeded.
 */
package com.taldarex.wuye.Interface;

/**
 * 工单取消成功回调
 */
public interface WorkCancelInterface {

    void worCancelSuccess();
}
