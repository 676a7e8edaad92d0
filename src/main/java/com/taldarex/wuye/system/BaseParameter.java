package com.taldarex.wuye.system;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 公共参数
 */
public class BaseParameter extends ApiParameter {
    /**
     * Read once when the object is created, so a later change of user isn't reflected.
     */
    String userid = App.getMyApplication().getCurrentUserId();
    String accountcode = App.getMyApplication().getAccountCode();

    @Override
    public ApiParamMap buildExterParameter() {
        // A new map on every call, so callers may add to it.
        ApiParamMap params = new ApiParamMap();
        params.put("userid", new ApiParamMap.ParamData(userid));
        params.put("accountcode", new ApiParamMap.ParamData(accountcode));
        return params;
    }
}
