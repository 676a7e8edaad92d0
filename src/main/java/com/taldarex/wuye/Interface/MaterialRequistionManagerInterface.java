/*
 * Separates a successful material request from a failed one with its message.
 */
package com.taldarex.wuye.Interface;

/**
 * 申请领料结果回调
 */
public interface MaterialRequistionManagerInterface {

    void applyforSuccess();

    void applyforFail(String msg);
}
