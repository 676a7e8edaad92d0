// Stand-in for the app's property-management server: the site endpoints, environment sensors (/LsInterfaceServer/midarel/*),
// the cameras of video monitoring (phoneServer/queryVideoConfig) and vehicle registration (/LsInterfaceServer/vehicle/*).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stubserver.Store.str;
import static stubserver.StubServer.slice;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Environment sensors (seed key "environment": {"sensors":[...]}): each has its account, deviceType (temp_humi, pm,
 * smoke, leak), name, house, warning limits ("limits": maxprwtemperature...), timed readings ("readings": time plus
 * temperature/humidity or pm2_5/pm10/pm1) and inspection records ("inspections"). Vehicles (seed key "vehicles"): a
 * plate, a brand and its visits ("visits": startdatetime, num, memo); a registration adds a visit, or a vehicle for a
 * new plate. Cameras (seed key "videoConfig"): the account's projects, each with its cameras ("equiinfo": name, uid,
 * pwd, sn). Lists page by currenpage (from 0) and pageSize.
 */
class SiteApi {
    private static final String[] METRICS = {"temperature", "humidity", "pm2_5", "pm10", "pm1"};
    private final Store store;

    SiteApi(Store store) {
        this.store = store;
    }

    static <T> List<T> page(Req r, List<T> all) {
        int page;
        try {
            page = Integer.parseInt(r.opt("currenpage") == null ? "0" : r.opt("currenpage").trim());
        } catch (NumberFormatException e) {
            page = 0;
        }
        return slice(all, String.valueOf(page + 1), r.opt("pageSize"));
    }

    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    // ---- environment ----

    private List<JsonObject> sensors(Req r) {
        String account = r.opt("AccountCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : objects(list(store.object("environment"), "sensors"))) {
            if (account == null || account.equals(str(s, "accountCode"))) out.add(s);
        }
        return out;
    }

    private JsonObject sensor(Req r) {
        String pk = r.need("pk_sensor");
        for (JsonObject s : sensors(r)) {
            if (pk.equals(str(s, "pk_sensor"))) return s;
        }
        throw new ApiError(404, "设备不存在");
    }

    private static List<JsonObject> inspectionsNewestFirst(JsonObject sensor) {
        List<JsonObject> all = objects(list(sensor, "inspections"));
        all.sort(Comparator.comparing((JsonObject i) -> String.valueOf(str(i, "tellservdate"))).reversed());
        return all;
    }

