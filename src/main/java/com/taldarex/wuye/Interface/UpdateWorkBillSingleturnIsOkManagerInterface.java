/*
 * As with reinforcement, success and failure both carry a checkresult string besides the result or
 * message.
 */
package com.taldarex.wuye.Interface;

/**
 * 转单确认结果回调
 */
public interface UpdateWorkBillSingleturnIsOkManagerInterface {

    void singleturnSuccessCallBack(String result, String checkresult);

    void singleturnFailCallBack(String message, String checkresult);
}
