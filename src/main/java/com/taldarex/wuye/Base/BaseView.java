/*
 * View contract that adds a loading indicator, which BaseObserver starts and stops.
 */
package com.taldarex.wuye.Base;

public interface BaseView extends IBaseView {
    /**
     * 开始加载
     */
    void startLoading();

    /**
     * 结束加载
     */
    void stopLoading();
}
