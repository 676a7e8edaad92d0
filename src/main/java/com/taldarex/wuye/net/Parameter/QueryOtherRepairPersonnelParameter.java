/*
 * Requests the other repair personnel on a bill. The account code comes from App at construction,
 * and the bill key, entity type id and business type come from the caller. Together they produce
 * four map entries, with no user id among them.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 *任务其他维修人员参数
 */
public class QueryOtherRepairPersonnelParameter extends ApiParameter {
    private String accountcode = App.getMyApplication().getAccountCode();
    private String pk_bill;
    private String entitytypeid;
    private String busitype;

    public QueryOtherRepairPersonnelParameter(String pk_bill, String entitytypeid, String busitype) {
        this.pk_bill = pk_bill;
        this.entitytypeid = entitytypeid;
        this.busitype = busitype;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("accountcode",new ApiParamMap.ParamData(accountcode));
        map.put("pk_bill",new ApiParamMap.ParamData(pk_bill));
        map.put("entitytypeid",new ApiParamMap.ParamData(entitytypeid));
        map.put("busitype",new ApiParamMap.ParamData(busitype));
        return map;
    }
}
