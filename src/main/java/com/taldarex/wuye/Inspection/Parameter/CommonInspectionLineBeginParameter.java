/*
 * Adds a single key, pk_secuchkline, to the map inherited from NewBaseParameter.
 */
package com.taldarex.wuye.Inspection.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class CommonInspectionLineBeginParameter extends NewBaseParameter {

    private String pk_secuchkline;

    public CommonInspectionLineBeginParameter(String pk_secuchkline) {
        this.pk_secuchkline = pk_secuchkline;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        // Writes into the inherited mMap and returns that same instance rather than a fresh map.
        mMap.put("pk_secuchkline", new ApiParamMap.ParamData(pk_secuchkline));

        return mMap;
    }
}
