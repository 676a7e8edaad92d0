/*
 * Carries a house key and an operation type as strings and adds them under PkHouse and
 * OperationalType to the inherited mMap, which buildExterParameter then returns as the request's
 * extra parameters.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

/**
 *
 *  请求房间是否允许验房的参数
 */

public class HouseIsApprovedParameter extends NewBaseParameter {

    private String pkHouse;
    private String operationalType;


    public HouseIsApprovedParameter(String pkHouse, String operationalType) {
        this.pkHouse = pkHouse;
        this.operationalType = operationalType;
    }

    @Override
    public ApiParamMap buildExterParameter() {

        mMap.put("PkHouse", new ApiParamMap.ParamData(pkHouse));
        mMap.put("OperationalType", new ApiParamMap.ParamData(operationalType));
        return mMap;
    }
}
