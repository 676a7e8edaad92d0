/*
 * Carries the three values for a stocktake submission and adds them to the base parameter map
 * under keys that match the field names.
 */
package com.taldarex.wuye.V2.works.fixedassets.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class FixedSubmitParameter extends NewBaseParameter {

    private String pk_stocktake;
    private String bussitsEnd;
    private String fds_dDatas;

    public FixedSubmitParameter(String pk_stocktake, String bussitsEnd, String fds_dDatas) {
        this.pk_stocktake = pk_stocktake;
        this.bussitsEnd = bussitsEnd;
        this.fds_dDatas = fds_dDatas;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        mMap.put("pk_stocktake", new ApiParamMap.ParamData(pk_stocktake));
        mMap.put("bussitsEnd", new ApiParamMap.ParamData(bussitsEnd));
        mMap.put("fds_dDatas", new ApiParamMap.ParamData(fds_dDatas));
        return mMap;
    }
}
