/*
 * Builds the request parameters for listing the equipment on one maintenance task bill. The
 * constructor stores three bill identifiers. Each call to buildExterParameter returns a new
 * ApiParamMap that joins them with the current account code and user id.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 功能描述：查询维修的设备
 */

public class QueryMaintainEquipParameter extends ApiParameter {
    private String pk_maintaskbill;

    private String billsoure;
    private String pk_ran_m;

    public QueryMaintainEquipParameter(String pk_maintaskbill, String billsoure, String pk_ran_m) {
        this.pk_maintaskbill = pk_maintaskbill;
        this.billsoure = billsoure;
        this.pk_ran_m = pk_ran_m;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        // The map is rebuilt on every call, so the account code and user id come from the
        // application object when the request is built, not when this object is created.
        ApiParamMap mParamMap = new ApiParamMap();
        mParamMap.put("AccountCode", new ApiParamMap.ParamData(App.getMyApplication().getAccountCode()));
        mParamMap.put("UserId", new ApiParamMap.ParamData(
                App.getMyApplication().getUserId_2()));
        mParamMap.put("pk_maintaskbill", new ApiParamMap.ParamData(
                pk_maintaskbill));
        mParamMap.put("billsoure", new ApiParamMap.ParamData(billsoure));
        mParamMap.put("pk_ran_m", new ApiParamMap.ParamData(pk_ran_m));
        return mParamMap;
    }

}
