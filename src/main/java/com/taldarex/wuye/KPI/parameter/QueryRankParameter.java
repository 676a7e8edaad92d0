/*
 * Builds request parameters for a ranking query: an object key and a type from the caller, plus a
 * page operator fixed to "firstpage", all written into the inherited mMap by buildExterParameter.
 */
package com.taldarex.wuye.KPI.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class QueryRankParameter extends NewBaseParameter {

    private String PkObj;
    private String Type;
    private String pageOprator;

    public QueryRankParameter(String pkObj,String type) {
        PkObj = pkObj;
        Type = type;
        pageOprator = "firstpage";
    }

    @Override
    public ApiParamMap buildExterParameter() {
        mMap.put("PkObj",new ApiParamMap.ParamData(PkObj));
        mMap.put("Type",new ApiParamMap.ParamData(Type));
        mMap.put("pageOprator",new ApiParamMap.ParamData(pageOprator));
        return mMap;
    }

}
