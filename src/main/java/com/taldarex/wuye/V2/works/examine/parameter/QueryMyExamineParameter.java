/*
 * Carries the four filters of the my-examine list query: state, period and the begin and end
 * dates. buildExterParameter copies them into the inherited request map under matching keys, and
 * QueryMyExamineManager reads the result through getRequestString.
 */
package com.taldarex.wuye.V2.works.examine.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class QueryMyExamineParameter extends NewBaseParameter {


    private String state;
    private String period;
    private String querybegindate;
    private String queryenddate;

    public QueryMyExamineParameter(String state, String period, String querybegindate, String queryenddate) {
        this.state = state;
        this.period = period;
        this.querybegindate = querybegindate;
        this.queryenddate = queryenddate;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        // All four entries are put every time; no value is checked, trimmed or skipped here.
        mMap.put("state",new ApiParamMap.ParamData(state));
        mMap.put("period",new ApiParamMap.ParamData(period));
        mMap.put("querybegindate",new ApiParamMap.ParamData(querybegindate));
        mMap.put("queryenddate",new ApiParamMap.ParamData(queryenddate));
        return mMap;
    }
}
