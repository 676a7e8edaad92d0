/*
 * Sends only the account code and user id, under the same accountcode and pk_user keys that
 * QueryHouseInforManager posts.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class HouseParameter extends ApiParameter {

    /**
     * The empty-string initializers are replaced in the constructor, so they only hold until it
     * runs.
     */
    private String mAccountCode = "";
    private String mUserId = "";

    /**
     * Values are read from App here, once per object.
     */
    public HouseParameter() {
        mAccountCode = App.getMyApplication().getAccountCode();
        mUserId = App.getMyApplication().getUserId_2();
    }


    @Override
    public ApiParamMap buildExterParameter() {

        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("accountcode",new ApiParamMap.ParamData(mAccountCode));
        apiParamMap.put("pk_user",new ApiParamMap.ParamData(mUserId));

        return apiParamMap;
    }
}
