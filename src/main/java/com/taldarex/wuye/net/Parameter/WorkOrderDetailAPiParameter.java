/*
 * Supplies the parameters for fetching one bill's details. The account code and user id are read
 * from the application object at construction, and the caller gives the bill key and entity type.
 * All four values are written to a new ApiParamMap when buildExterParameter runs.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 获取报修单详情api参数
 * */

public class WorkOrderDetailAPiParameter extends ApiParameter {

    private String accountcode=App.getMyApplication().getAccountCode();
    private String userid=App.getMyApplication().getUserId_2();
    private String pk_bill;
    private String entitytypeid;

    public WorkOrderDetailAPiParameter(String pk_bill, String entitytypeid) {
        this.pk_bill = pk_bill;
        this.entitytypeid = entitytypeid;
    }



    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap par=new ApiParamMap();
        par.put("accountcode",new ApiParamMap.ParamData(accountcode));
        par.put("userid",new ApiParamMap.ParamData(userid));
        par.put("pk_bill",new ApiParamMap.ParamData(pk_bill));
        par.put("entitytypeid",new ApiParamMap.ParamData(entitytypeid));
        return par;
    }
}
