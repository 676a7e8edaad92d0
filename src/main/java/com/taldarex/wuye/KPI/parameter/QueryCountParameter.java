/*
 * Carries an object key and a type as request parameters: buildExterParameter writes both into the
 * inherited mMap under the keys PkObj and Type and returns that map.
 */
package com.taldarex.wuye.KPI.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

/**
 * 类描述：查询次数参数
 */
public class QueryCountParameter extends NewBaseParameter {

    private String PkObj;
    private String Type;

    public QueryCountParameter(String pkObj,String type) {
        PkObj = pkObj;
        Type = type;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        mMap.put("PkObj",new ApiParamMap.ParamData(PkObj));
        mMap.put("Type",new ApiParamMap.ParamData(Type));
        return mMap;
    }

}
