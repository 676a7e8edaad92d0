/*
 * Serializes a whole PostInspectionParameter with Gson into the single infos value. Because plans
 * is already a JSON string, it is nested inside infos as a string value, not as an array.
 */
package com.taldarex.wuye.Inspection.Parameter;

import com.google.gson.Gson;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class PostInspectionInfosParameter extends ApiParameter {

    private String infos;

    public PostInspectionInfosParameter(PostInspectionParameter parameter) {

        this.infos = new Gson().toJson(parameter);
    }

    @Override
    public ApiParamMap buildExterParameter() {

        ApiParamMap map = new ApiParamMap();
        map.put("infos", new ApiParamMap.ParamData(infos));

        return map;
    }
}
