/*
 * Builds parameters for a house order query: the house key, state, dr, ts and client key given to
 * the constructor, plus the account code. No user id is sent.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class HouseOrderParameter extends ApiParameter {

    private String pkHouse;
    private String state;
    private String dataType;
    private String dataDate;
    private String pk_client;

    /**
     * Captured when the object is constructed, not when buildExterParameter runs.
     */
    private String accoundCode = App.getMyApplication().getAccountCode();

    public HouseOrderParameter(String pkHouse,String state,String dataType,String dataDate,String pk_client){
        this.pkHouse = pkHouse;
        this.state = state;
        this.dataType = dataType;
        this.dataDate = dataDate;
        this.pk_client = pk_client;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("accountcode",new ApiParamMap.ParamData(accoundCode));
        apiParamMap.put("pk_houses",new ApiParamMap.ParamData(pkHouse));
        // The constructor's dataType goes out as dr and dataDate as ts. All values are passed
        // through unchanged.
        apiParamMap.put("state",new ApiParamMap.ParamData(state));
        apiParamMap.put("dr",new ApiParamMap.ParamData(dataType));
        apiParamMap.put("ts",new ApiParamMap.ParamData(dataDate));
        apiParamMap.put("pk_client",new ApiParamMap.ParamData(pk_client));
        return apiParamMap;
    }
}
