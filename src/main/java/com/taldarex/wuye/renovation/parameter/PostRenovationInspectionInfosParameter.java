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
public class PostRenovationInspectionInfosParameter extends BaseParameter {
    private String mRecords;

    public PostRenovationInspectionInfosParameter(List<PostRenovationInspectParameter>records){
        List<Map<String, String>> items = new ArrayList<>();
        for (PostRenovationInspectParameter record : records) {
            Map<String, String> item = new LinkedHashMap<>();
            for (Map.Entry<String, ApiParamMap.ParamData> entry : record.buildExterParameter().entrySet()) {
                item.put(entry.getKey(), entry.getValue().getData());
            }
            items.add(item);
        }
        mRecords = GsonUtils.getGsson().toJson(items);
    }


    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap mapparam = new ApiParamMap();
        mapparam.put("records", new ApiParamMap.ParamData(mRecords));
        return mapparam;
    }
}
