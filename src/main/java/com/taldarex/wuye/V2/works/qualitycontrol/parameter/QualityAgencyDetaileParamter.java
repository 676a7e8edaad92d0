/*
 * Wraps the key of one quality redo bill as the single PkQualityRedoBill request parameter, put
 * into the map inherited from NewBaseParameter.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class QualityAgencyDetaileParamter extends NewBaseParameter {

    public QualityAgencyDetaileParamter(String mPkQualityRedoBill) {
        this.mPkQualityRedoBill = mPkQualityRedoBill;
    }

    String mPkQualityRedoBill;

    @Override
    public ApiParamMap buildExterParameter() {

        mMap.put("PkQualityRedoBill", new ApiParamMap.ParamData(mPkQualityRedoBill));

        return mMap;
    }
}
