/*
 * Carries one bill key and, when the request is built, adds it under Pk_bill to the inherited mMap
 * and returns that map.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class RecheckOrderSubmitParameter extends NewBaseParameter {

    public RecheckOrderSubmitParameter(String Pk_bill) {
        this.Pk_bill = Pk_bill;
    }

    private String Pk_bill;

    @Override
    public ApiParamMap buildExterParameter() {

        mMap.put("Pk_bill", new ApiParamMap.ParamData(Pk_bill));
        return mMap;
    }
}
