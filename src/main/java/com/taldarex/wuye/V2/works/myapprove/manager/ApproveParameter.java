/*
 * Carries the fields of an approve or reject request and turns them into a named parameter map for
 * ApiParameter.
 */
package com.taldarex.wuye.V2.works.myapprove.manager;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 同意或不同意管理类的参数
 *
 */
public class ApproveParameter extends ApiParameter{

    private String accountCode, userId, pk_approval, apprType, operType, opinions;

    /**
     * Account code and user ID are captured from the application at construction, so a login
     * change afterwards does not alter an already built parameter.
     */
    public ApproveParameter(String pk_approval, String apprType, String operType, String opinions) {
        this.accountCode = App.getMyApplication().getAccountCode();
        this.userId = App.getMyApplication().getUserId_2();
        this.pk_approval = pk_approval;
        this.apprType = apprType;
        this.operType = operType;
        this.opinions = opinions;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        // Key spelling and case are exactly what is sent, so renaming a key changes the request.
        ApiParamMap map = new ApiParamMap();
        map.put("AccountCode", new ApiParamMap.ParamData(accountCode));
        map.put("UserID", new ApiParamMap.ParamData(userId));
        map.put("Pk_approval", new ApiParamMap.ParamData(pk_approval));
        map.put("ApprType", new ApiParamMap.ParamData(apprType));
        map.put("OperType", new ApiParamMap.ParamData(operType));
        map.put("Opinions", new ApiParamMap.ParamData(opinions));
        return map;
    }
}
