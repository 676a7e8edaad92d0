/*
 * Builds the request parameters for a query filtered by one type key: the account code and user id
 * are read from the application object at construction, and together with the caller's Pk_type all
 * three are wrapped into a fresh ApiParamMap on each buildExterParameter call.
 */
package com.taldarex.wuye.QueryManager.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class QueryPeopleParameter extends ApiParameter {

    private String AccountCode = App.getMyApplication().getAccountCode();
    private String UserID = App.getMyApplication().getUserId_2();
    private String Pk_type;

    public QueryPeopleParameter(String pk_type) {
        Pk_type = pk_type;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap parameterMap = new ApiParamMap();
        parameterMap.put("AccountCode",new ApiParamMap.ParamData(AccountCode));
        parameterMap.put("UserID",new ApiParamMap.ParamData(UserID));
        parameterMap.put("Pk_type",new ApiParamMap.ParamData(Pk_type));
        return parameterMap;
    }
}
