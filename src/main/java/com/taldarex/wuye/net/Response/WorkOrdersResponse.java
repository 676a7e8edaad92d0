/*
 * Lets ResponseData process the response first, then parses the same JSON with the shared Gson
 * into the public WorkOrdersListInfo field.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.WorkOrdersListInfo;
import com.taldarex.wuye.net.ResponseData;

public class WorkOrdersResponse extends ResponseData {

    public WorkOrdersListInfo workOrdersListInfo;

    public WorkOrdersResponse(String response) {
        super(response);
        Gson gson = GsonUtils.getGsson();
        workOrdersListInfo = gson.fromJson(response, WorkOrdersListInfo.class);
    }
}
