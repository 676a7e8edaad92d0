/*
 * Shows the user's performance as text rows: the base class posts the user's ids to the
 * performance path, and readRows turns each top-level field of the returned JSON object into one
 * "key：value" row.
 */
package com.taldarex.wuye.Personal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;

import java.util.List;
import java.util.Map;

/**
 * 我的绩效: this month's performance figures of the user (维修、巡检、奖励...), one row each.
 */
public class MyPerformanceActivity extends UserListActivity {

    private static final String QUERY_MY_PERFORMANCE = "/LsInterfaceServer/lsServer/queryMyPerformance";

    public MyPerformanceActivity() {
        super(R.layout.activity_my_performance, R.id.my_performance_list, "我的绩效", QUERY_MY_PERFORMANCE,
                "获取绩效失败", null);
    }

    @Override
    void readRows(String json, List<String> rows) {
        JsonObject result = GsonUtils.getGsson().fromJson(json, JsonObject.class);
        if (result != null) {
            for (Map.Entry<String, JsonElement> entry : result.entrySet()) {
                // Every value must be a JSON primitive, because getAsString throws on a null or
                // object value. Example: {"维修":"5"} gives the row 维修：5.
                rows.add(entry.getKey() + "：" + entry.getValue().getAsString());
            }
        }
    }
}
