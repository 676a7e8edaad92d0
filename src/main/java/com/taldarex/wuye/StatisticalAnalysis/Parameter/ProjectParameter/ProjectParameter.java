/*
 * Supplies accountcode, user_id, pk_project and period for a request; the period and project key
 * come from the caller and the other two from the app session.
 */
package com.taldarex.wuye.StatisticalAnalysis.Parameter.ProjectParameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class ProjectParameter extends ApiParameter{
    /**
     * These are captured when the object is created, so build a new instance after the account or
     * user changes.
     */
    private String accountCode = App.getMyApplication().getAccountCode();
    private String userId = App.getMyApplication().getUserId_2();
    private String pkProject;
    private String period;
    public ProjectParameter(String period,String pkProject){
        this.pkProject=pkProject;
        this.period=period;
    }
    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("accountcode",new ApiParamMap.ParamData(accountCode));
        map.put("user_id",new ApiParamMap.ParamData(userId));
        map.put("pk_project",new ApiParamMap.ParamData(pkProject));
        map.put("period",new ApiParamMap.ParamData(period));
        return map;
    }
}
