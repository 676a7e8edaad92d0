// Stand-in for the app's property-management server: the work plan endpoints (工作计划) of /LsInterfaceServer/phoneServer/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Plans (seed key "weekplans"): pk_planreport, accountCode, userId, username, auditorId (who audits it: the writer's
 * leader of "weekplanLeaders"), type ("0" 日报, "1" 周计划), startdate, enddate, submittime, isaudit ("0"/"1") and
 * details ([{pk_planreport_d, content}]). Audits ("weekplanRecords"): pk_planrecord, pk_planreport, evaluatorId,
 * evaluatename, evaluatesatisfaction, evaluatememo, evaluatetime. Follows ("weekplanAttentions"): userId,
 * pk_planreport. Lists are pages of 10 (currenpage), newest period first.
 */
class WeekPlanApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 10;
    private final Store store;

    WeekPlanApi(Store store) {
        this.store = store;
    }

    private JsonObject user(Req r) {
        JsonObject user = store.userById(r.need("UserId"), r.need("AccountCode"));
        if (user == null) throw new ApiError(404, "用户不存在");
        return user;
    }

    private JsonObject plan(Req r) {
        String pk = r.need("pk_planreport_d");
        JsonObject plan = store.find("weekplans", "pk_planreport", pk);
        if (plan == null) throw new ApiError(404, "计划不存在");
        return plan;
    }

    private static JsonObject page(List<JsonObject> plans, String page, String size) {
        plans.sort(Comparator.comparing((JsonObject p) -> str(p, "startdate")).reversed());
        JsonObject o = new JsonObject();
        o.addProperty("total", plans.size());
        o.add("list", StubServer.GSON.toJsonTree(StubServer.slice(plans, page, size)));
        return o;
    }

    /** validationPlanReportBill: an error while the user has a plan of the type starting on StartDate. */
    synchronized String validate(Req r) {
        String user = str(user(r), "userId");
        String type = r.need("Type");
        String start = r.need("StartDate");
        if (!store.filter("weekplans", p -> user.equals(str(p, "userId")) && type.equals(str(p, "type"))
                && start.equals(str(p, "startdate"))).isEmpty()) {
            throw new ApiError(404, "0".equals(type) ? "当天的日报已提交" : "本周的周计划已提交");
        }
        return v1("");
    }

    /** addPlanReportBill: a new plan waiting for the writer's leader, one detail a line of Details. */
    synchronized String add(Req r) {
        JsonObject user = user(r);
        JsonArray lines = StubServer.GSON.fromJson(r.need("Details"), JsonArray.class);
        if (lines.size() == 0) throw new ApiError(406, "缺少计划内容");
        String pk = "WP" + (store.array("weekplans").size() + 1001);
        JsonArray details = new JsonArray();
        for (JsonElement line : lines) {
            JsonObject d = new JsonObject();
            d.addProperty("pk_planreport_d", pk + "-" + (details.size() + 1));
            d.addProperty("content", str(line.getAsJsonObject(), "content"));
            details.add(d);
        }
        JsonObject p = new JsonObject();
        p.addProperty("pk_planreport", pk);
        p.addProperty("accountCode", str(user, "accountCode"));
        p.addProperty("userId", str(user, "userId"));
        p.addProperty("username", str(user, "name"));
        JsonObject leaders = store.object("weekplanLeaders");
        p.addProperty("auditorId", leaders.has(str(user, "userId")) ? leaders.get(str(user, "userId")).getAsString() : "");
        p.addProperty("type", r.need("Type"));
        p.addProperty("startdate", r.need("Startdate"));
        p.addProperty("enddate", r.need("Enddate"));
        p.addProperty("submittime", LocalDateTime.now().format(TIME));
        p.addProperty("isaudit", "0");
        p.add("details", details);
        store.add("weekplans", p);
        return v1("");
    }

    /** queryPlanReportBill: the user's plans (IsSubordinate "0") or those the user audits ("1"), of a type and audit state. */
    synchronized String list(Req r) {
        String user = str(user(r), "userId");
        String type = r.need("Type");
        String by = "1".equals(r.opt("IsSubordinate")) ? "auditorId" : "userId";
        String audit = r.opt("IsAudit");
        return v1(page(store.filter("weekplans", p -> user.equals(str(p, by)) && type.equals(str(p, "type"))
                && (audit == null || audit.equals(str(p, "isaudit")))), r.opt("currenpage"), String.valueOf(PAGE_SIZE)));
    }

    /** updateplanrecord: the auditor's satisfaction and remark; with pk_planrecord it replaces that audit. */
    synchronized String audit(Req r) {
        JsonObject user = user(r);
        JsonObject plan = plan(r);
        if (!str(user, "userId").equals(str(plan, "auditorId"))) throw new ApiError(403, "无权审核该计划");
        String pk = r.opt("pk_planrecord");
        JsonObject record = pk == null ? null : store.find("weekplanRecords", "pk_planrecord", pk);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("pk_planrecord", "PR" + (store.array("weekplanRecords").size() + 1001));
            record.addProperty("pk_planreport", str(plan, "pk_planreport"));
            store.add("weekplanRecords", record);
        }
        record.addProperty("evaluatorId", str(user, "userId"));
        record.addProperty("evaluatename", str(user, "name"));
        record.addProperty("evaluatesatisfaction", r.need("evaluatesatisfaction"));
        record.addProperty("evaluatememo", r.opt("evaluatememo") == null ? "" : r.opt("evaluatememo"));
        record.addProperty("evaluatetime", LocalDateTime.now().format(TIME));
        plan.addProperty("isaudit", "1");
        return v1("");
    }

    /** queryplanrecordbypj: the plan's audit, or an empty one while it has none. */
    synchronized String auditOf(Req r) {
        String pk = str(plan(r), "pk_planreport");
        List<JsonObject> records = store.filter("weekplanRecords", x -> pk.equals(str(x, "pk_planreport")));
        return v1(records.isEmpty() ? new JsonObject() : records.get(0));
    }

    /** addplanattention: the user follows the plan (once). */
    synchronized String follow(Req r) {
        String user = str(user(r), "userId");
        String pk = str(plan(r), "pk_planreport");
        if (!store.filter("weekplanAttentions", a -> user.equals(str(a, "userId")) && pk.equals(str(a, "pk_planreport"))).isEmpty()) {
            throw new ApiError(406, "已关注该计划");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", user);
        a.addProperty("pk_planreport", pk);
        store.add("weekplanAttentions", a);
        return v1("");
    }

    /** queryplanrecord: the plans of a type the user follows (pk_planreport_d: only that one), a page (currenpage, pageSize). */
    synchronized String followed(Req r) {
        String user = str(user(r), "userId");
        String type = r.need("type");
        String only = r.opt("pk_planreport_d");
        List<JsonObject> plans = store.filter("weekplans", p -> type.equals(str(p, "type"))
                && (only == null || only.equals(str(p, "pk_planreport")))
                && !store.filter("weekplanAttentions", a -> user.equals(str(a, "userId"))
                        && str(p, "pk_planreport").equals(str(a, "pk_planreport"))).isEmpty());
        return v1(page(plans, r.opt("currenpage"), r.opt("pageSize")));
    }
}
