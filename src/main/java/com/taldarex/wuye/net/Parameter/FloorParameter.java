/*
 * Sends a user id, a barcode and a processing state, together with the account code of the current
 * App session.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class FloorParameter extends ApiParameter{
    String userid;
    String barcode;
    String prstate;
    /**
     * Field initializers run during construction before the constructor body, so the account code
     * is taken from App when the object is created, not when the map is built.
     */
    String accountcode= App.getMyApplication().getAccountCode();

    public FloorParameter(String userid, String barcode, String prstate) {
        this.userid = userid;
        this.barcode = barcode;
        this.prstate = prstate;

    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("userid", new ApiParamMap.ParamData(userid));
        paramMap.put("accountcode", new ApiParamMap.ParamData(accountcode));
        paramMap.put("barcode", new ApiParamMap.ParamData(barcode));
        paramMap.put("prstate", new ApiParamMap.ParamData(prstate));
        return paramMap;
    }
}
