// Stand-in for the app's property-management server: the old inspection (设备巡检/保安/保洁/工程巡检) endpoints of
// /LsInterfaceServer/phoneServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.okResult;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Old inspection (seed key "oldInspection"): "equipmentItems" (设备巡检: an equipment's check at a point, with its
 * "task" list, downloaded for offline work), "points" (patrol points of a tenant: pk_patrolpoint, pointname,
 * position, logo_encoding, pk_stdjobs = the standard jobs done there, ","-separated), "stdJobs" (standard jobs:
 * pk_std_job, stdjob_name, xjtype = the type's name 保安/保洁/工程, taketype, tasks with taskitem
 * "key,name,type;..." where type Y marks an abnormal choice) and "uploads" (each uploaded plan, with userId,
 * accountCode, day and xjtype). The day's figures count the uploads of the day.
 */
class OldInspectionApi {
    private final Store store;
    private final MainApi main;

    OldInspectionApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    private JsonArray list(String key) {
        JsonObject old = store.object("oldInspection");
        if (!old.has(key)) old.add(key, new JsonArray());
        return old.getAsJsonArray(key);
    }

    /** xjtype 1/2/3 → 保安/保洁/工程 (the app's MapUtils.getInspection), 0 → 设备; anything else as sent. */
    private static String typeName(String xjtype) {
        switch (xjtype) {
            case "1": return "保安";
            case "2": return "保洁";
            case "3": return "工程";
            case "0": return "设备";
            default: return xjtype;
        }
    }

