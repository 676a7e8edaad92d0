/*
 * Supplies the parameters for updating a work bill. The caller gives the bill key, its entity type
 * and an updateinfo string. The account code and user id are read from the application object when
 * the instance is built.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 工单类型API参数
 * */

public class WorkTypeParameter extends ApiParameter{

    String accountcode = App.getMyApplication().getAccountCode();
    String userid = App.getMyApplication().getUserId_2();
    String pk_bill;
    String entitytypeid;
    String updateinfo;

    public WorkTypeParameter(String pk_bill, String entitytypeid, String updateinfo) {
        this.pk_bill = pk_bill;
        this.entitytypeid = entitytypeid;
        this.updateinfo = updateinfo;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        // Each call creates a new map holding all five keys.
        ApiParamMap par = new ApiParamMap();
        par.put("userid",new ApiParamMap.ParamData(userid));
        par.put("accountcode",new ApiParamMap.ParamData(accountcode));
        par.put("pk_bill",new ApiParamMap.ParamData(pk_bill));
        par.put("entitytypeid",new ApiParamMap.ParamData(entitytypeid));
        par.put("updateinfo",new ApiParamMap.ParamData(updateinfo));
        return par;
    }
}
