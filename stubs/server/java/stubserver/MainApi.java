// Stand-in for the app's property-management server: the main screen's data (modules, to-dos, work-order pool...).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.bool;
import static stubserver.Store.str;
import static stubserver.StubServer.v1;
import static stubserver.StubServer.v2;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/** Endpoints the main screen calls after login. Company users are named by userId + accountCode parameters. */
class MainApi {
    private final Store store;
    private final AccountApi accounts;

    MainApi(Store store, AccountApi accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    /** The company user named by the request's userId/accountCode parameters. */
    JsonObject staff(Req r) {
        String userId = r.need("UserId", "userid", "pk_user");
        String accountCode = r.need("AccountCode", "accountcode");
        JsonObject u = store.userById(userId, accountCode);
        if (u == null) throw new ApiError(4, "用户不存在");
        return u;
    }

    /** The company user behind the login token (SaaS endpoints). */
    JsonObject tokenStaff(Req r) {
        JsonObject account = accounts.caller(r);
        if (account == null) throw new ApiError(401, "请先登录");
        JsonObject staff = accounts.staffOf(account);
        if (staff == null) throw new ApiError(406, "非企业用户");
        return staff;
    }

    /** Module groups of the user ({"Result":[{typename, userid, modules:[{code,name,typename,userid}]}]}). */
    String appModules(Req r) {
        JsonObject u = staff(r);
        String userId = str(u, "userId");
        JsonArray groups = new JsonArray();
        JsonElement set = store.object("moduleSets").get(str(u, "moduleSet"));
        if (set != null) {
            for (JsonElement g : set.getAsJsonArray().deepCopy()) {
                JsonObject group = g.getAsJsonObject();
                group.addProperty("userid", userId);
                for (JsonElement m : group.getAsJsonArray("modules")) {
                    m.getAsJsonObject().addProperty("userid", userId);
                    m.getAsJsonObject().addProperty("typename", str(group, "typename"));
                }
                groups.add(group);
            }
        }
        return v1(groups);
    }

    /** To-do and approval counters: [{order:"待办任务"|"审批任务", list:[{title,count,description}]}], open items only. */
    String agencyTasks(Req r) {
        String userId = str(staff(r), "userId");
        Map<String, Map<String, JsonObject>> orders = new LinkedHashMap<>();
        orders.put("待办任务", new LinkedHashMap<>());
        orders.put("审批任务", new LinkedHashMap<>());
        for (JsonObject t : store.filter("todos", o -> userId.equals(str(o, "userId")) && !bool(o, "done"))) {
            Map<String, JsonObject> items = orders.computeIfAbsent(str(t, "order"), k -> new LinkedHashMap<>());
            JsonObject item = items.computeIfAbsent(str(t, "title") + "|" + str(t, "description"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("title", str(t, "title"));
                o.addProperty("count", "0");
                o.addProperty("description", str(t, "description"));
                return o;
            });
            item.addProperty("count", String.valueOf(Integer.parseInt(str(item, "count")) + 1));
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, Map<String, JsonObject>> e : orders.entrySet()) {
            JsonObject info = new JsonObject();
            info.addProperty("order", e.getKey());
            JsonArray list = new JsonArray();
            e.getValue().values().forEach(list::add);
            info.add("list", list);
            result.add(info);
        }
        return v1(result);
    }

    /** Unassigned work orders of the user's company that the user has not ignored: filters emstate/billtype/tistate, pages currentPage/pageSize. */
    String workBillPool(Req r) {
        JsonObject u = staff(r);
        String accountCode = str(u, "accountCode"), uid = str(u, "userId");
        List<JsonObject> hits = store.filter("workorders", o -> accountCode.equals(str(o, "accountCode"))
                && (str(o, "assignee") == null || str(o, "assignee").isEmpty()) && "0".equals(str(o, "state"))
                && !WorkApi.listed(o, "ignoredBy", uid));
        WorkApi.filterBy(r, hits);
        return v1(WorkApi.billPage(r, hits, uid));
    }

    /** Latest version for osType + osFlag: {versioncode, isUpgrade, url, content}. */
    String appVersion(Req r) {
        String osType = r.need("osType");
        String osFlag = r.need("osFlag");
        List<JsonObject> l = store.filter("appVersions", o -> osType.equals(str(o, "osType")) && osFlag.equals(str(o, "osFlag")));
        if (l.isEmpty()) throw new ApiError(4, "没有该应用的版本信息");
        JsonObject v = l.get(l.size() - 1).deepCopy();
        String url = str(v, "url");
        if (url != null && url.startsWith("/")) v.addProperty("url", r.baseAddress() + url);
        return v1(v);
    }

    /** Location upload cycle in minutes (0: no location tracking): {cycleTime}. */
    String locationCycle(Req r) {
        JsonObject u = staff(r);
        JsonObject result = new JsonObject();
        result.addProperty("userid", str(u, "userId"));
        result.addProperty("cycleTime", u.has("cycleTime") ? u.get("cycleTime").getAsInt() : 0);
        return v1(result);
    }

    /** Org tree of the user's company: [{pk_org, pk_parent, name, level, child:[...], psn:[{pk_psn, psnname,...}]}]. */
    String orgsAndPersons(Req r) {
        String accountCode = str(staff(r), "accountCode");
        List<JsonObject> orgs = store.filter("orgs", o -> accountCode.equals(str(o, "accountCode")));
        JsonArray roots = new JsonArray();
        for (JsonObject o : orgs) {
            String parent = str(o, "pk_parent");
            if (orgs.stream().noneMatch(p -> str(p, "pk_org").equals(parent))) roots.add(orgNode(o, orgs, 1));
        }
        return v1(roots);
    }

    private JsonObject orgNode(JsonObject org, List<JsonObject> orgs, int level) {
        JsonObject node = new JsonObject();
        String pk = str(org, "pk_org");
        node.addProperty("pk_org", pk);
        node.addProperty("pk_parent", str(org, "pk_parent"));
        node.addProperty("name", str(org, "name"));
        node.addProperty("level", level);
        JsonArray child = new JsonArray();
        for (JsonObject o : orgs) {
            if (pk.equals(str(o, "pk_parent"))) child.add(orgNode(o, orgs, level + 1));
        }
        node.add("child", child);
        JsonArray psn = new JsonArray();
        for (JsonObject s : store.filter("staff", s -> pk.equals(str(s, "pk_org")))) {
            JsonObject p = s.deepCopy();
            p.remove("accountCode");
            p.addProperty("orgname", str(org, "name"));
            psn.add(p);
        }
        node.add("psn", psn);
        return node;
    }

    /** Today's attendance state of the logged-in staff: {date, lastDt, state}. */
    String attendanceState(Req r) {
        JsonObject u = tokenStaff(r);
        JsonObject a = u.has("attendance") ? u.getAsJsonObject("attendance").deepCopy() : new JsonObject();
        if (!a.has("date")) a.addProperty("date", LocalDate.now().toString());
        if (!a.has("lastDt")) a.addProperty("lastDt", "");
        if (!a.has("state")) a.addProperty("state", false);
        return v2("成功", a);
    }

    /** Fences of the logged-in staff: [{id, latitude, longitude, railId}]. */
    String userFences(Req r) {
        JsonObject u = tokenStaff(r);
        return v2("成功", u.has("fences") ? u.getAsJsonArray("fences") : new JsonArray());
    }
}
