/*
 * Builds the extra parameters for a list filtered by house and state, putting the house key under
 * Pk_house and the state under State in the inherited mMap.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class RecheckFormListParameter extends NewBaseParameter {

    public RecheckFormListParameter(String mPkHouse, String mState) {
        this.mPkHouse = mPkHouse;
        this.mState = mState;
    }

     private String mPkHouse;
     private String mState;

    @Override
    public ApiParamMap buildExterParameter() {

        // The key is Pk_house with an underscore, unlike the PkHouse key sent by the other house
        // parameters in this package.
        mMap.put("Pk_house", new ApiParamMap.ParamData(mPkHouse));
        mMap.put("State", new ApiParamMap.ParamData(mState));
        return mMap;
    }
}
