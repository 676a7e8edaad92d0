/*
 * Sends a single project key under PkProject in the inherited mMap, which buildExterParameter
 * fills and returns.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class InspectHouseMainParameter extends NewBaseParameter {

    public InspectHouseMainParameter(String mPkProject) {
        this.mPkProject = mPkProject;
    }

    /**
     * The empty default never survives construction, because field initializers run before the
     * constructor body assigns the argument.
     */
    private String mPkProject = "";

    @Override
    public ApiParamMap buildExterParameter() {

        mMap.put("PkProject", new ApiParamMap.ParamData(mPkProject));
        return mMap;
    }
}
