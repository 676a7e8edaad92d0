/*
 * Passes the response text to ResponseData, then has the shared Gson from GsonUtils build a
 * WarrantyTypeListBean from the same JSON and store it in a public field.
 */
package com.taldarex.wuye.net.Response;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.WarrantyTypeListBean;
import com.taldarex.wuye.net.ResponseData;

public class WarryantyTypeResponse extends ResponseData {
    public WarrantyTypeListBean warrantyTypeListBean;
    public WarryantyTypeResponse(String response){
        super(response);
        Gson gson = GsonUtils.getGsson();
        warrantyTypeListBean = gson.fromJson(response, WarrantyTypeListBean.class);

    }
}
