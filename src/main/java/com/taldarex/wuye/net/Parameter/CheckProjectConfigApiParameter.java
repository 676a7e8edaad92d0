/*
 * Wraps one customer code into an ApiParamMap under the key "custCode" for a project configuration
 * check; no user or account values are added.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class CheckProjectConfigApiParameter extends ApiParameter{

    String custCode;
    public CheckProjectConfigApiParameter(String custCode) {
        this.custCode = custCode;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("custCode",new ApiParamMap.ParamData(custCode));
        return paramMap;
    }
}
