/*
 * Builds the accountcode, userid and billstate keys for renovation queries. The bill state is a
 * fixed filter of four states joined by "|".
 */
package com.taldarex.wuye.renovation.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.BaseParameter;

public class BaseRenovationParameter extends BaseParameter {
    private String mAccountCode;
    private String mUserID;
    private String mBillstate;


    /**
     * The account and user are read once, when the object is built, so a later change of user is
     * not reflected in an existing instance.
     */
    public BaseRenovationParameter(){
        mAccountCode = App.getMyApplication().getAccountCode();
        mUserID = App.getMyApplication().getUserId_2();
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
