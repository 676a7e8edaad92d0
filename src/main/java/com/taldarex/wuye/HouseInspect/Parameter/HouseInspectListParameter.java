/*
 * Holds a state filter and paging values as strings and, when the request is built, adds them to
 * the inherited mMap under State, page and pageSize, returning that same map as the extra
 * parameters.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class HouseInspectListParameter extends NewBaseParameter {

    public HouseInspectListParameter(String mState, String page, String pageSize) {
        this.mState = mState;
        this.page = page;
        this.pageSize = pageSize;
    }

    private String mState;
    private String page;
    private String pageSize;

    @Override
    public ApiParamMap buildExterParameter() {

        mMap.put("State", new ApiParamMap.ParamData(mState));
        mMap.put("page", new ApiParamMap.ParamData(page));
        mMap.put("pageSize", new ApiParamMap.ParamData(pageSize));
        return mMap;
    }
}
