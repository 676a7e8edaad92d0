package com.taldarex.wuye.renovation.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.BaseParameter;

import java.util.List;

/**
 * Sends the records list as one JSON string under "records", each item under its own map's keys. It
 * is serialized at construction, so later list changes are not sent.
 */
public class PostRenovationRecordsInfosPrameter extends BaseParameter {
    private String mRecords;

    public PostRenovationRecordsInfosPrameter(List<PostRenovationRecordsItemPrameter>params){
        mRecords = toJson(params);
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap mapparam = new ApiParamMap();
        mapparam.put("records", new ApiParamMap.ParamData(mRecords));
        return mapparam;
    }


}
