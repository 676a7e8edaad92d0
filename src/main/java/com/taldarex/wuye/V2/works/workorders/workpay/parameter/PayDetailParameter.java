/*
 * Builds the request fields for a bill's payment detail: the constructor keeps the bill key and
 * entity type, and buildExterParameter copies them into the inherited mMap as billid and billtype.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class PayDetailParameter extends NewBaseParameter {
    private String pk_bill;
    private String entitypeid;
    public PayDetailParameter(String pk_bill,String entitypeid) {
        this.pk_bill = pk_bill;
        this.entitypeid = entitypeid;
    }
    @Override
    public ApiParamMap buildExterParameter() {
        mMap.put("billid", new ApiParamMap.ParamData(pk_bill));
        mMap.put("billtype", new ApiParamMap.ParamData(entitypeid));
        return mMap;
    }
}
