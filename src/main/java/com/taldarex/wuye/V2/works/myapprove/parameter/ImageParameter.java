/*
 * Builds a request parameter map holding only the account code, which is read from the application
 * object when the instance is created.
 */
package com.taldarex.wuye.V2.works.myapprove.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class ImageParameter extends ApiParameter{
	private String AccountCode = App.getMyApplication().getAccountCode();

	@Override
	public ApiParamMap buildExterParameter() {
		ApiParamMap param = new ApiParamMap();
		param.put("AccountCode", new ApiParamMap.ParamData(AccountCode));
		return param;
	}
}
