/*
 * Builds the request parameters for grabbing or dispatching one maintenance bill equipment entry.
 * It stores the entry key, an operation type and a staff key. buildExterParameter sends these
 * three values with the current account code and user id.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 功能描述：维修单抢单，派单
 */

public class QueryMaintainRobOrDispatchBillParameter extends ApiParameter {
    private String pk_maintaskbillequis;
    private String type;
    private String pk_staff;

    public QueryMaintainRobOrDispatchBillParameter(String pk_maintaskbillequis, String type, String pk_staff) {
        this.pk_maintaskbillequis = pk_maintaskbillequis;
        this.type = type;
        this.pk_staff = pk_staff;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap mParamMap = new ApiParamMap();
        mParamMap.put("AccountCode", new ApiParamMap.ParamData(App.getMyApplication().getAccountCode()));
        mParamMap.put("UserId", new ApiParamMap.ParamData(
                App.getMyApplication().getUserId_2()));
        mParamMap.put("pk_maintaskbillequis", new ApiParamMap.ParamData(
                pk_maintaskbillequis));
        // type and pk_staff go into the map unchanged. This class does not check which values are
        // allowed, and null values are put in as they are.
        mParamMap.put("type", new ApiParamMap.ParamData(type));
        mParamMap.put("pk_staff", new ApiParamMap.ParamData(pk_staff));
        return mParamMap;
    }
}
