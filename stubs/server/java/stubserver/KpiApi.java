// Stand-in for the app's property-management server: the KPI (health index) endpoints of /LsInterfaceServer/phoneServer/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.Req;

/**
 * The KPI figures, counted from the store's records of a scope: the whole company (Type "2", PkObj "group") or one
 * project (Type "1", PkObj its pk_project). A rate is the share in percent, one decimal: work orders finished
 * (state "3", or "4" once signed) and finished within their duration, inspection bills finished, quality checks finished, rectified
 * (a redo bill names the check) and covering the standards; work orders by source, those from 400 finished and their
 * return visits satisfied. Finance has no records here, so its rates are 0.
 */
class KpiApi {
    private final Store store;
    private final MainApi main;

    KpiApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    /** The scope's projects: all of the company's, or the one named by PkObj. */
    private List<String> projects(Req r, JsonObject user) {
        String pk = r.opt("PkObj");
        List<String> out = new ArrayList<>();
        for (JsonObject p : QueryApi.companyProjects(store, user)) {
            if (pk == null || "group".equals(pk) || pk.equals(str(p, "pk_project"))) out.add(str(p, "pk_project"));
        }
        return out;
    }

    private static List<JsonObject> of(JsonArray array, List<String> projects) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (projects.contains(str(o, "pk_project") != null ? str(o, "pk_project") : str(o, "Pk_project"))) out.add(o);
        }
        return out;
    }

    private static float rate(long part, long all) {
        return all == 0 ? 0 : Math.round(part * 1000f / all) / 10f;
    }

    /** The scope's figures, by the KPIBean field names. */
    private JsonObject figures(List<String> projects) {
        List<JsonObject> orders = of(store.array("workorders"), projects);
        List<JsonObject> inspections = of(store.object("inspection").getAsJsonArray("bills"), projects);
        JsonObject quality = store.object("quality");
        List<JsonObject> checks = of(quality.getAsJsonArray("bills"), projects);
        long ordersDone = orders.stream().filter(WorkApi::finished).count();
        long inTime = orders.stream().filter(o -> WorkApi.finished(o) && str(o, "finishdate") != null
                && Duration.between(LocalDateTime.parse(str(o, "busidate"), WorkApi.TIME), LocalDateTime.parse(str(o, "finishdate"), WorkApi.TIME))
                .toMinutes() <= WorkApi.duration(o)).count();
        long inspectionsDone = inspections.stream().filter(o -> "已完成".equals(str(o, "billstatus"))).count();
        long checksDone = checks.stream().filter(o -> str(o, "finishtime") != null).count();
        long rectified = checks.stream().filter(o -> quality.has("redoBills") && quality.get("redoBills").toString().contains(str(o, "Pk_bill"))).count();
        long standards = of(quality.getAsJsonArray("standards"), projects).size();
        long covered = checks.stream().map(o -> str(o, "Pk_std")).distinct().count();
        JsonObject f = new JsonObject();
        f.addProperty("completionrate", rate(ordersDone, orders.size()));
        f.addProperty("completionontime", rate(inTime, orders.size()));
        f.addProperty("rateequip", rate(inspectionsDone, inspections.size()));
        f.addProperty("inspection_fg", rate(inspections.stream().filter(o -> str(o, "userId") != null).count(), inspections.size()));
        // a work order's source: its "source" (400, 微信, 业主APP) or 项目, raised by the project's staff as the app's 报修 is
        java.util.function.Function<String, List<JsonObject>> from = s -> orders.stream()
                .filter(o -> s.equals(str(o, "source") == null ? "项目" : str(o, "source"))).collect(java.util.stream.Collectors.toList());
        for (String s : new String[]{"400", "微信", "项目"}) f.addProperty("sourcerate" + s, rate(from.apply(s).size(), orders.size()));
        f.addProperty("sourcerateAPP", rate(from.apply("业主APP").size(), orders.size()));
        List<JsonObject> calls = from.apply("400");
        f.addProperty("completionrate400", rate(calls.stream().filter(WorkApi::finished).count(), calls.size()));
        List<String> marks = new ArrayList<>(); // the 400 orders' return visits, satisfied from 3.满意 up
        for (JsonObject o : calls) if (o.has("visits")) o.getAsJsonArray("visits").forEach(v -> marks.add(String.valueOf(str(v.getAsJsonObject(), "Satisfied"))));
        f.addProperty("satisfy", rate(marks.stream().filter(m -> m.contains("满意") && !m.contains("不满意")).count(), marks.size()));
        f.addProperty("qualitytotal", rate(checksDone, checks.size()));
        f.addProperty("quality_zg", rate(rectified, checksDone));
        f.addProperty("quality_fg", rate(covered, standards));
        f.addProperty("qualitytotal_gq", rate(checks.stream().filter(o -> str(o, "finishtime") == null
                && str(o, "PlanEndTime").compareTo(WorkApi.now()) < 0).count(), checks.size()));
        return f;
    }

    /** QueryVirtualOrgAllData: the company (group) with its projects under it. */
    String organisations(Req r) {
        JsonObject user = main.staff(r);
        JsonObject company = null;
        for (JsonObject o : store.filter("orgs", o -> str(user, "accountCode").equals(str(o, "accountCode")))) {
            if (str(o, "pk_parent") == null || str(o, "pk_parent").isEmpty()) company = o;
        }
        JsonArray children = new JsonArray();
        for (JsonObject p : QueryApi.companyProjects(store, user)) {
            children.add(node("1", str(p, "name"), str(p, "pk_project"), "group", new JsonArray()));
        }
        JsonArray result = new JsonArray();
        result.add(node("2", company == null ? "全部项目" : str(company, "name"), "group", "", children));
        return v1(result);
    }

    private static JsonObject node(String type, String name, String pk, String parent, JsonArray children) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("name", name);
        data.addProperty("pkobj", pk);
        data.addProperty("pk_parent", parent);
        data.addProperty("code", pk);
        JsonObject n = new JsonObject();
        n.add("data", data);
        n.add("child", children);
        return n;
    }

    /** QueryCount: the scope's projects, houses, buildings, managed area (m², the houses' build area) and staff. */
    String counts(Req r) {
        JsonObject user = main.staff(r);
        List<String> projects = projects(r, user);
        int houses = 0, buildings = 0;
        double area = 0;
        for (String pk : projects) {
            JsonObject p = store.find("projects", "pk_project", pk);
            buildings += p.getAsJsonArray("builds").size();
            for (JsonElement h : p.getAsJsonArray("houses")) {
                houses++;
                area += Double.parseDouble(str(h.getAsJsonObject(), "build_area"));
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("project", projects.size());
        c.addProperty("house", String.valueOf(houses));
        c.addProperty("building", String.valueOf(buildings));
        c.addProperty("total", String.format(java.util.Locale.ROOT, "%.1f", area));
        c.addProperty("oper", String.valueOf(store.filter("staff", s -> str(user, "accountCode").equals(str(s, "accountCode"))).size()));
        return v1(c);
    }

    /**
     * QueryHealthDegree: the scope's scores out of top (100): work orders (gdpm: finished), quality (pzpm: checks
     * finished), inspection (xjpm: bills finished), finance (cwpm: 0); the health degree is the mean of the first three.
     */
    String health(Req r) {
        JsonObject f = figures(projects(r, main.staff(r)));
        JsonObject h = new JsonObject();
        h.addProperty("healthDegree", String.valueOf(degree(f)));
        h.addProperty("top", "100");
        h.addProperty("gdpm", String.valueOf(f.get("completionrate").getAsFloat()));
        h.addProperty("pzpm", String.valueOf(f.get("qualitytotal").getAsFloat()));
        h.addProperty("xjpm", String.valueOf(f.get("rateequip").getAsFloat()));
        h.addProperty("cwpm", "0");
        return v1(h);
    }

    /** The health degree: the mean of the work order, quality and inspection completion rates. */
    private static float degree(JsonObject f) {
        return Math.round((f.get("completionrate").getAsFloat() + f.get("qualitytotal").getAsFloat()
                + f.get("rateequip").getAsFloat()) / 3 * 10) / 10f;
    }

    /** QueryKPI: the scope's rates (the screen picks those of its Description). */
    String kpi(Req r) {
        return v1(figures(projects(r, main.staff(r))));
    }

    /** QueryRank: the scope's projects by health degree, best first (row_num from 1, ranking the degree). */
    String ranking(Req r) {
        JsonObject user = main.staff(r);
        List<JsonObject> rows = new ArrayList<>();
        for (String pk : projects(r, user)) {
            JsonObject f = figures(List.of(pk));
            JsonObject row = new JsonObject();
            row.addProperty("pk_project", pk);
            row.addProperty("project_name", str(store.find("projects", "pk_project", pk), "name"));
            row.addProperty("ranking", degree(f));
            rows.add(row);
        }
        rows.sort((a, b) -> Float.compare(b.get("ranking").getAsFloat(), a.get("ranking").getAsFloat()));
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("row_num", i + 1);
        JsonObject result = new JsonObject();
        result.add("datas", StubServer.GSON.toJsonTree(rows));
        return v1(result);
    }
}
