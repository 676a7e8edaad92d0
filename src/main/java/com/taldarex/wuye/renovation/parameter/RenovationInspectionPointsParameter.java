package com.taldarex.wuye.renovation.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.BaseParameter;

/**
 * Builds the same three keys and the same fixed four-state billstate filter as
 * BaseRenovationParameter. Account and user are the ones passed to the constructor.
 */
public class RenovationInspectionPointsParameter extends BaseParameter {
    private String mAccountCode;
    private String mUserID;
    private String mBillstate;

    // pointType is not sent: no key for it is known.
    public RenovationInspectionPointsParameter(String pointType,String accountCode,String userId) {
        mAccountCode = accountCode;
        mUserID = userId;
        mBillstate = "装修进行中|隐蔽工程验收待整体验收|整体验收待二次验收|二次验收";
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap mapparam = new ApiParamMap();
        mapparam.put("accountcode", new ApiParamMap.ParamData(mAccountCode));
        mapparam.put("userid", new ApiParamMap.ParamData(mUserID));
        mapparam.put("billstate", new ApiParamMap.ParamData(mBillstate));
        return mapparam;
    }



}
