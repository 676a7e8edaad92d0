// Stand-in for the app's property-management server: the person position endpoint of /LsInterfaceServer/phoneServer/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * The positions staff devices uploaded (seed key "positions": userId, latitude, longitude, positioningDt, ...), read
 * back per person (pk_psn) for a day.
 */
class PositionApi {
    private final Store store;

    PositionApi(Store store) {
        this.store = store;
    }

    /** uploadLocationInfo: the device's position now (UserId, AccountCode, longitude, latitude, cycle), kept with the day's others. */
    synchronized String upload(Req r) {
        JsonObject user = store.userById(r.need("UserId"), r.need("AccountCode"));
        if (user == null) throw new ApiError(404, "用户不存在");
        JsonObject p = new JsonObject();
        p.addProperty("userId", str(user, "userId"));
        p.addProperty("latitude", r.need("latitude"));
        p.addProperty("longitude", r.need("longitude"));
        p.addProperty("positioningDt", WorkApi.now());
        store.add("positions", p);
        return v1("上传成功");
    }

    /**
     * queryLinePoints: pk_staffs (pk_psn, comma separated), AccountCode, type, time (the day): each person's points
     * of the day in time order, {location: [{locationinfo: [{pk_staff, staff_name, longitude, latitude, uoloadtime}]}],
     * workbill, inspection, workreport}; people without points are left out. type 工单, 巡检 or 工作上报 (全部: all three)
     * asks for the person's work orders of the day (made, begun or finished on it) with their place, inspection points
     * of the bills planned on the day, and work reports started on the day.
     */
    String linePoints(Req r) {
        String account = r.need("AccountCode");
        String day = r.need("time");
        String type = r.need("type");
        JsonArray location = new JsonArray(), workbill = new JsonArray(), inspection = new JsonArray(), workreport = new JsonArray();
        for (String psn : r.need("pk_staffs").split(",")) {
            JsonObject user = store.filter("users", u -> psn.equals(str(u, "pk_psn")) && account.equals(str(u, "accountCode")))
                    .stream().findFirst().orElse(null);
            if (user == null) continue;
            String userId = str(user, "userId");
            JsonArray bills = new JsonArray(), checks = new JsonArray(), reports = new JsonArray();
            if ("全部".equals(type) || "工单".equals(type)) {
                for (JsonObject b : store.filter("workorders", b -> userId.equals(str(b, "assignee")) && account.equals(str(b, "accountCode"))
                        && Stream.of("busidate", "begindate", "finishdate").anyMatch(k -> String.valueOf(str(b, k)).startsWith(day)))) {
                    JsonObject bill = new JsonObject();
                    bill.addProperty("pk_staff", psn);
                    bill.addProperty("staff_name", str(user, "name"));
                    for (String[] k : new String[][]{{"maintaincode", "billcode"}, {"housename", "address"}, {"std_job_name", "taskcategory"},
                            {"servcontent", "billcontent"}, {"begindate", "begindate"}, {"maintenanceenddate", "finishdate"},
                            {"longitude", "longitude"}, {"latitude", "latitude"}}) bill.addProperty(k[0], str(b, k[1]));
                    for (String[] k : new String[][]{{"beginbills", "beginimg"}, {"endbills", "endimg"}}) { // the photos' addresses
                        JsonArray urls = new JsonArray();
                        if (b.has(k[1])) b.getAsJsonArray(k[1]).forEach(f -> urls.add(str(f.getAsJsonObject(), "fileurl")));
                        bill.add(k[0], urls);
                    }
                    bills.add(bill);
                }
            }
            if ("全部".equals(type) || "巡检".equals(type)) {
                for (JsonElement e : store.object("inspection").getAsJsonArray("bills")) {
                    JsonObject b = e.getAsJsonObject();
                    if (!userId.equals(str(b, "userId")) || !String.valueOf(str(b, "planstarttime")).startsWith(day)) continue;
                    for (JsonElement p : b.getAsJsonArray("points")) { // planned (point_x/y) and where checked
                        JsonObject point = new JsonObject();
                        for (String k : new String[]{"point_x", "point_y", "longitude", "latitude"}) point.addProperty(k, str(p.getAsJsonObject(), k));
                        checks.add(point);
                    }
                }
            }
            if ("全部".equals(type) || "工作上报".equals(type)) {
                for (JsonObject w : store.filter("workreports", w -> userId.equals(str(w, "pk_staff")) && account.equals(str(w, "accountCode"))
                        && String.valueOf(str(w, "workstarttime")).startsWith(day))) {
                    JsonObject report = new JsonObject();
                    report.addProperty("pk_workreport", str(w, "pk_workreport"));
                    report.addProperty("pk_staff", userId);
                    report.addProperty("longitude", str(w, "jingdu"));
                    report.addProperty("latitude", str(w, "weidu"));
                    reports.add(report);
                }
            }
            group(workbill, "workbillinfo", bills);
            group(inspection, "inspectioninfo", checks);
            group(workreport, "workreportinfo", reports);
            List<JsonObject> points = store.filter("positions", p -> str(user, "userId").equals(str(p, "userId"))
                    && String.valueOf(str(p, "positioningDt")).startsWith(day));
            if (points.isEmpty()) continue;
            points.sort(Comparator.comparing((JsonObject p) -> str(p, "positioningDt")));
            JsonArray info = new JsonArray();
            for (JsonObject p : points) {
                JsonObject point = new JsonObject();
                point.addProperty("pk_staff", psn);
                point.addProperty("staff_name", str(user, "name"));
                point.addProperty("longitude", str(p, "longitude"));
                point.addProperty("latitude", str(p, "latitude"));
                point.addProperty("uoloadtime", str(p, "positioningDt"));
                info.add(point);
            }
            JsonObject line = new JsonObject();
            line.add("locationinfo", info);
            location.add(line);
        }
        JsonObject result = new JsonObject();
        result.add("location", location);
        result.add("workbill", workbill);
        result.add("inspection", inspection);
        result.add("workreport", workreport);
        return v1(result);
    }

    /** Adds a person's entries as one {key: [...]} to the answer's list; a person without any is left out. */
    private static void group(JsonArray to, String key, JsonArray entries) {
        if (entries.size() == 0) return;
        JsonObject g = new JsonObject();
        g.add(key, entries);
        to.add(g);
    }
}