    /** querysensorolist: the sensors of a type (in a house, by a name keyword) with their latest reading. */
    synchronized String sensorList(Req r) {
        String type = r.need("deviceType");
        String house = r.opt("pk_hosue");
        String keyword = r.opt("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : sensors(r)) {
            if (!type.equals(str(s, "deviceType")) || (house != null && !house.equals(str(s, "pk_house")))
                    || (keyword != null && !String.valueOf(str(s, "sensorname")).contains(keyword))) continue;
            JsonObject row = new JsonObject();
            for (String k : new String[]{"pk_sensor", "sensorname", "info"}) row.addProperty(k, str(s, k));
            List<JsonObject> readings = objects(list(s, "readings"));
            readings.sort(Comparator.comparing((JsonObject x) -> String.valueOf(str(x, "time"))));
            if (!readings.isEmpty()) {
                JsonObject last = readings.get(readings.size() - 1);
                for (String m : METRICS) if (last.has(m)) row.addProperty(m, str(last, m));
            }
            row.addProperty("num", String.valueOf(list(s, "inspections").size()));
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("data", StubServer.GSON.toJsonTree(page(r, rows)));
        return v1(out);
    }

    private static JsonObject sensorHead(JsonObject s) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"code", "servtype", "location"}) out.addProperty(k, str(s, k));
        return out;
    }

    /** querysensoroforsermain: a sensor's inspection records, newest first, and how many there are. */
    synchronized String sensorInspections(Req r) {
        JsonObject s = sensor(r);
        List<JsonObject> all = inspectionsNewestFirst(s);
        JsonObject out = sensorHead(s);
        out.addProperty("total", String.valueOf(all.size()));
        out.add("data", StubServer.GSON.toJsonTree(page(r, all)));
        return v1(out);
    }

    /**
     * querysensororecord: the readings of one day (dayormonth "day", time yyyy-MM-dd; x is the hour) or one month
     * ("month", time yyyy-MM; x is the day), with each metric's max, min and average and the sensor's warning limits.
     */
    synchronized String sensorRecords(Req r) {
        JsonObject s = sensor(r);
        boolean month = "month".equals(r.opt("dayormonth"));
        String time = r.opt("time");
        String prefix = time != null ? time.trim() : java.time.LocalDate.now().toString().substring(0, month ? 7 : 10);
        JsonArray data = new JsonArray();
        List<JsonObject> readings = new ArrayList<>();
        for (JsonObject x : objects(list(s, "readings"))) {
            String t = String.valueOf(str(x, "time"));
            if (!t.startsWith(prefix) || t.length() < 13) continue;
            readings.add(x);
            JsonObject point = x.deepCopy();
            point.addProperty("time", String.valueOf(Integer.parseInt(month ? t.substring(8, 10) : t.substring(11, 13))));
            data.add(point);
        }
        JsonObject out = sensorHead(s);
        for (String m : METRICS) {
            double max = -Double.MAX_VALUE, min = Double.MAX_VALUE, sum = 0;
            int n = 0;
            for (JsonObject x : readings) {
                if (!x.has(m)) continue;
                double v = Double.parseDouble(str(x, m));
                max = Math.max(max, v);
                min = Math.min(min, v);
                sum += v;
                n++;
            }
            if (n > 0) {
                out.addProperty("max" + m, String.format(Locale.ROOT, "%.1f", max));
                out.addProperty("min" + m, String.format(Locale.ROOT, "%.1f", min));
                out.addProperty("avg" + m, String.format(Locale.ROOT, "%.1f", sum / n));
            }
        }
        if (s.has("limits")) s.getAsJsonObject("limits").entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        out.addProperty("number", String.valueOf(list(s, "inspections").size()));
        out.add("data", data);
        return v1(out);
    }

    // ---- video monitoring ----

    /** queryVideoConfig: the projects of the account with their cameras. */
    synchronized String videoConfig(Req r) {
        String account = r.need("AccountCode");
        JsonArray projects = new JsonArray();
        for (JsonObject p : objects(store.array("videoConfig"))) {
            if (!account.equals(str(p, "accountCode"))) continue;
            JsonObject project = p.deepCopy();
            project.remove("accountCode");
            projects.add(project);
        }
        JsonObject out = new JsonObject();
        out.add("data", projects);
        return v1(out);
    }

    // ---- vehicles ----

    private List<JsonObject> vehicles(Req r) {
        String account = r.opt("AccountCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : objects(store.array("vehicles"))) {
            if (account == null || account.equals(str(v, "accountCode"))) out.add(v);
        }
        return out;
    }

    private static List<JsonObject> visitsNewestFirst(JsonObject vehicle) {
        List<JsonObject> all = objects(list(vehicle, "visits"));
        all.sort(Comparator.comparing((JsonObject i) -> String.valueOf(str(i, "startdatetime"))).reversed());
        return all;
    }

    private static JsonObject vehicleRow(JsonObject v, JsonObject visit) {
        JsonObject row = visit == null ? new JsonObject() : visit.deepCopy();
        for (String k : new String[]{"pk_vehicle", "licence_plate", "car_brand"}) row.addProperty(k, str(v, k));
        return row;
    }

    /** queryvehiclelistaction: the registered vehicles, latest visit first, each with its latest visit time. */
    synchronized String vehicleList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : vehicles(r)) {
            List<JsonObject> visits = visitsNewestFirst(v);
            rows.add(vehicleRow(v, visits.isEmpty() ? null : visits.get(0)));
        }
        rows.sort(Comparator.comparing((JsonObject x) -> String.valueOf(str(x, "startdatetime"))).reversed());
        JsonObject out = new JsonObject();
        out.add("data", StubServer.GSON.toJsonTree(page(r, rows)));
        return v1(out);
    }

    /** queryvehicledetailsaction: one vehicle's visits, newest first. */
    synchronized String vehicleDetails(Req r) {
        String pk = r.need("pk_vehicle");
        for (JsonObject v : vehicles(r)) {
            if (!pk.equals(str(v, "pk_vehicle"))) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject visit : visitsNewestFirst(v)) rows.add(vehicleRow(v, visit));
            JsonObject out = new JsonObject();
            out.add("data", StubServer.GSON.toJsonTree(rows));
            return v1(out);
        }
        throw new ApiError(404, "车辆不存在");
    }

    /** addvehiclerecord: a visit of a plate (the vehicle is registered on its first visit; a new brand replaces the old). */
    synchronized String addVehicleRecord(Req r) {
        String plate = r.need("licence_plate").trim().toUpperCase(Locale.ROOT);
        JsonObject visit = new JsonObject();
        visit.addProperty("startdatetime", r.need("startdatetime"));
        visit.addProperty("num", r.opt("num"));
        visit.addProperty("memo", r.opt("memo"));
        visit.addProperty("userId", r.opt("UserId"));
        JsonObject vehicle = null;
        for (JsonObject v : vehicles(r)) {
            if (plate.equals(str(v, "licence_plate"))) vehicle = v;
        }
        if (vehicle == null) {
            vehicle = new JsonObject();
            vehicle.addProperty("pk_vehicle", "VH" + (store.array("vehicles").size() + 1001));
            vehicle.addProperty("accountCode", r.need("AccountCode"));
            vehicle.addProperty("licence_plate", plate);
            store.add("vehicles", vehicle);
        }
        if (r.opt("car_brand") != null) vehicle.addProperty("car_brand", r.opt("car_brand"));
        list(vehicle, "visits").add(visit);
        return v1("");
    }
}
