// Stand-in for the app's property-management server: the order query (工单查询) endpoints of /LsInterfaceServer/phoneServer/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.Req;

/**
 * The order query reads the seed's "workorders" (see {@link WorkApi}) and "warrantyTypes": a bill's pk_billtype is a
 * type's pk_doc, and a type's children extend its pk_doc, so a type filter keeps the bills whose type starts with it.
 */
class QueryApi {
    private static final Map<String, String> PERIODS = Map.of("DAY", "1", "WEEK", "2", "MONTH", "3", "YEAR", "4", "CUSTOM", "5");
    private final Store store;
    private final MainApi main;

    QueryApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    /** The projects of the user's company. */
    static List<JsonObject> companyProjects(Store store, JsonObject user) {
        return store.filter("projects", p -> str(user, "accountCode").equals(str(p, "accountCode")));
    }

    /** "1" not started (in the pool or taken), "2" in progress, "3" finished (or signed). */
    static String billState(JsonObject bill) {
        return "0".equals(str(bill, "state")) ? "1" : WorkApi.finished(bill) ? "3" : str(bill, "state");
    }

    private static boolean startsWith(String value, String prefix) {
        return prefix == null || value != null && value.startsWith(prefix);
    }

    /**
     * queryBillListByCharge: the company's bills by state (BillState), period of their date (QueryTime, begindate,
     * enddate), project, type (Pk_topwotype, Pk_type) and receiver (Pk_receivePeople), paged by Page/PageSize; with
     * the projects and types to choose from.
     */
    String billsByCharge(Req r) {
        JsonObject user = main.staff(r);
        String account = str(user, "accountCode");
        String state = r.opt("BillState"), project = r.opt("PkProject"), receiver = r.opt("Pk_receivePeople");
        String top = r.opt("Pk_topwotype"), type = r.opt("Pk_type");
        String period = PERIODS.getOrDefault(r.opt("QueryTime"), "0");
        List<JsonObject> hits = store.filter("workorders", o -> account.equals(str(o, "accountCode"))
                && (state == null || state.equals(billState(o))) && (project == null || project.equals(str(o, "pk_project")))
                && (receiver == null || receiver.equals(str(o, "assignee")))
                && startsWith(str(o, "pk_billtype"), top) && startsWith(str(o, "pk_billtype"), type)
                && WorkApi.inPeriod(str(o, "busidate"), period, r.opt("begindate"), r.opt("enddate")));
        hits.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "busidate"))).reversed());
        int page = StubServer.intOr(r.opt("Page"), 1), size = StubServer.intOr(r.opt("PageSize"), Math.max(1, hits.size()));
        JsonArray details = new JsonArray();
        for (JsonObject o : StubServer.slice(hits, String.valueOf(page), String.valueOf(size))) details.add(order(o));
        JsonObject bills = new JsonObject();
        bills.addProperty("count", hits.size());
        bills.add("Details", details);
        bills.addProperty("NextPage", page * size < hits.size() ? String.valueOf(page + 1) : "");
        JsonObject result = new JsonObject();
        result.add("BillList", bills);
        JsonArray projects = new JsonArray();
        for (JsonObject p : companyProjects(store, user)) {
            JsonObject item = new JsonObject();
            item.addProperty("PkProject", str(p, "pk_project"));
            item.addProperty("ProjectName", str(p, "name"));
            projects.add(item);
        }
        result.add("ProjectList", projects);
        result.add("BillTypeList", StubServer.GSON.toJsonTree(store.filter("warrantyTypes", t -> account.equals(str(t, "accountCode")))));
        return v1(result);
    }

    /** One row of the query: the bill as the list shows it; overdue when it took (or takes) longer than its duration. */
    private JsonObject order(JsonObject o) {
        JsonObject project = store.find("projects", "pk_project", str(o, "pk_project"));
        JsonObject receiver = store.find("users", "userId", str(o, "assignee"));
        LocalDateTime start = LocalDateTime.parse(str(o, "busidate"), WorkApi.TIME);
        LocalDateTime end = str(o, "finishdate") == null ? LocalDateTime.now() : LocalDateTime.parse(str(o, "finishdate"), WorkApi.TIME);
        JsonObject item = new JsonObject();
        item.addProperty("Pk_bill", str(o, "pk_bill"));
        item.addProperty("BillCode", str(o, "billcode"));
        item.addProperty("BillState", billState(o));
        item.addProperty("BillType", str(o, "billtype"));
        item.addProperty("WorkType", str(o, "maintenancetype"));
        item.addProperty("ServType", str(o, "servetype"));
        item.addProperty("Urgent", WorkApi.urgency(o));
        item.addProperty("Content", str(o, "billcontent"));
        item.addProperty("HouseName", str(o, "address"));
        item.addProperty("PreparedDate", str(o, "busidate"));
        item.addProperty("FinishTime", str(o, "finishdate"));
        item.addProperty("ProjectName", str(project, "name"));
        item.addProperty("ReceivePeople", str(receiver, "name"));
        item.addProperty("EntityTypeID", str(o, "entitytypeid"));
        item.addProperty("OverTime", Duration.between(start, end).toMinutes() > WorkApi.duration(o) ? "Y" : "N");
        return item;
    }

    /** queryStaffBySkill: the company's staff whose skills name the type (Pk_type, a top-level type's pk_doc). */
    String staffBySkill(Req r) {
        JsonObject user = main.staff(r);
        String account = str(user, "accountCode");
        JsonObject type = store.find("warrantyTypes", "pk_doc", r.need("Pk_type"));
        String name = type == null ? null : str(type, "name");
        JsonArray staff = new JsonArray();
        for (JsonObject u : store.filter("users", u -> Store.bool(u, "company") && account.equals(str(u, "accountCode"))
                && name != null && u.has("skills") && u.get("skills").toString().contains(name))) {
            JsonObject item = new JsonObject();
            item.addProperty("Pk_staff", str(u, "userId"));
            item.addProperty("StaffName", str(u, "name"));
            staff.add(item);
        }
        return v1(staff);
    }

    /**
     * The records a statistics kind counts (querytype gd: work orders, xj: inspection bills, pz: quality check bills),
     * each seen as its date span (from, to), owner, finish and category.
     */
    private static final class Kind {
        final String array, parent, from, to, owner, category;

        Kind(String parent, String array, String from, String to, String owner, String category) {
            this.parent = parent;
            this.array = array;
            this.from = from;
            this.to = to;
            this.owner = owner;
            this.category = category;
        }
    }

    private static Kind kind(String querytype) {
        switch (String.valueOf(querytype)) {
            case "gd": return new Kind(null, "workorders", "busidate", "busidate", "assignee", "billtype");
            case "xj": return new Kind("inspection", "bills", "planstarttime", "planendtime", "userId", "type");
            case "pz": return new Kind("quality", "bills", "PlanBeginTime", "PlanEndTime", "userId", "TypeName");
            default: throw new StubServer.ApiError(4, "未知的查询类型: " + querytype);
        }
    }

    private static boolean finished(Kind k, JsonObject o) {
        switch (k.array.equals("workorders") ? "gd" : k.parent) {
            case "gd": return WorkApi.finished(o);
            case "inspection": return "已完成".equals(str(o, "billstatus"));
            default: return str(o, "finishtime") != null;
        }
    }

    private static String day(String time) {
        return time == null || time.length() < 10 ? "" : time.substring(0, 10);
    }

    /**
     * The project's records of the kind in the period: by span (timetype qjd: overlapping startdate..enddate) or by
     * cut-off day (jzr: begun by enddate); no dates given means today.
     */
    private List<JsonObject> records(Req r, JsonObject user, Kind k, String project) {
        String today = java.time.LocalDate.now().toString();
        String start = r.opt("startdate") == null ? today : r.opt("startdate");
        String end = r.opt("enddate") == null ? today : r.opt("enddate");
        boolean cutOff = "jzr".equals(r.opt("timetype"));
        List<com.google.gson.JsonElement> all = new java.util.ArrayList<>();
        (k.parent == null ? store.array(k.array) : store.object(k.parent).getAsJsonArray(k.array)).forEach(all::add);
        List<JsonObject> hits = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            String from = day(str(o, k.from)), to = day(str(o, k.to));
            String account = str(o, "accountCode");
            if ((account == null || account.equals(str(user, "accountCode")))
                    && project.equals(str(o, "pk_project") != null ? str(o, "pk_project") : str(o, "Pk_project"))
                    && from.compareTo(end) <= 0 && (cutOff || to.compareTo(start) >= 0)) {
                hits.add(o);
            }
        }
        return hits;
    }

    private String project(Req r, JsonObject user) {
        String pk = r.opt("pk_project");
        if (pk != null) return pk;
        List<JsonObject> projects = companyProjects(store, user);
        if (projects.isEmpty()) throw new StubServer.ApiError(4, "没有项目");
        return str(projects.get(0), "pk_project");
    }

    /** cxqueryindex: a kind's figures for a project and period: all, finished, unfinished, and the count by category. */
    String statisticsIndex(Req r) {
        JsonObject user = main.staff(r);
        Kind k = kind(r.need("querytype"));
        String pk = project(r, user);
        List<JsonObject> hits = records(r, user, k, pk);
        int done = (int) hits.stream().filter(o -> finished(k, o)).count();
        Map<String, Integer> byCategory = new java.util.TreeMap<>();
        for (JsonObject o : hits) byCategory.merge(String.valueOf(str(o, k.category)), 1, Integer::sum);
        JsonArray list = new JsonArray();
        byCategory.forEach((name, n) -> {
            JsonObject row = new JsonObject();
            row.addProperty("name", name);
            row.addProperty("value", String.valueOf(n));
            list.add(row);
        });
        JsonObject data = new JsonObject();
        data.addProperty("pk_project", pk);
        data.addProperty("project_name", str(store.find("projects", "pk_project", pk), "name"));
        data.addProperty("sumnum", hits.size());
        data.addProperty("finishing", done);
        data.addProperty("unfinishing", hits.size() - done);
        data.add("list", list);
        JsonArray projects = new JsonArray();
        for (JsonObject p : companyProjects(store, user)) {
            JsonObject item = new JsonObject();
            item.addProperty("pk_project", str(p, "pk_project"));
            item.addProperty("project_name", str(p, "name"));
            projects.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("querytype", r.need("querytype"));
        result.add("data", data);
        result.add("projectlist", projects);
        return v1(result);
    }

    /**
     * querycxlist: finished (isfishing Y) or unfinished records of a project and period; without pk_user the people
     * and how many each has (unfinished ones: those taken, billstatus yjd), with pk_user that person's records;
     * billstatus wjd lists the records nobody has taken; a finished one's tab (zc, lj, zg...) keeps the records of that
     * outcome ("outcome", 正常 zc unless set; yc: any abnormal). Pages count from 0 (currenpage, pageSize).
     */
    String statisticsList(Req r) {
        JsonObject user = main.staff(r);
        Kind k = kind(r.need("querytype"));
        boolean done = "Y".equals(r.opt("isfishing"));
        String status = r.opt("billstatus"), person = r.opt("pk_user");
        List<JsonObject> hits = records(r, user, k, project(r, user));
        hits.removeIf(o -> finished(k, o) != done);
        String tab = status == null ? "zc" : status;
        if (done) hits.removeIf(o -> {
            String outcome = str(o, "outcome") == null ? "zc" : str(o, "outcome");
            return !outcome.equals(tab) && !("yc".equals(tab) && outcome.endsWith("yc"));
        });
        boolean quality = "pz".equals(r.opt("querytype")); // quality checks are all given out: wjd lists the open ones
        if ("wjd".equals(status)) hits.removeIf(o -> !quality && str(o, k.owner) != null && !str(o, k.owner).isEmpty());
        else hits.removeIf(o -> str(o, k.owner) == null || str(o, k.owner).isEmpty() || person != null && !person.equals(str(o, k.owner)));
        JsonArray rows = new JsonArray();
        if (person == null && !"wjd".equals(status) && (done || !quality)) {
            Map<String, Integer> byOwner = new java.util.LinkedHashMap<>();
            for (JsonObject o : hits) byOwner.merge(str(o, k.owner), 1, Integer::sum);
            for (Map.Entry<String, Integer> e : byOwner.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("code", rows.size() + 1);
                row.addProperty("pk_user", e.getKey());
                row.addProperty("user_name", str(store.find("users", "userId", e.getKey()), "name"));
                row.addProperty("numcount", String.valueOf(e.getValue()));
                rows.add(row);
            }
        } else {
            for (JsonObject o : hits) rows.add(quality ? qualityRow(o) : "gd".equals(r.opt("querytype")) ? orderRow(o) : o);
        }
        int size = StubServer.intOr(r.opt("pageSize"), Math.max(1, rows.size()));
        int page = r.opt("currenpage") == null ? 0 : Integer.parseInt(r.opt("currenpage"));
        List<com.google.gson.JsonElement> all = new java.util.ArrayList<>();
        rows.forEach(all::add);
        JsonObject result = new JsonObject();
        result.add("data", StubServer.GSON.toJsonTree(StubServer.slice(all, String.valueOf(page + 1), String.valueOf(size))));
        return v1(result);
    }

    /** queryxjstatices: the finished inspections of a project and period by outcome; a bill's "outcome" is 正常 (zc) unless set. */
    String inspectionOutcomes(Req r) {
        JsonObject user = main.staff(r);
        Kind k = kind("xj");
        JsonObject counts = new JsonObject();
        for (String outcome : new String[]{"zc", "scyc", "jgyc", "lj", "dwyc"}) counts.addProperty(outcome, 0);
        for (JsonObject o : records(r, user, k, project(r, user))) {
            if (!finished(k, o)) continue;
            String outcome = str(o, "outcome") == null ? "zc" : str(o, "outcome");
            counts.addProperty(outcome, counts.get(outcome).getAsInt() + 1);
        }
        return v1(counts);
    }

    /** queryxjaudit: the approvals asked for on an inspection bill (pk_taskbill). */
    String inspectionAudits(Req r) {
        main.staff(r);
        String pk = r.need("pk_taskbill");
        JsonArray audits = new JsonArray();
        store.object("inspection").getAsJsonArray("approvals").forEach(a -> {
            JsonObject o = a.getAsJsonObject();
            if (!pk.equals(str(o, "pk_taskbill"))) return;
            JsonObject row = o.deepCopy();
            row.addProperty("sponsor", str(store.find("users", "userId", str(o, "pk_sponsor")), "name"));
            row.addProperty("auditor", str(store.find("users", "userId", str(o, "approver")), "name"));
            audits.add(row);
        });
        JsonObject result = new JsonObject();
        result.add("data", audits);
        return v1(result);
    }

    /** queryPzDetail: one quality check bill (pk_bill) with its result. */
    String qualityDetail(Req r) {
        main.staff(r);
        String pk = r.need("pk_bill");
        for (com.google.gson.JsonElement e : store.object("quality").getAsJsonArray("bills")) {
            JsonObject o = e.getAsJsonObject();
            if (pk.equals(str(o, "Pk_bill"))) return v1(qualityRow(o));
        }
        throw new StubServer.ApiError(4, "核查单不存在");
    }

    /** A work order as the statistics lists show it: its urgency in words, its area as the task category. */
    private static JsonObject orderRow(JsonObject o) {
        JsonObject row = o.deepCopy();
        row.addProperty("emstate", WorkApi.urgency(o));
        row.addProperty("taskcategory", str(o, "maintenancetype"));
        row.addProperty("currentdate", WorkApi.now());
        return row;
    }

    /** A quality check bill as the query shows it: finished ones passed (合格). */
    private static JsonObject qualityRow(JsonObject o) {
        JsonObject row = o.deepCopy();
        row.addProperty("FinishTime", str(o, "finishtime"));
        row.addProperty("checkresult", str(o, "finishtime") == null ? "未完成" : "合格");
        return row;
    }
}
