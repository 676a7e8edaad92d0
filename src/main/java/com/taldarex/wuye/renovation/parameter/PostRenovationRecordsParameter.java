package com.taldarex.wuye.renovation.parameter;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.BaseParameter;

/**
 * Wraps the records object with the current account and user. The whole object is serialized to
 * JSON once, at construction, and sent under "infos".
 */
public class PostRenovationRecordsParameter extends BaseParameter {
    private String mAccountCode;
    private String mUserID;
    private String mInfos;

    public PostRenovationRecordsParameter(PostRenovationRecordsInfosPrameter params){
        mAccountCode = App.getMyApplication().getAccountCode();
        mUserID = App.getMyApplication().getUserId_2();
        mInfos = GsonUtils.getGsson().toJson(params);
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap mapparam = new ApiParamMap();
        mapparam.put("accountcode", new ApiParamMap.ParamData(mAccountCode));
        mapparam.put("userid", new ApiParamMap.ParamData(mUserID));
        mapparam.put("infos", new ApiParamMap.ParamData(mInfos));
        return mapparam;
    }
}
