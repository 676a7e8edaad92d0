/*
 * Stores one house key string and, when buildExterParameter is called, adds it under PkHouse to
 * the inherited mMap and returns that map.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class HouseWaitCheckParameter extends NewBaseParameter {

    public HouseWaitCheckParameter(String pkHouse) {
        this.pkHouse = pkHouse;
    }

    private String pkHouse;

    @Override
    public ApiParamMap buildExterParameter() {

        mMap.put("PkHouse", new ApiParamMap.ParamData(pkHouse));
        return mMap;
    }
}