    private List<JsonObject> ofTenant(String key, String accountCode) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : list(key)) {
            if (accountCode.equals(str(e.getAsJsonObject(), "accountCode"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray withoutTenant(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            JsonObject c = o.deepCopy();
            c.remove("accountCode");
            out.add(c);
        }
        return out;
    }

    /** loadPatrolPoints: the tenant's patrol points ({result, forcedPhoto, patrolpoints}). */
    synchronized String points(Req r) {
        JsonObject u = main.staff(r);
        JsonObject fields = new JsonObject();
        fields.addProperty("forcedPhoto", "N");
        fields.add("patrolpoints", withoutTenant(ofTenant("points", str(u, "accountCode"))));
        return okResult("", fields);
    }

    /** patrolPointSync: the tenant's points as the address list stores them ({result, points}: name, code, position...). */
    synchronized String addresses(Req r) {
        JsonObject u = main.staff(r);
        JsonArray points = new JsonArray();
        for (JsonObject p : ofTenant("points", str(u, "accountCode"))) {
            JsonObject o = new JsonObject();
            o.addProperty("pk_patrolpoint", str(p, "pk_patrolpoint"));
            o.addProperty("name", str(p, "pointname"));
            o.addProperty("code", str(p, "pointcode"));
            o.addProperty("position", str(p, "position"));
            o.addProperty("pk_org", str(p, "pk_org"));
            o.addProperty("logo_encoding", str(p, "logo_encoding"));
            points.add(o);
        }
        JsonObject fields = new JsonObject();
        fields.add("points", points);
        return okResult("", fields);
    }

    /** queryCommonInspection: the tenant's standard jobs of one type ({result, std_jobs}); none is an error. */
    synchronized String stdJobs(Req r) {
        JsonObject u = main.staff(r);
        String name = typeName(r.need("xjtype"));
        List<JsonObject> jobs = ofTenant("stdJobs", str(u, "accountCode"));
        jobs.removeIf(j -> !name.equals(str(j, "xjtype")));
        if (jobs.isEmpty()) throw new ApiError(4, "没有" + name + "巡检内容");
        JsonObject fields = new JsonObject();
        fields.add("std_jobs", withoutTenant(jobs));
        return okResult("", fields);
    }

    /** The user's uploads of the day of one type name. */
    private List<JsonObject> uploadsOfDay(JsonObject u, String name) {
        String today = LocalDate.now().toString();
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : list("uploads")) {
            JsonObject o = e.getAsJsonObject();
            if (str(u, "userId").equals(str(o, "userId")) && today.equals(str(o, "day")) && name.equals(str(o, "xjtype"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean unusual(JsonObject plan) {
        String contents = str(plan, "contents"); // the plan's task results, as JSON text
        if (contents == null) return false;
        for (JsonElement c : JsonParser.parseString(contents).getAsJsonArray()) {
            if ("Y".equals(str(c.getAsJsonObject(), "unusual"))) return true;
        }
        return false;
    }

    /** queryProjectIsFinishAndUnusual: plans done today of the type (Inspectioncategory) and how many were abnormal. */
    synchronized String finished(Req r) {
        JsonObject u = main.staff(r);
        List<JsonObject> done = uploadsOfDay(u, typeName(r.need("Inspectioncategory")));
        JsonObject o = new JsonObject();
        o.addProperty("isfinish", String.valueOf(done.size()));
        o.addProperty("unusual", String.valueOf(done.stream().filter(OldInspectionApi::unusual).count()));
        return v1(o);
    }

    /** queryPatrolPointNumber: points of the module (ModuleName "保安巡检"...) and how many were done today. */
    synchronized String pointNumber(Req r) {
        JsonObject u = main.staff(r);
        String name = r.need("ModuleName").replace("巡检", "");
        List<String> jobs = new java.util.ArrayList<>();
        for (JsonObject j : ofTenant("stdJobs", str(u, "accountCode"))) {
            if (name.equals(str(j, "xjtype"))) jobs.add(str(j, "pk_std_job"));
        }
        List<JsonObject> done = uploadsOfDay(u, name);
        int points = 0, finished = 0, errors = 0;
        for (JsonObject p : ofTenant("points", str(u, "accountCode"))) {
            if (java.util.Collections.disjoint(jobs, java.util.Arrays.asList(String.valueOf(str(p, "pk_stdjobs")).split(",")))) continue;
            points++;
            List<JsonObject> here = new java.util.ArrayList<>(done);
            here.removeIf(d -> !str(p, "pk_patrolpoint").equals(str(d, "pk_patrolpoint")));
            if (!here.isEmpty()) finished++;
            if (here.stream().anyMatch(OldInspectionApi::unusual)) errors++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("PointsCount", points);
        o.addProperty("FinishPointsCount", finished);
        o.addProperty("ErrorPointsCount", errors);
        o.addProperty("UnfinishedPointsCount", points - finished);
        return v1(o);
    }

    /** uploadCommonInspection: infos {plans, isline, pk_date}; each plan is kept with its user, day and type. */
    synchronized String upload(Req r) {
        JsonObject u = main.staff(r);
        JsonObject infos = JsonParser.parseString(r.need("infos")).getAsJsonObject();
        JsonArray plans = infos.has("plans") ? infos.getAsJsonArray("plans") : new JsonArray();
        if (plans.size() == 0) throw new ApiError(4, "没有巡检记录");
        for (JsonElement e : plans) {
            JsonObject plan = e.getAsJsonObject().deepCopy();
            JsonObject job = null;
            JsonArray jobs = list("stdJobs").deepCopy();
            jobs.addAll(list("equipmentItems"));
            for (JsonElement j : jobs) {
                if (String.valueOf(str(plan, "pk_std_job")).equals(str(j.getAsJsonObject(), "pk_std_job"))) job = j.getAsJsonObject();
            }
            plan.addProperty("userId", str(u, "userId"));
            plan.addProperty("accountCode", str(u, "accountCode"));
            plan.addProperty("day", LocalDate.now().toString());
            plan.addProperty("xjtype", job == null ? null : str(job, "xjtype"));
            plan.addProperty("isline", str(infos, "isline"));
            list("uploads").add(plan);
        }
        return okResult("提交成功", null);
    }

    /** queryInspectionItemAndroid: the tenant's equipment inspection items with their tasks ({result, inspectionitems}). */
    synchronized String equipmentItems(Req r) {
        JsonObject u = main.staff(r);
        JsonObject fields = new JsonObject();
        fields.add("inspectionitems", withoutTenant(ofTenant("equipmentItems", str(u, "accountCode"))));
        return okResult("", fields);
    }

    /**
     * queryPollingExceptionList ({NextPage, Datas}): ListType 0 the abnormal results of the user's uploads, 1 the
     * repairs the user reported (work orders they created).
     */
    synchronized String exceptions(Req r) {
        JsonObject u = main.staff(r);
        String listType = r.need("ListType");
        JsonArray datas = new JsonArray();
        if ("0".equals(listType)) {
            for (JsonElement e : list("uploads")) {
                JsonObject plan = e.getAsJsonObject();
                if (!str(u, "userId").equals(str(plan, "userId")) || str(plan, "contents") == null) continue;
                for (JsonElement c : JsonParser.parseString(str(plan, "contents")).getAsJsonArray()) {
                    JsonObject content = c.getAsJsonObject();
                    if (!"Y".equals(str(content, "unusual"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("Pk_bill", str(plan, "pk_patrolpoint"));
                    o.addProperty("Std_job_name", str(plan, "std_job_name"));
                    o.addProperty("Job_content", str(content, "job_content"));
                    o.addProperty("Test_results", str(content, "test_results"));
                    o.addProperty("Cause", str(content, "cmemo"));
                    o.addProperty("FoundTime", str(plan, "finishdate") + " " + str(plan, "finishtime"));
                    datas.add(o);
                }
            }
        } else {
            for (JsonObject b : store.filter("workorders", b -> str(u, "userId").equals(str(b, "creator")))) {
                JsonObject o = new JsonObject();
                o.addProperty("Pk_bill", str(b, "pk_bill"));
                o.addProperty("BillCode", str(b, "billcode"));
                o.addProperty("PatrolLocation", str(b, "address"));
                o.addProperty("Cause", str(b, "billcontent"));
                o.addProperty("FoundTime", str(b, "busidate"));
                datas.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("NextPage", "");
        o.add("Datas", datas);
        return v1(o);
    }
}
