package com.taldarex.wuye.renovation.parameter;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.BaseParameter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the records list as one JSON string under "records", each item under its own map's keys. It
 * is serialized at construction, so later list changes are not sent.
 */
public class PostRenovationRecordsInfosPrameter extends BaseParameter {
    private String mRecords;

    public PostRenovationRecordsInfosPrameter(List<PostRenovationRecordsItemPrameter>params){
        List<Map<String, String>> records = new ArrayList<>();
        for (PostRenovationRecordsItemPrameter item : params) {
            Map<String, String> record = new LinkedHashMap<>();
            for (Map.Entry<String, ApiParamMap.ParamData> entry : item.buildExterParameter().entrySet()) {
                record.put(entry.getKey(), entry.getValue().getData());
            }
            records.add(record);
        }
        mRecords = GsonUtils.getGsson().toJson(records);
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap mapparam = new ApiParamMap();
        mapparam.put("records", new ApiParamMap.ParamData(mRecords));
        return mapparam;
    }


}
