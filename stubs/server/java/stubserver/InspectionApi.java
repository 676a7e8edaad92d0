// Stand-in for the app's property-management server: the new inspection (新巡检) endpoints, /LsInterfaceServer/newxunjian/*.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Inspection bills (seed key "inspection": {"bills":[...]}). A bill has its points ("points": pk_taskbill_d,
 * mpointname, position, sequence, logo_encoding, endtime...) and the standard tasks done at every point
 * ("stdjobtask"). billstatus is 未开始, 进行中 or 已完成; a bill without userId waits in the pool. Submissions
 * (submittaskbill1) write the points' results and end times, finish the bill once every point has an end time,
 * and are kept under "submissions".
 */
class InspectionApi {
    private final Store store;

    InspectionApi(Store store) {
        this.store = store;
    }

    private JsonArray bills() {
        JsonObject inspection = store.object("inspection");
        if (!inspection.has("bills")) inspection.add("bills", new JsonArray());
        return inspection.getAsJsonArray("bills");
    }

    private static String day(String dateTime) {
        return dateTime == null || dateTime.length() < 10 ? "" : dateTime.substring(0, 10);
    }

    /** The user's bills of the type that concern the day: planned over it, or started before it and still open. */
    private List<JsonObject> billsOfDay(String userId, String type, String time) {
        String d = time == null || time.trim().isEmpty() ? java.time.LocalDate.now().toString() : time.trim();
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : bills()) {
            JsonObject b = e.getAsJsonObject();
            if (!userId.equals(str(b, "userId")) || (type != null && !type.equals(str(b, "inspectiontype")))) continue;
            String start = day(str(b, "planstarttime"));
            String end = day(str(b, "planendtime"));
            boolean open = !"已完成".equals(str(b, "billstatus"));
            if (start.compareTo(d) <= 0 && (end.compareTo(d) >= 0 || open)) out.add(b);
        }
        return out;
    }

    private static int donePoints(JsonObject bill) {
        int n = 0;
        for (JsonElement p : bill.getAsJsonArray("points")) {
            if (str(p.getAsJsonObject(), "endtime") != null) n++;
        }
        return n;
    }

    /** Figures of the inspection home for a day (NewInspectionMainBean): points planned and done, bills by state. */
    synchronized String indexCount(Req r) {
        String userId = r.need("UserId", "userid");
        String type = r.opt("inspectiontype");
        int sum = 0, end = 0, ongoing = 0, nobegin = 0, mine = 0, pool = 0, abnormal = 0;
        for (JsonObject b : billsOfDay(userId, type, r.opt("time"))) {
            mine++;
            sum += b.getAsJsonArray("points").size();
            end += donePoints(b);
            String status = str(b, "billstatus");
            if ("进行中".equals(status)) ongoing++;
            if ("未开始".equals(status)) nobegin++;
            for (JsonElement p : b.getAsJsonArray("points")) {
                if ("Y".equals(str(p.getAsJsonObject(), "isabnormal"))) abnormal++;
            }
        }
        for (JsonElement e : bills()) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "userId") == null && (type == null || type.equals(str(b, "inspectiontype")))) pool++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("sumcount", sum);
        o.addProperty("endcount", end);
        o.addProperty("mybillcount", mine);
        o.addProperty("billpoolcount", pool);
        o.addProperty("ongoingcount", ongoing);
        o.addProperty("nobegincount", nobegin);
        o.addProperty("acceptbillcount", 0);
        o.addProperty("repaircount", 0);
        o.addProperty("misscount", 0);
        o.addProperty("abnormaleventcount", 0);
        o.addProperty("abnormalcount", abnormal);
        o.addProperty("funnelledcount", 0);
        return v1(o);
    }

    /** A bill as the app stores it (NewInspectionDetaileBean): the header, detile1 (points) and stdjobtask. */
    private static JsonObject billForApp(JsonObject b) {
        JsonObject o = b.deepCopy();
        o.remove("userId");
        o.remove("accountCode");
        o.remove("inspectiontype");
        JsonArray points = o.getAsJsonArray("points");
        o.remove("points");
        o.add("detile1", points);
        o.addProperty("alreadycount", donePoints(b));
        o.addProperty("sumcount", donePoints(b) + "/" + points.size());
        o.addProperty("staname", donePoints(b) + "/" + points.size());
        return o;
    }

    /**
     * Download for offline work (NewInspectionAsynBean): the user's bills in progress of the type (or those named
     * in pk_taskbills, comma-separated), with {deletepks, abnormalevent, data}.
     */
    synchronized String synchronous(Req r) {
        String userId = r.need("UserId", "userid");
        String type = r.opt("inspectiontype");
        String pks = r.opt("pk_taskbills");
        List<String> wanted = pks == null ? null : java.util.Arrays.asList(pks.split(","));
        JsonArray data = new JsonArray();
        for (JsonElement e : bills()) {
            JsonObject b = e.getAsJsonObject();
            if (!userId.equals(str(b, "userId")) || (type != null && !type.equals(str(b, "inspectiontype")))) continue;
            if (wanted != null ? wanted.contains(str(b, "pk_taskbill")) : "进行中".equals(str(b, "billstatus"))) {
                data.add(billForApp(b));
            }
        }
        JsonObject o = new JsonObject();
        o.add("deletepks", new JsonArray());
        o.add("abnormalevent", new JsonArray());
        o.add("data", data);
        return v1(o);
    }

    /**
     * Upload of finished bills (multipart: AccountCode, UserID, infos = JSON array of
     * {pk_taskbill, endtime, ischeck, missmemo, detile1:[{pk_taskbill_d, photonames, starttime, endtime, isabnormal,
     * abnormalevents, isrepair, longitude, latitude, detile1:[{pk_std_job_task, pk_taskitemselected, isabnormal,
     * test_results, memo}]}]}, pic files). Each named point takes the results; a bill whose points all have an end
     * time is finished.
     */
    synchronized String submit(Req r) {
        String userId = r.need("UserID", "UserId");
        JsonArray infos = JsonParser.parseString(r.need("infos")).getAsJsonArray();
        for (JsonElement e : infos) {
            JsonObject info = e.getAsJsonObject();
            JsonObject bill = null;
            for (JsonElement b : bills()) {
                if (str(info, "pk_taskbill") != null && str(info, "pk_taskbill").equals(str(b.getAsJsonObject(), "pk_taskbill"))) {
                    bill = b.getAsJsonObject();
                }
            }
            if (bill == null || !userId.equals(str(bill, "userId"))) throw new ApiError(4, "任务单不存在: " + str(info, "pk_taskbill"));
            for (JsonElement d : info.getAsJsonArray("detile1")) {
                JsonObject done = d.getAsJsonObject();
                for (JsonElement p : bill.getAsJsonArray("points")) {
                    JsonObject point = p.getAsJsonObject();
                    if (!str(point, "pk_taskbill_d").equals(str(done, "pk_taskbill_d"))) continue;
                    for (String k : new String[]{"starttime", "endtime", "isabnormal", "abnormalevents", "photonames", "longitude", "latitude"}) {
                        point.add(k, done.get(k));
                    }
                    point.add("results", done.get("detile1"));
                }
            }
            if (str(info, "missmemo") != null) bill.addProperty("missmemo", str(info, "missmemo"));
            bill.addProperty("billstatus", donePoints(bill) == bill.getAsJsonArray("points").size() ? "已完成" : "进行中");
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.add("infos", infos);
        record.addProperty("pictures", r.files.size());
        JsonObject inspection = store.object("inspection");
        if (!inspection.has("submissions")) inspection.add("submissions", new JsonArray());
        inspection.getAsJsonArray("submissions").add(record);
        return v1("提交成功");
    }

    /** The bill with its points (NewInspectionDetaileBean), for the bill detail screen. */
    synchronized String billDetail(Req r) {
        String pk = r.need("pk_taskbill");
        for (JsonElement e : bills()) {
            if (pk.equals(str(e.getAsJsonObject(), "pk_taskbill"))) return v1(billForApp(e.getAsJsonObject()));
        }
        throw new ApiError(4, "任务单不存在");
    }
}
