/*
 * Success and failure both carry a checkresult string besides the result or message.
 */
package com.taldarex.wuye.Interface;

/**
 * 增援确认结果回调
 */
public interface UpdateWorkBillReinforceIsOkManagerInterface {

    void successCallBack(String result, String checkresult);

    void failCallBack(String message, String checkresult);
}
