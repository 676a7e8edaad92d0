/*
 * Gives the response string to ResponseData, then parses it again with the shared Gson into an
 * InventoryInfo stored in the public info field.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.InventoryInfo;
import com.taldarex.wuye.net.ResponseData;

public class InventoryResponse extends ResponseData{
    public InventoryInfo info;
    public InventoryResponse(String response){
        super(response);
        Gson gson = GsonUtils.getGsson();
        info = gson.fromJson(response, InventoryInfo.class);
    }
}
