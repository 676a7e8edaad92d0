// Stand-in for the app's property-management server: the performance (绩效) endpoints of /LsInterfaceServer/phoneServer/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Performance sheets ("performanceSheets": id, userId, reviewerId, month yyyy-MM, title, state 待自评 → 待评分 →
 * 待确认 → 待签字 → 已完成, items [{name, standard, score, selfScore, leadScore}], selfGrade, leadGrade,
 * selfEvaluate, leadEvaluate, signTime) and the faults that take points off an item ("performanceDeductions":
 * userId, month, item, points, reason).
 */
class PerformanceApi {
    private final Store store;
    private final MainApi main;

    PerformanceApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    /**
     * queryPerformanceList: role "mine", the user's sheets; "review", those the user reviews (of month when sent),
     * leaving out those not self-evaluated yet. state filters them (已评分: scored by the reviewer). Newest first.
     */
    String list(Req r) {
        String me = str(main.staff(r), "userId");
        boolean review = "review".equals(r.need("role"));
        String month = r.opt("month");
        String state = r.opt("state");
        List<JsonObject> found = store.filter("performanceSheets", s -> me.equals(str(s, review ? "reviewerId" : "userId"))
                && (!review || !"待自评".equals(str(s, "state")))
                && (month == null || month.equals(str(s, "month")))
                && (state == null || ("已评分".equals(state) ? scored(s) : state.equals(str(s, "state")))));
        found.sort(Comparator.comparing((JsonObject s) -> str(s, "month")).reversed());
        JsonArray result = new JsonArray();
        for (JsonObject s : found) {
            result.add(view(s, str(s, "userId")));
        }
        return v1(result);
    }

    /** queryPerformanceReview: one row a month of the sheets the user reviews, with those waiting and scored. */
    String reviewMonths(Req r) {
        JsonObject u = main.staff(r);
        String me = str(u, "userId");
        Map<String, JsonObject> months = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject s : store.filter("performanceSheets", s -> me.equals(str(s, "reviewerId")) && !"待自评".equals(str(s, "state")))) {
            JsonObject month = months.computeIfAbsent(str(s, "month"), m -> {
                JsonObject row = view(s, me);
                row.remove("id");
                row.remove("state");
                row.remove("items");
                row.addProperty("waiting", 0);
                row.addProperty("done", 0);
                return row;
            });
            String count = scored(s) ? "done" : "waiting";
            month.addProperty(count, month.get(count).getAsInt() + 1);
        }
        return v1(months.values());
    }

    /** queryPerformanceDetail: a sheet of the user or one the user reviews. */
    String detail(Req r) {
        JsonObject s = sheet(r, str(main.staff(r), "userId"));
        return v1(view(s, str(s, "userId")));
    }

    /** queryPerformanceDeduction: the faults recorded for the sheet's staff member in its month. */
    String deductions(Req r) {
        JsonObject s = sheet(r, str(main.staff(r), "userId"));
        return v1(store.filter("performanceDeductions",
                d -> str(s, "userId").equals(str(d, "userId")) && str(s, "month").equals(str(d, "month"))));
    }

    /**
     * submitPerformanceEvaluation: the owner's scores (state 待自评) or the reviewer's (待评分), one per item, each
     * between 0 and the item's full score, with an evaluation; their sum is the grade and the sheet moves on.
     */
    synchronized String evaluate(Req r) {
        String me = str(main.staff(r), "userId");
        JsonObject s = sheet(r, me);
        boolean self = me.equals(str(s, "userId")) && "待自评".equals(str(s, "state"));
        if (!self && !(me.equals(str(s, "reviewerId")) && "待评分".equals(str(s, "state")))) {
            throw new ApiError(4, "该考核表当前不能由您评价");
        }
        JsonArray scores = JsonParser.parseString(r.need("scores")).getAsJsonArray();
        JsonArray items = s.getAsJsonArray("items");
        if (scores.size() != items.size()) throw new ApiError(4, "每个考核项都要评分");
        String evaluate = r.need("evaluate");
        double grade = 0;
        for (int i = 0; i < items.size(); i++) {
            double score = scores.get(i).getAsDouble();
            if (score < 0 || score > items.get(i).getAsJsonObject().get("score").getAsDouble()) {
                throw new ApiError(4, "分数须在0到满分之间");
            }
            grade += score;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).getAsJsonObject().addProperty(self ? "selfScore" : "leadScore", scores.get(i).getAsString());
        }
        s.addProperty(self ? "selfGrade" : "leadGrade", String.valueOf(grade));
        s.addProperty(self ? "selfEvaluate" : "leadEvaluate", evaluate);
        s.addProperty("state", self ? "待评分" : "待确认");
        return v1("提交成功");
    }

    /** confirmPerformance: the owner agrees to the reviewer's scores. */
    synchronized String confirm(Req r) {
        step(r, "待确认", "待签字", "确认");
        return v1("确认成功");
    }

    /** signPerformance: the owner signs a confirmed sheet, which ends it. */
    synchronized String sign(Req r) {
        step(r, "待签字", "已完成", "签字").addProperty("signTime", WorkApi.now());
        return v1("签字成功");
    }

    private JsonObject step(Req r, String from, String to, String verb) {
        String me = str(main.staff(r), "userId");
        JsonObject s = sheet(r, me);
        if (!me.equals(str(s, "userId")) || !from.equals(str(s, "state"))) throw new ApiError(4, "该考核表当前不能" + verb);
        s.addProperty("state", to);
        return s;
    }

    private JsonObject sheet(Req r, String me) {
        JsonObject s = store.find("performanceSheets", "id", r.need("id"));
        if (s == null || !(me.equals(str(s, "userId")) || me.equals(str(s, "reviewerId")))) throw new ApiError(404, "考核表不存在");
        return s;
    }

    private static boolean scored(JsonObject s) {
        String state = str(s, "state");
        return !"待自评".equals(state) && !"待评分".equals(state);
    }

    /** The sheet with the name and position of the given staff member. */
    private JsonObject view(JsonObject s, String userId) {
        JsonObject view = s.deepCopy();
        JsonObject user = store.userById(userId, str(s, "accountCode"));
        view.addProperty("userName", user == null ? "" : str(user, "name"));
        JsonElement position = user == null || !user.has("detail") ? null : user.getAsJsonObject("detail").get("position");
        view.addProperty("roleName", position == null ? "" : str(position.getAsJsonObject(), "name"));
        return view;
    }
}
