// Stand-in for the app's property-management server: the old equipment maintenance (设备保养) endpoints,
// /LsInterfaceServer/phoneServer/Maintain*.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.intOr;
import static stubserver.StubServer.slice;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Maintenance plans and work bills (seed key "maintain": {"plans":[...], "bills":[...]}). A plan (pk_std) belongs
 * to a project and has its date, type, genre, executor and attachments ("docs"). A bill (Pk_wo) carries out a plan
 * on its equipment ("Detail", each with its items "WorksDatas"); userId is its executor (none: not yet taken) and
 * state is 未开始, 进行中 or 已完成. An upload (MaintainUpload) marks the equipment done with its items, memo, dates
 * and photo names, moves the bill on, and is kept under "uploads".
 */
class MaintainApi {
    private final Store store;
    private final MainApi main;

    MaintainApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    private JsonArray list(String name) {
        JsonObject maintain = store.object("maintain");
        if (!maintain.has(name)) maintain.add(name, new JsonArray());
        return maintain.getAsJsonArray(name);
    }

    private List<JsonObject> of(String name, String accountCode, String pkProject) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (accountCode.equals(str(o, "accountCode")) && (pkProject == null || pkProject.equals(str(o, "pk_project")))) out.add(o);
        }
        return out;
    }

    /** The project asked for, or the account's first one when none is given. */
    private String project(Req r, JsonObject u) {
        String pk = r.opt("PkProject");
        if (pk != null) return pk;
        List<JsonObject> projects = store.filter("projects", p -> str(u, "accountCode").equals(str(p, "accountCode")));
        return projects.isEmpty() ? "" : str(projects.get(0), "pk_project");
    }

    /** Home figures (MaintainHomeDataInfo): the account's projects and the year's bills of the project by state. */
    synchronized String homePage(Req r) {
        JsonObject u = main.staff(r);
        String pk = project(r, u);
        JsonArray projects = new JsonArray();
        for (JsonObject p : store.filter("projects", p -> str(u, "accountCode").equals(str(p, "accountCode")))) {
            JsonObject o = new JsonObject();
            o.addProperty("Pk_project", str(p, "pk_project"));
            o.addProperty("Project_name", str(p, "name"));
            // the chosen project comes first: the app takes the first one as its selection
            if (pk.equals(str(p, "pk_project"))) {
                JsonArray rest = projects;
                projects = new JsonArray();
                projects.add(o);
                projects.addAll(rest);
            } else {
                projects.add(o);
            }
        }
        int all = 0, finish = 0, notStarted = 0, undistributed = 0;
        String year = String.valueOf(LocalDate.now().getYear());
        for (JsonObject b : of("bills", str(u, "accountCode"), pk)) {
            if (!String.valueOf(str(b, "Plan_Start_Date")).startsWith(year)) continue;
            all++;
            if (str(b, "userId") == null) undistributed++;
            else if ("已完成".equals(str(b, "state"))) finish++;
            else if ("未开始".equals(str(b, "state"))) notStarted++;
        }
        JsonObject s = new JsonObject();
        s.addProperty("Org_name", str(store.find("orgs", "pk_org", str(u, "pk_org")), "name"));
        s.addProperty("Pk_org", str(u, "pk_org"));
        s.addProperty("AllCount", all);
        s.addProperty("Finish", finish);
        s.addProperty("NotStarted", notStarted);
        s.addProperty("Undistributed", undistributed);
        JsonObject o = new JsonObject();
        o.add("ProjectDatas", projects);
        o.add("StatisticsData", s);
        return v1(o);
    }

    /** One page of plans: {BillDataSize, NextPage ("" on the last page), MaintainDatas}. */
    private static JsonObject page(Req r, List<JsonObject> plans) {
        int page = intOr(r.opt("Page"), 1), size = intOr(r.opt("PageSize"), 10);
        JsonObject o = new JsonObject();
        o.addProperty("BillDataSize", plans.size());
        o.addProperty("NextPage", page * size < plans.size() ? String.valueOf(page + 1) : "");
        JsonArray datas = new JsonArray();
        for (JsonObject p : slice(plans, String.valueOf(page), String.valueOf(size))) {
            JsonObject d = p.deepCopy();
            d.remove("docs");
            datas.add(d);
        }
        o.add("MaintainDatas", datas);
        return o;
    }

    /** The project's plans of this year (YearPlanInfo). */
    synchronized String yearPlan(Req r) {
        JsonObject u = main.staff(r);
        String year = String.valueOf(LocalDate.now().getYear());
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject p : of("plans", str(u, "accountCode"), project(r, u))) {
            if (String.valueOf(str(p, "PlanDate")).startsWith(year)) plans.add(p);
        }
        return v1(page(r, plans));
    }

    /** The project's plans of this month (MonthPlanInfo, with MaintainCount). */
    synchronized String monthPlan(Req r) {
        JsonObject u = main.staff(r);
        String month = LocalDate.now().toString().substring(0, 7);
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject p : of("plans", str(u, "accountCode"), project(r, u))) {
            if (String.valueOf(str(p, "PlanDate")).startsWith(month)) plans.add(p);
        }
        JsonObject o = page(r, plans);
        o.addProperty("MaintainCount", String.valueOf(plans.size()));
        return v1(o);
    }

    /** Download for offline work (OffLineMaintainWorkDataInfo): the user's bills not finished, with their equipment. */
    synchronized String taskList(Req r) {
        JsonObject u = main.staff(r);
        JsonArray datas = new JsonArray();
        for (JsonObject b : of("bills", str(u, "accountCode"), null)) {
            if (!str(u, "userId").equals(str(b, "userId")) || "已完成".equals(str(b, "state"))) continue;
            JsonObject d = b.deepCopy();
            JsonArray equipment = d.getAsJsonArray("Detail");
            d.addProperty("EquAmount", String.valueOf(equipment.size()));
            for (JsonElement e : equipment) {
                JsonObject q = e.getAsJsonObject();
                q.addProperty("Pk_wo", str(b, "Pk_wo"));
                for (JsonElement w : q.getAsJsonArray("WorksDatas")) w.getAsJsonObject().addProperty("Pk_wo", str(b, "Pk_wo"));
            }
            datas.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("MaintainDatas", datas);
        return v1(o);
    }

    /** Results of finished equipment (ParamJson: Pk_wo, Pk_std, Pk_equip, Memo, dates, photo names, WorkJson). */
    synchronized String upload(Req r) {
        JsonObject u = main.staff(r);
        JsonArray results = JsonParser.parseString(r.need("ParamJson")).getAsJsonArray();
        for (JsonElement e : results) {
            JsonObject in = e.getAsJsonObject();
            JsonObject bill = null;
            for (JsonObject b : of("bills", str(u, "accountCode"), null)) {
                if (String.valueOf(str(in, "Pk_wo")).equals(str(b, "Pk_wo")) && str(u, "userId").equals(str(b, "userId"))) bill = b;
            }
            if (bill == null) throw new ApiError(4, "保养单不存在: " + str(in, "Pk_wo"));
            JsonObject equipment = null;
            for (JsonElement q : bill.getAsJsonArray("Detail")) {
                if (String.valueOf(str(in, "Pk_equip")).equals(str(q.getAsJsonObject(), "Pk_equip"))) equipment = q.getAsJsonObject();
            }
            if (equipment == null) throw new ApiError(4, "设备不在保养单中: " + str(in, "Pk_equip"));
            equipment.addProperty("done", true);
            for (JsonElement job : JsonParser.parseString(str(in, "WorkJson")).getAsJsonArray()) {
                for (JsonElement w : equipment.getAsJsonArray("WorksDatas")) {
                    JsonObject item = w.getAsJsonObject();
                    if (String.valueOf(str(job.getAsJsonObject(), "Pk_job")).equals(str(item, "Pk_job"))) item.addProperty("IsFinish", str(job.getAsJsonObject(), "IsFinish"));
                }
            }
            boolean all = true;
            for (JsonElement q : bill.getAsJsonArray("Detail")) all &= Store.bool(q.getAsJsonObject(), "done");
            bill.addProperty("state", all ? "已完成" : "进行中");
            in.addProperty("userId", str(u, "userId"));
            list("uploads").add(in);
        }
        return v1(new JsonObject());
    }

    /** The attachments of a plan (EnclosureBean {billdoclist}). */
    synchronized String planDocs(Req r) {
        JsonObject u = main.staff(r);
        String pk = r.need("pk_std_job");
        for (JsonObject p : of("plans", str(u, "accountCode"), null)) {
            if (!pk.equals(str(p, "pk_std"))) continue;
            JsonArray docs = new JsonArray();
            for (JsonElement d : p.has("docs") ? p.getAsJsonArray("docs") : new JsonArray()) {
                JsonObject doc = d.getAsJsonObject().deepCopy();
                doc.addProperty("billdocurl", r.baseAddress() + str(doc, "billdocurl"));
                docs.add(doc);
            }
            JsonObject o = new JsonObject();
            o.add("billdoclist", docs);
            return v1(o);
        }
        throw new ApiError(4, "保养计划不存在");
    }
}
