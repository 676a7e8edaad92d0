/*
 * Carries the project key, page and page size for one yearly-plan request. buildExterParameter
 * adds the current account code and user ID to form the map that MaintainYearPlanManager sends.
 */
package com.taldarex.wuye.MaintainWork.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class MaintainYearPlanParameter extends ApiParameter {

	/**
	 * These have no defaults. The constructor sets all three, and whatever it receives, null
	 * included, goes into the map unchanged.
	 */
	private String PkProject ;
	private String Page ;
	private String PageSize ;
	private String AccountCode = App.getMyApplication().getAccountCode();
	private String UserID = App.getMyApplication().getUserId_2();

	public MaintainYearPlanParameter(String pkProject, String page, String pageSize) {
		this.PkProject = pkProject;
		this.Page= page;
		this.PageSize=pageSize;
	}


	@Override
	public ApiParamMap buildExterParameter() {
		ApiParamMap map = new ApiParamMap();
		map.put("AccountCode", new ApiParamMap.ParamData(AccountCode));
		map.put("UserID", new ApiParamMap.ParamData(UserID));
		map.put("PkProject", new ApiParamMap.ParamData(PkProject));
		map.put("Page", new ApiParamMap.ParamData(Page));
		map.put("PageSize", new ApiParamMap.ParamData(PageSize));
		return map;
	}
}
