// Stand-in for the app's property-management server: the person position endpoint of /LsInterfaceServer/phoneServer/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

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
     * workbill, inspection, workreport}; people without points are left out.
     */
    String linePoints(Req r) {
        String account = r.need("AccountCode");
        String day = r.need("time");
        JsonArray location = new JsonArray();
        for (String psn : r.need("pk_staffs").split(",")) {
            JsonObject user = store.filter("users", u -> psn.equals(str(u, "pk_psn")) && account.equals(str(u, "accountCode")))
                    .stream().findFirst().orElse(null);
            if (user == null) continue;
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
        for (String none : new String[]{"workbill", "inspection", "workreport"}) result.add(none, new JsonArray());
        return v1(result);
    }
}
