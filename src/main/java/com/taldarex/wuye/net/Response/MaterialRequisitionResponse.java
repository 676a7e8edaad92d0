/*
 * Hands the response string to ResponseData, then uses the shared Gson from GsonUtils to turn the
 * same JSON into the public MaterialRequisitionInfo field.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.MaterialRequisitionInfo;
import com.taldarex.wuye.net.ResponseData;

public class MaterialRequisitionResponse extends ResponseData{
    public MaterialRequisitionInfo materialRequisitionInfo;
    public MaterialRequisitionResponse(String response){
        super(response);
        Gson gson = GsonUtils.getGsson();
        materialRequisitionInfo = gson.fromJson(response, MaterialRequisitionInfo.class);
    }
}
