/*
 * Gives the raw response to ResponseData, then maps the same JSON with the shared Gson onto the
 * public WorkOrderDetailInfo field that callers read.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.WorkOrderDetailInfo;
import com.taldarex.wuye.net.ResponseData;

public class WorkOrderDetailResponse extends ResponseData {
    public WorkOrderDetailInfo workOrderDetailInfo;

    public WorkOrderDetailResponse(String response) {
        super(response);
        Gson gson = GsonUtils.getGsson();
        workOrderDetailInfo = gson.fromJson(response, WorkOrderDetailInfo.class);
    }
}
