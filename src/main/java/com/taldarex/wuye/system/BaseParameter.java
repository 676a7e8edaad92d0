/*
 * Adds the current user id and account code as extra parameters to any request built from a
 * subclass. It also serializes a list of parameter objects into a JSON array of their key-value
 * maps.
 */
package com.taldarex.wuye.system;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共参数
 */
public class BaseParameter extends ApiParameter {
    /**
     * Both values are read once, when the object is created, so a later change of user is not seen
     * by an existing instance.
     */
    String userid = App.getMyApplication().getCurrentUserId();
    String accountcode = App.getMyApplication().getAccountCode();

    @Override
    public ApiParamMap buildExterParameter() {
        // A new map is built on each call, so callers can add to it without affecting later calls.
        ApiParamMap params = new ApiParamMap();
        params.put("userid", new ApiParamMap.ParamData(userid));
        params.put("accountcode", new ApiParamMap.ParamData(accountcode));
        return params;
    }

    /**
     * A JSON array of the given parameters, each under its own map's keys (not its field names).
     */
    protected static String toJson(List<? extends ApiParameter> items) {
        // An empty list yields "[]". Two items that each give userid=u and accountcode=a yield
        // [{"userid":"u","accountcode":"a"}, the same again].
        List<Map<String, String>> maps = new ArrayList<>();
        for (ApiParameter item : items) {
            // LinkedHashMap keeps each item's keys in the order its map returns them.
            Map<String, String> map = new LinkedHashMap<>();
            for (Map.Entry<String, ApiParamMap.ParamData> entry : item.buildExterParameter().entrySet()) {
                map.put(entry.getKey(), entry.getValue().getData());
            }
            maps.add(map);
        }
        return GsonUtils.getGsson().toJson(maps);
    }
}
