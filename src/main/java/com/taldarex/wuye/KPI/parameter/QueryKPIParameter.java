/*
 * Holds an object key, a type and a description for one request; buildExterParameter copies all
 * three into the inherited mMap under PkObj, Type and Description and returns it.
 */
package com.taldarex.wuye.KPI.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class QueryKPIParameter extends NewBaseParameter {

    private String PkObj;
    private String Type;
    private String Description;

    /**
     * Values are stored exactly as given, with no check for null or empty text.
     */
    public QueryKPIParameter(String pkObj, String type, String description) {
        PkObj = pkObj;
        Type = type;
        Description = description;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        mMap.put("PkObj",new ApiParamMap.ParamData(PkObj));
        mMap.put("Type",new ApiParamMap.ParamData(Type));
        mMap.put("Description",new ApiParamMap.ParamData(Description));
        return mMap;
    }

}
