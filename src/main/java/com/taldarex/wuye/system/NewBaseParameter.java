package com.taldarex.wuye.system;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 公共参数（用户编号、账套）放在 mMap 中，子类向 mMap 追加自己的参数后返回它
 */
public class NewBaseParameter extends ApiParameter {

    /**
     * Filled with the current user when the object is built.
     */
    protected ApiParamMap mMap = new ApiParamMap();

    public NewBaseParameter() {
        mMap.put("userid", new ApiParamMap.ParamData(App.getMyApplication().getUserId_2()));
        mMap.put("accountcode", new ApiParamMap.ParamData(App.getMyApplication().getAccountCode()));
    }

    @Override
    public ApiParamMap buildExterParameter() {
        return mMap;
    }
}
