/*
 * Builds the request fields for a WeChat payment of an order. The constructor stores the order id,
 * amount, description, payment way and project key. buildExterParameter writes these values, plus
 * a fixed check value, into the inherited mMap.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class WeChatPayParameter extends NewBaseParameter {


    /**
     * Every instance sends this same value as the check field, next to the order data.
     */
    private String check = "YOUR_CHECK_KEY";
    private String orderId;
    private String amount;
    private String body;
    private String payway;
    private String pk_project;
    public WeChatPayParameter(String orderId, String amount, String body, String payway,String pk_project) {
        this.orderId = orderId;
        this.amount = amount;
        this.body = body;
        this.payway = payway;
        this.pk_project = pk_project;
    }
    @Override
    public ApiParamMap buildExterParameter() {
        mMap.put("check", new ApiParamMap.ParamData(check));
        mMap.put("orderId", new ApiParamMap.ParamData(orderId));
        // The amount goes out exactly as the caller passed it, with no formatting or parsing here.
        mMap.put("amount", new ApiParamMap.ParamData(amount));
        mMap.put("body", new ApiParamMap.ParamData(body));
        mMap.put("payway", new ApiParamMap.ParamData(payway));
        mMap.put("pk_project", new ApiParamMap.ParamData(pk_project));
        return mMap;
    }
}
