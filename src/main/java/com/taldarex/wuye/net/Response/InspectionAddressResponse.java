/*
 * Passes the raw response to ResponseData, then decodes that same JSON with the shared Gson from
 * GsonUtils into the public InspectionAddressInfo field that callers read.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Inspection.Bean.InspectionAddressInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseData;

public class InspectionAddressResponse extends ResponseData {
    public InspectionAddressInfo inspectionAddressInfo;

    public InspectionAddressResponse(String response) {
        super(response);
        Gson gson = GsonUtils.getGsson();
        inspectionAddressInfo = gson.fromJson(response, InspectionAddressInfo.class);
    }
}
