package com.taldarex.wuye.renovation.parameter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.BaseParameter;

/**
 * Wraps the records object with the current account and user. Its records are put once, at
 * construction, as an array under "records" in a JSON object that is sent under "infos".
 */
public class PostRenovationRecordsParameter extends BaseParameter {
    private String mAccountCode;
    private String mUserID;
    private String mInfos;

    public PostRenovationRecordsParameter(PostRenovationRecordsInfosPrameter params){
        mAccountCode = App.getMyApplication().getAccountCode();
        mUserID = App.getMyApplication().getUserId_2();
        JsonObject infos = new JsonObject();
        infos.add("records", JsonParser.parseString(params.buildExterParameter().get("records").getData()));
        mInfos = GsonUtils.getGsson().toJson(infos);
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
