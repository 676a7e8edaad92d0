/*
 * Wraps a single DoingPks value. buildExterParameter adds it to the inherited request map under
 * the key DoingPks and returns that map.
 */
package com.taldarex.wuye.V2.works.examine.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class ExamineWcParameter extends NewBaseParameter {

    private String DoingPks;

    public ExamineWcParameter(String doingPks) {
        DoingPks = doingPks;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        mMap.put("DoingPks", new ApiParamMap.ParamData(DoingPks));
        return mMap;
    }
}
