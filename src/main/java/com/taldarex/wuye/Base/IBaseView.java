package com.taldarex.wuye.Base;

/**
 * BaseObserver sends all error text to the user through showMessage.
 */
public interface IBaseView {
    /**
     * 提示信息
     * @param errorMessage
     */
    void showMessage(String errorMessage);
}
