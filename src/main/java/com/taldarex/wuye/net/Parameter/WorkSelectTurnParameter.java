/*
 * Builds the parameters for naming a target person on a work bill. The caller gives the bill key,
 * its entity type and the target person key, and the account code and user id are captured from
 * the application object at construction. buildExterParameter writes all five values into a new
 * ApiParamMap.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 选择抢单人
 * */

public class WorkSelectTurnParameter extends ApiParameter {

    String accountcode = App.getMyApplication().getAccountCode();
    String userid = App.getMyApplication().getUserId_2();
    String pk_bill;
    String entitytypeid;
    String to_pk_psn;

    public WorkSelectTurnParameter(String pk_bill, String entitytypeid, String to_pk_psn) {
        this.pk_bill = pk_bill;
        this.entitytypeid = entitytypeid;
        this.to_pk_psn = to_pk_psn;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap par = new ApiParamMap();
        par.put("userid",new ApiParamMap.ParamData(userid));
        par.put("accountcode",new ApiParamMap.ParamData(accountcode));
        par.put("pk_bill",new ApiParamMap.ParamData(pk_bill));
        par.put("entitytypeid",new ApiParamMap.ParamData(entitytypeid));
        par.put("to_pk_psn",new ApiParamMap.ParamData(to_pk_psn));
        return par;
    }
}
