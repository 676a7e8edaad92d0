/*
 * Builds the four keys for loading the records of one organisation and bill state. The account and
 * user are read from the app when the object is constructed.
 */
package com.taldarex.wuye.renovation.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.BaseParameter;

public class RenovationRecordsParameter extends BaseParameter {
    private String mAccountCode;
    private String mUserID;
    private String mBillstate;
    private String mPk_org;

    /**
     * These are the same four values that RenovationRecordsManager posts by hand as form pairs.
     */
    public RenovationRecordsParameter(String pk_org,String billstate){
        mAccountCode = App.getMyApplication().getAccountCode();
        mUserID = App.getMyApplication().getUserId_2();
        mBillstate = billstate;
        mPk_org = pk_org;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap mapparam = new ApiParamMap();
        mapparam.put("accountcode", new ApiParamMap.ParamData(mAccountCode));
        mapparam.put("userid", new ApiParamMap.ParamData(mUserID));
        mapparam.put("pk_org", new ApiParamMap.ParamData(mPk_org));
        mapparam.put("billstate", new ApiParamMap.ParamData(mBillstate));
        return mapparam;
    }
}
