/*
 * Lists the user's skills. The base class fetches the result, and readRows expects a JSON array of
 * objects. Each object gives one row. An empty array leaves no rows, so the base class shows 暂无技能.
 */
package com.taldarex.wuye.Personal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;

import java.util.List;

/**
 * 我的技能: the repair skills the server holds for the user, one row per skill.
 */
public class PersonalSkillActivity extends UserListActivity {

    private static final String QUERY_MY_SKILL = "/LsInterfaceServer/phoneServer/queryMySkill";

    public PersonalSkillActivity() {
        super(R.layout.activity_personal_skill, R.id.personal_skill_list, "我的技能", QUERY_MY_SKILL,
                "获取技能失败", "暂无技能");
    }

    @Override
    void readRows(String result, List<String> rows) {
        JsonArray skills = GsonUtils.getGsson().fromJson(result, JsonArray.class);
        if (skills != null) {
            for (JsonElement element : skills) {
                JsonObject skill = element.getAsJsonObject();
                // Each row is the skillname plus the level after two spaces when one is present.
                // Example: {"skillname":"水电","level":"高级"} gives "水电  高级". Without level, the row
                // is only the name.
                String level = skill.has("level") ? "  " + skill.get("level").getAsString() : "";
                rows.add(skill.get("skillname").getAsString() + level);
            }
        }
    }
}
