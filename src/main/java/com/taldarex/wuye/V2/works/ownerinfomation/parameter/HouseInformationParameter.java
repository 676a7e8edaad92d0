/*
 * Builds parameters for the house-information query: the account code and user id captured at
 * construction, plus the dr and ts values from the constructor.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class HouseInformationParameter extends ApiParameter {


    private String queryType;
    private String queryDate;

    private String accoundCode = App.getMyApplication().getAccountCode();
    /**
     * Read from App once, when the object is built.
     */
    private String userId = App.getMyApplication().getUserId_2();

    public HouseInformationParameter(String queryType,String queryDate){
        this.queryType = queryType;
        this.queryDate = queryDate;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("accountcode",new ApiParamMap.ParamData(accoundCode));
        // The same user id goes under pk_user here but under userid in HolderInformationParameter,
        // matching each request's own key.
        apiParamMap.put("pk_user",new ApiParamMap.ParamData(userId));
        apiParamMap.put("dr",new ApiParamMap.ParamData(queryType));
        apiParamMap.put("ts",new ApiParamMap.ParamData(queryDate));
        return apiParamMap;
    }
}
