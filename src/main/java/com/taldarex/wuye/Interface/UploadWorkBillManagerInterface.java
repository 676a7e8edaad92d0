/*
 * Success and failure each report, as a string, which upload stage they concern.
 */
package com.taldarex.wuye.Interface;

/**
 * 工单附件上传结果回调（参数为上传阶段）
 */
public interface UploadWorkBillManagerInterface {

    void uploadSuccess(String stage);

    void uploadFail(String stage);
}
