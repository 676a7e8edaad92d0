/*
 * Builds the four request fields accountcode, user_id, pk_project and period from a period, a
 * project key, and the current app session's account code and user id.
 */
package com.taldarex.wuye.StatisticalAnalysis.Parameter.PersonalParameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class SingleParameter extends ApiParameter{
    /**
     * These are read once when the object is created, before the constructor body runs, so an
     * object built before a session change keeps the old values.
     */
    private String accountCode = App.getMyApplication().getAccountCode();
    private String userId = App.getMyApplication().getUserId_2();
    private String projectPk="";
    private String period;
    public SingleParameter(String period,String projectPk){
        this.projectPk = projectPk;
        this.period = period;
    }
    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("accountcode",new ApiParamMap.ParamData(accountCode));
        apiParamMap.put("user_id",new ApiParamMap.ParamData(userId));
        apiParamMap.put("pk_project",new ApiParamMap.ParamData(projectPk));
        apiParamMap.put("period",new ApiParamMap.ParamData(period));
        return apiParamMap;
    }
}
