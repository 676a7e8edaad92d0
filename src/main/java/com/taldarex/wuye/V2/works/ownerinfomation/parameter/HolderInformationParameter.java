/*
 * Builds the request parameters for a holder-information query on one house. The account code and
 * user id are captured from App when the object is created, and the house key, the dr value and
 * the ts value come from the constructor.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class HolderInformationParameter extends ApiParameter {

    private String pkHouse;
    private String queryType;
    private String queryDate;

    /**
     * These are field initializers, so they run once per construction. An account change in App
     * after that is not seen by this object.
     */
    private String accoundCode = App.getMyApplication().getAccountCode();
    private String userId = App.getMyApplication().getUserId_2();

    public HolderInformationParameter(String pkHouse, String queryType, String queryDate){
        this.pkHouse = pkHouse;
        this.queryType = queryType;
        this.queryDate = queryDate;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("accountcode",new ApiParamMap.ParamData(accoundCode));
        apiParamMap.put("userid",new ApiParamMap.ParamData(userId));
        // The single house key is sent under the plural key pk_houses. queryType goes out as dr
        // and queryDate as ts.
        apiParamMap.put("pk_houses",new ApiParamMap.ParamData(pkHouse));
        apiParamMap.put("dr",new ApiParamMap.ParamData(queryType));
        apiParamMap.put("ts",new ApiParamMap.ParamData(queryDate));
        return apiParamMap;
    }
}
