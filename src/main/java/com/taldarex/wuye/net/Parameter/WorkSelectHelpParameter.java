/*
 * Collects the values for choosing helpers on a work bill: the proportion, the bill key and type,
 * and the target person keys. It adds the account code and user id captured from the application
 * object at construction, and buildExterParameter sends all six.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 选择帮助人
 * */

public class WorkSelectHelpParameter extends ApiParameter{

    String accountcode = App.getMyApplication().getAccountCode();
    String userid = App.getMyApplication().getUserId_2();
    String proportion;
    String pk_bill;
    String entitytypeid;
    /**
     * Passed through as a single string; how several person keys are joined inside it is left to
     * the caller.
     */
    String to_pk_psns;

    public WorkSelectHelpParameter(String proportion, String pk_bill, String entitytypeid, String to_pk_psns) {
        this.proportion = proportion;
        this.pk_bill = pk_bill;
        this.entitytypeid = entitytypeid;
        this.to_pk_psns = to_pk_psns;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap par = new ApiParamMap();
        par.put("userid",new ApiParamMap.ParamData(userid));
        par.put("accountcode",new ApiParamMap.ParamData(accountcode));
        par.put("proportion",new ApiParamMap.ParamData(proportion));
        par.put("pk_bill",new ApiParamMap.ParamData(pk_bill));
        par.put("entitytypeid",new ApiParamMap.ParamData(entitytypeid));
        par.put("to_pk_psns",new ApiParamMap.ParamData(to_pk_psns));
        return par;
    }
}
