/*
 * Two callbacks split a successful submission from a failed one, both passing checkresult.
 */
package com.taldarex.wuye.Interface;

/**
 * 抢单 / 派单提交结果回调（参数为提交的处理结果）
 */
public interface WorkOrderManagerInterface {

    void callBackSuccess(String checkresult);

    void callBackFail(String checkresult);
}
