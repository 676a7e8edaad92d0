/*
 * Holds a DoingPks value and a begin and end query date. When buildExterParameter runs, it adds
 * each one to the inherited request map under the key the server expects.
 */
package com.taldarex.wuye.V2.works.examine.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class ExamineAdditionalParameter extends NewBaseParameter {

    private String DoingPks;
    private String querybegindate;
    private String queryenddate;

    public ExamineAdditionalParameter(String doingPks, String querybegindate, String queryenddate) {
        DoingPks = doingPks;
        this.querybegindate = querybegindate;
        this.queryenddate = queryenddate;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        // These key strings, including their letter case, are what goes on the wire. Renaming the
        // fields leaves the keys unchanged.
        mMap.put("DoingPks", new ApiParamMap.ParamData(DoingPks));
        mMap.put("querybegindate", new ApiParamMap.ParamData(querybegindate));
        mMap.put("queryenddate", new ApiParamMap.ParamData(queryenddate));
        return mMap;
    }
}
