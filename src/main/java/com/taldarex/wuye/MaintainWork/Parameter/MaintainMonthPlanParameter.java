/*
 * Holds the project key, page and page size for one monthly-plan request. Together with the
 * current account code and user ID, they become the key/value map sent to the server.
 */
package com.taldarex.wuye.MaintainWork.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class MaintainMonthPlanParameter extends ApiParameter {

	private String PkProject = "";
	private String Page = "";
	private String PageSize = "";
	/**
	 * Read from the application object when this parameter object is constructed, so the value
	 * stays fixed for the life of the object.
	 */
	private String AccountCode = App.getMyApplication().getAccountCode();
	private String UserID = App.getMyApplication().getUserId_2();

	/**
	 * Every argument replaces its empty-string default, so a null argument goes to ParamData as
	 * null.
	 */
	public MaintainMonthPlanParameter(String pkProject, String page, String pageSize) {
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
