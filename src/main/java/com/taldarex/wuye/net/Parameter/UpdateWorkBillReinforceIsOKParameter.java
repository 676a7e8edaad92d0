/*
 * Confirms completion of a reinforcement work bill by sending the session user id and account code
 * with the bill key, entity type id and a check result.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 确认完成加固工单
 */
public class UpdateWorkBillReinforceIsOKParameter extends ApiParameter{
    /**
     * Both values are captured from App when the object is constructed, before the constructor
     * assigns the caller's three values.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String accountcode = App.getMyApplication().getAccountCode();
    private String pk_bill;
    private String entitytypeid;
    private String checkresult;

    public UpdateWorkBillReinforceIsOKParameter(String pk_bill, String entitytypeid, String checkresult) {
        this.pk_bill = pk_bill;
        this.entitytypeid = entitytypeid;
        this.checkresult = checkresult;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("accountcode",new ApiParamMap.ParamData(accountcode));
        map.put("userid",new ApiParamMap.ParamData(userid));

        map.put("pk_bill",new ApiParamMap.ParamData(pk_bill));
        map.put("entitytypeid",new ApiParamMap.ParamData(entitytypeid));

        // checkresult is forwarded as the caller's string without validation.
        map.put("checkresult",new ApiParamMap.ParamData(checkresult));
        return map;
    }
}
