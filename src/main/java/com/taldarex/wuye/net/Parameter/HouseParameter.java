/*
 * Pairs a caller-supplied user id with the session account code, which is captured at
 * construction, as the two entries of a house request.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class HouseParameter extends ApiParameter {
    String userid;
    String accountcode=App.getMyApplication().getAccountCode();

    public HouseParameter(String userid) {
        this.userid = userid;
    }
    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("userid",new ApiParamMap.ParamData(userid));
        paramMap.put("accountcode", new ApiParamMap.ParamData(accountcode));

        return paramMap;
    }
}
