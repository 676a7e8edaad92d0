package com.taldarex.wuye.Interface;

/**
 * DialogUtils 提示框的按钮回调
 */
public interface DialogInterface {

    /**
     * 左边按钮（取消）
     */
    void btnleftOnClickListener();

    /**
     * 右边按钮（确认）
     */
    void btnrightOnClickListener();

    /**
     * 单个按钮的提示框
     */
    void onClickListener();
}
