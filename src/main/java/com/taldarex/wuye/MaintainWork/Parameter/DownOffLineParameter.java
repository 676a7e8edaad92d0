/*
 * Builds the request parameters for the offline maintenance-task download: the account code and
 * user ID, both read from the application object, are sent as AccountCode and UserID.
 */
package com.taldarex.wuye.MaintainWork.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class DownOffLineParameter extends ApiParameter {
	private String AccountCode = App.getMyApplication().getAccountCode();
	private String UserID = App.getMyApplication().getUserId_2();
	@Override
	public ApiParamMap buildExterParameter() {
		ApiParamMap map = new ApiParamMap();
		map.put("AccountCode", new ApiParamMap.ParamData(AccountCode));
		map.put("UserID", new ApiParamMap.ParamData(UserID));
		return map;
	}
}
