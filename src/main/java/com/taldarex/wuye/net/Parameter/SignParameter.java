/*
 * Carries a signing record: the caller supplies user id, address, xposition, yposition and
 * signtype, and the account code is read from App when the object is built. All six values are
 * passed through unchanged as strings into a new map.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class SignParameter extends ApiParameter {
    String userid ;
    String address ;
    String xposition ;
    String yposition ;
    String signtype 	;
    /**
     * Initialized from App before the constructor body runs, unlike the user id, which the caller
     * provides.
     */
    String accountcode= App.getMyApplication().getAccountCode();
    public SignParameter(String userid, String address, String xposition, String yposition, String signtype) {
        this.userid = userid;
        this.address = address;
        this.xposition = xposition;
        this.yposition = yposition;
        this.signtype = signtype;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("userid", new ApiParamMap.ParamData(userid));
        paramMap.put("accountcode", new ApiParamMap.ParamData(accountcode));
        paramMap.put("address", new ApiParamMap.ParamData(address));
        paramMap.put("xposition", new ApiParamMap.ParamData(xposition));
        paramMap.put("yposition", new ApiParamMap.ParamData(yposition));
        paramMap.put("signtype", new ApiParamMap.ParamData(signtype));
        return paramMap;
    }
}
