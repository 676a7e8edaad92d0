/*
 * Builds the request parameters for answering a bill transfer. The caller supplies the bill key,
 * its entity type and the check result. The account code and user id are read from the application
 * object when the instance is created. buildExterParameter then copies all five values into a new
 * ApiParamMap.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 转单是否收到转单邀约
 * */

public class UpdateWorkBillSingleturnIsOkParameter extends ApiParameter{
    /**
     * Field initializers run before the constructor body, so these values reflect the logged-in
     * state when the instance is built, not when the request is sent.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String accountcode = App.getMyApplication().getAccountCode();
    private String pk_bill;
    private String entitytypeid;
    private String checkresult;

    public UpdateWorkBillSingleturnIsOkParameter(String pk_bill, String entitytypeid, String checkresult) {
        this.pk_bill = pk_bill;
        this.entitytypeid = entitytypeid;
        this.checkresult = checkresult;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap par = new ApiParamMap();
        par.put("accountcode",new ApiParamMap.ParamData(accountcode));
        par.put("userid",new ApiParamMap.ParamData(userid));
        par.put("pk_bill",new ApiParamMap.ParamData(pk_bill));
        par.put("entitytypeid",new ApiParamMap.ParamData(entitytypeid));
        par.put("checkresult",new ApiParamMap.ParamData(checkresult));
        return par;
    }
}
