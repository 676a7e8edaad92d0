/*
 * Builds the parameter map for a request about one approval record: account code and user id come
 * from the application object at construction, and the approval key is supplied by the caller.
 */
package com.taldarex.wuye.V2.works.myapprove.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class MoreApproveParameter extends ApiParameter {
	private String accountCode= App.getMyApplication().getAccountCode();
	private String userId=App.getMyApplication().getUserId_2();
	private String pk_approval;

	public MoreApproveParameter(String pk_approval) {
		this.pk_approval = pk_approval;
	}

	@Override
	public ApiParamMap buildExterParameter() {
		ApiParamMap params=new ApiParamMap();
		params.put("AccountCode", new ApiParamMap.ParamData(accountCode));
		params.put("UserID", new ApiParamMap.ParamData(userId));
		params.put("Pk_approval", new ApiParamMap.ParamData(pk_approval));
		return params;
	}
}
