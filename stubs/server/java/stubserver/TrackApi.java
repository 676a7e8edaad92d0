// Stand-in for the online track service that the person-position screens use (api/v3/track), which cannot be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

import static stubserver.Store.str;

import stubserver.StubServer.Req;

/**
 * The points each entity (a staff member's phone) reported, kept under seed key "trackpoints" (entity_name, create_time
 * "yyyy-MM-dd HH:mm:ss" in this machine's zone, latitude, longitude, speed, direction, radius, status, step_count).
 * Answers {status, message, ...}; status 0 is success. Points are given back as reported: no denoising or map matching.
 */
class TrackApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Store store;

    TrackApi(Store store) {
        this.store = store;
    }

    /** addpoint: entity_name, loc_time (seconds), latitude, longitude and the optional speed, direction, radius, status, step_count. */
    synchronized String addPoint(Req r) {
        JsonObject p = new JsonObject();
        p.addProperty("entity_name", r.need("entity_name"));
        long locTime = Long.parseLong(r.need("loc_time"));
        p.addProperty("create_time", TIME.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(locTime), ZoneId.systemDefault())));
        p.addProperty("latitude", Double.parseDouble(r.need("latitude")));
        p.addProperty("longitude", Double.parseDouble(r.need("longitude")));
        for (String key : new String[]{"speed", "direction", "radius", "status", "step_count"}) {
            if (r.opt(key) != null && !r.opt(key).isEmpty()) p.addProperty(key, r.opt(key));
        }
        store.add("trackpoints", p);
        return answer(new JsonObject());
    }

    /**
     * gettrack: entity_name, start_time..end_time (seconds), sort_type (asc/desc), page_index, page_size: the points in
     * that time with total, size, distance (metres along the points), start_point and end_point.
     */
    String track(Req r) {
        String entity = r.need("entity_name");
        long start = Long.parseLong(r.need("start_time")), end = Long.parseLong(r.need("end_time"));
        List<JsonObject> points = new java.util.ArrayList<>();
        for (JsonObject p : store.filter("trackpoints", p -> entity.equals(str(p, "entity_name")))) {
            JsonObject point = p.deepCopy();
            long locTime = LocalDateTime.parse(str(p, "create_time"), TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
            point.addProperty("loc_time", locTime);
            if (locTime >= start && locTime <= end) points.add(point);
        }
        points.sort(Comparator.comparingLong(p -> p.get("loc_time").getAsLong()));
        double distance = 0;
        for (int i = 1; i < points.size(); i++) distance += metres(points.get(i - 1), points.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", points.size());
        o.addProperty("distance", distance);
        if (!points.isEmpty()) {
            o.add("start_point", points.get(0));
            o.add("end_point", points.get(points.size() - 1));
        }
        if ("desc".equals(r.opt("sort_type"))) java.util.Collections.reverse(points);
        List<JsonObject> page = StubServer.slice(points, r.opt("page_index"), r.opt("page_size"));
        o.addProperty("size", page.size());
        o.add("points", StubServer.GSON.toJsonTree(page));
        return answer(o);
    }

    /** The great-circle distance between two points, in metres. */
    private static double metres(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("latitude").getAsDouble()), lat2 = Math.toRadians(b.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String answer(JsonObject o) {
        o.addProperty("status", 0);
        o.addProperty("message", "成功");
        return StubServer.GSON.toJson(o);
    }
}
