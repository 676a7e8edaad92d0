/*
 * Builds the parameters for a contact query on one client: the account code and user id captured
 * at construction, plus the client key given to the constructor.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class QueryContacterParameter extends ApiParameter {


    private String pkClient;//客户主键
    private String accoundCode = App.getMyApplication().getAccountCode();
    /**
     * Read from App once per object, when it is built.
     */
    private String userId = App.getMyApplication().getUserId_2();

    public QueryContacterParameter(String pkClient) {
        this.pkClient = pkClient;
    }


    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("accountcode", new ApiParamMap.ParamData(accoundCode));
        apiParamMap.put("userid", new ApiParamMap.ParamData(userId));
        // The client key is sent under pk_client, the same key HouseArrearageParameter and
        // HouseOrderParameter use.
        apiParamMap.put("pk_client", new ApiParamMap.ParamData(pkClient));
        return apiParamMap;
    }
}
