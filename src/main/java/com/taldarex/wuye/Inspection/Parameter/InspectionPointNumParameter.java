/*
 * Builds a three-key request map. AccountCode and UserID come from App when the object is created,
 * and ModuleName is whatever the caller passes.
 */
package com.taldarex.wuye.Inspection.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 待分派巡检点
 */

public class InspectionPointNumParameter extends ApiParameter {

    private String accountCode = App.getMyApplication().getAccountCode();
    private String userid = App.getMyApplication().getUserId_2();
    private String ModuleName;

    public InspectionPointNumParameter(String moduleName) {
        ModuleName = moduleName;
    }

    @Override
    public ApiParamMap buildExterParameter() {

        ApiParamMap map = new ApiParamMap();
        // The map keys, not the field names, set the parameter names, and they are capitalized
        // here even though the fields are not.
        map.put("AccountCode", new ApiParamMap.ParamData(accountCode));
        map.put("UserID", new ApiParamMap.ParamData(userid));
        map.put("ModuleName", new ApiParamMap.ParamData(ModuleName));
        return map;
    }

}
