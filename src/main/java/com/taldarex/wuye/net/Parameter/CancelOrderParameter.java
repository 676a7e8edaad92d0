/*
 * Carries a maintenance id and a cancellation reason and writes them into the map it inherits from
 * NewBaseParameter.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

/**
 *任务取消
 */
public class CancelOrderParameter extends NewBaseParameter{
    private String mMaintainid;
    private String mReason;

    public CancelOrderParameter(String maintainid, String reason) {
        mMaintainid = maintainid;
        mReason = reason;

    }

    @Override
    public ApiParamMap buildExterParameter() {
        // Unlike the other builders, the entries go into the inherited mMap rather than a new
        // ApiParamMap, so each call adds to and returns that one object.
        mMap.put("maintainid", new ApiParamMap.ParamData(mMaintainid));
        mMap.put("reason", new ApiParamMap.ParamData(mReason));
        return mMap;
    }

}
