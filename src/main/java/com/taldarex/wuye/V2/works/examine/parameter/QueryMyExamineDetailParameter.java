/*
 * Carries the pk_frequence of one examine record. buildExterParameter puts it into the inherited
 * request map, which QueryMyExamineDetailManager turns into the request string for the detail
 * query.
 */
package com.taldarex.wuye.V2.works.examine.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class QueryMyExamineDetailParameter extends NewBaseParameter {
    private String pk_frequence;
    public QueryMyExamineDetailParameter(String pk_frequence) {
        this.pk_frequence=pk_frequence;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        mMap.put("pk_frequence", new ApiParamMap.ParamData(pk_frequence));
        return mMap;
    }
}
