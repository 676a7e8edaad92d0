/*
 * Carries the inspection type for an inspection-address request and emits it with the account code
 * and user ID under lowercase keys.
 */
package com.taldarex.wuye.Inspection.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 巡检地址
 */
public class CommonInspectionAddressParameter extends ApiParameter {

    private String accountcode;
    private String userid;
    private String xjtype;

    public CommonInspectionAddressParameter(String xjtype) {
        this.xjtype = xjtype;
        // Both identity values are captured here, once per object, not when the map is built.
        this.accountcode = App.getMyApplication().getAccountCode();
        this.userid = App.getMyApplication().getUserId_2();
    }

    @Override
    public ApiParamMap buildExterParameter() {

        ApiParamMap map = new ApiParamMap();
        map.put("accountcode", new ApiParamMap.ParamData(accountcode));
        map.put("userid", new ApiParamMap.ParamData(userid));
        map.put("xjtype", new ApiParamMap.ParamData(xjtype));


        return map;
    }
}
