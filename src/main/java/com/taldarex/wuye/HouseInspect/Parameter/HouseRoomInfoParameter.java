/*
 * Wraps one house key and, in buildExterParameter, puts it into the inherited mMap under PkHouse
 * and returns that map as the request's extra parameters.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class HouseRoomInfoParameter extends NewBaseParameter {

    public HouseRoomInfoParameter(String pkHouse) {
        this.pkHouse = pkHouse;
    }

    private String pkHouse;

    @Override
    public ApiParamMap buildExterParameter() {

        mMap.put("PkHouse", new ApiParamMap.ParamData(pkHouse));
        return mMap;
    }
}
