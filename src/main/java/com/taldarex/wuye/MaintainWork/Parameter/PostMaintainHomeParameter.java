/*
 * Parameters for the maintenance home-page request: a single project key, plus the account code
 * and user ID captured from the application object when the object is created.
 */
package com.taldarex.wuye.MaintainWork.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class PostMaintainHomeParameter extends ApiParameter {

	private String PkProject = "";
	private String AccountCode = App.getMyApplication().getAccountCode();
	private String UserID = App.getMyApplication().getUserId_2();

	/**
	 * The constructor always replaces the empty-string default, so PkProject is exactly the
	 * caller's value.
	 */
	public PostMaintainHomeParameter(String pkProject) {
		this.PkProject = pkProject;
	}


	@Override
	public ApiParamMap buildExterParameter() {
		ApiParamMap map = new ApiParamMap();
		map.put("AccountCode", new ApiParamMap.ParamData(AccountCode));
		map.put("UserID", new ApiParamMap.ParamData(UserID));
		map.put("PkProject", new ApiParamMap.ParamData(PkProject));
		return map;
	}
}
