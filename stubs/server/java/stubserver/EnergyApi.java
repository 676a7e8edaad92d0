// Stand-in for the app's property-management server: the meters read offline (能耗), /LsInterfaceServer/phoneServer/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.okResult;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Meters (seed key "energyMeters"): pk_degreeid, accountCode, type (单元表 or 公用表), kind (1 电表, 2 水表, 3 燃气表,
 * 4 其他表), name, code, location and predegree, the last reading. An uploaded reading is kept in "energyReadings"
 * (with the reader) and becomes the meter's last reading. Meter reading (抄表) reads the meters that name a pk_house,
 * house by house in the company's projects; a house's uploaded readings are kept in "meterReadings".
 */
class EnergyApi {
    private final Store store;
    private final MainApi main;

    EnergyApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    /** downEnergyMeterRecord: the company's meters of a type, {"result","msg","record":[...]} as net.ResponseData reads. */
    String download(Req r) {
        JsonObject u = main.staff(r);
        String type = r.need("type");
        List<JsonObject> meters = store.filter("energyMeters", m -> str(u, "accountCode").equals(str(m, "accountCode")) && type.equals(str(m, "type")));
        JsonArray record = new JsonArray();
        for (JsonObject m : meters) {
            JsonObject row = m.deepCopy();
            row.remove("accountCode");
            row.remove("type");
            record.add(row);
        }
        JsonObject fields = new JsonObject();
        fields.add("record", record);
        return okResult("", fields);
    }

    /** uploadEnergyMeterRecord: a JSON array of readings {pk_degreeid, predegree, curdegree, degree, createdate}. */
    String upload(Req r) {
        JsonObject u = main.staff(r);
        if (r.json == null || !r.json.isJsonArray() || r.json.getAsJsonArray().size() == 0) throw new ApiError(4, "没有抄表数据");
        synchronized (store) {
            for (JsonElement e : r.json.getAsJsonArray()) {
                JsonObject reading = e.getAsJsonObject().deepCopy();
                JsonObject meter = store.find("energyMeters", "pk_degreeid", str(reading, "pk_degreeid"));
                if (meter == null || !str(u, "accountCode").equals(str(meter, "accountCode"))) throw new ApiError(4, "表不存在");
                reading.addProperty("userId", str(u, "userId"));
                store.add("energyReadings", reading);
                meter.addProperty("predegree", str(reading, "curdegree"));
            }
        }
        return okResult("提交成功!", null);
    }

    private static final String[] KINDS = {"", "电表", "水表", "燃气表", "其他表"};

    /**
     * downMeterReadingRecord: the company's projects as reading tables, project → buildings → floors → houses → meters,
     * a house read (meterStatus 2, its last upload shown) or not (0), with the counts of the houses that have meters.
     */
    String meterTables(Req r) {
        JsonObject u = main.staff(r);
        JsonArray record = new JsonArray();
        for (JsonObject p : store.filter("projects", p -> str(u, "accountCode").equals(str(p, "accountCode")))) {
            int total = 0;
            int already = 0;
            JsonArray builds = new JsonArray();
            for (JsonElement b : p.getAsJsonArray("builds")) {
                JsonArray floors = new JsonArray();
                for (JsonElement f : p.getAsJsonArray("floors")) {
                    if (!str(f.getAsJsonObject(), "pk_build").equals(str(b.getAsJsonObject(), "pk_build"))) continue;
                    JsonArray houses = new JsonArray();
                    for (JsonElement h : p.getAsJsonArray("houses")) {
                        if (!str(h.getAsJsonObject(), "pk_floor").equals(str(f.getAsJsonObject(), "pk_floor"))) continue;
                        JsonObject house = house(p, h.getAsJsonObject());
                        if (house.getAsJsonArray("meterListVOs").size() > 0) {
                            total++;
                            if (house.get("meterStatus").getAsInt() == 2) already++;
                        }
                        houses.add(house);
                    }
                    JsonObject floor = new JsonObject();
                    floor.addProperty("floorNum", str(f.getAsJsonObject(), "name"));
                    floor.add("houseListVOs", houses);
                    floors.add(floor);
                }
                JsonObject detail = new JsonObject();
                detail.add("buildDetailVOs", floors);
                JsonObject build = new JsonObject();
                build.addProperty("buildName", str(b.getAsJsonObject(), "name"));
                build.addProperty("pk_build", str(b.getAsJsonObject(), "pk_build"));
                build.add("meterReadDetailVO", detail);
                builds.add(build);
            }
            JsonObject project = new JsonObject();
            project.addProperty("pk_project", str(p, "pk_project"));
            project.addProperty("totalNum", total);
            project.addProperty("alreadyNum", already);
            project.addProperty("waitNum", total - already);
            project.add("meterAllVOs", builds);
            record.add(project);
        }
        JsonObject fields = new JsonObject();
        fields.add("record", record);
        return okResult("", fields);
    }

    /** A house of the table: its meters with their last readings, or its last upload's readings and signature. */
    private JsonObject house(JsonObject project, JsonObject h) {
        String pkHouse = str(h, "pk_house");
        JsonObject reading = null;
        for (JsonObject m : store.filter("meterReadings", m -> pkHouse.equals(str(m, "pk_house")))) reading = m;
        JsonObject house = new JsonObject();
        house.addProperty("houseName", str(h, "name"));
        house.addProperty("pk_house", pkHouse);
        house.addProperty("pk_project", str(project, "pk_project"));
        for (JsonElement b : project.getAsJsonArray("builds")) { // project, building and house, as the other screens join them
            if (str(h, "pk_build").equals(str(b.getAsJsonObject(), "pk_build"))) house.addProperty("position", str(project, "name") + str(b.getAsJsonObject(), "name") + str(h, "name"));
        }
        house.addProperty("tenant", str(h, "custid"));
        house.addProperty("meterStatus", reading == null ? 0 : 2);
        JsonObject color = new JsonObject();
        color.addProperty("r", reading == null ? 220 : 82);
        color.addProperty("g", reading == null ? 220 : 196);
        color.addProperty("b", reading == null ? 220 : 26);
        house.add("colorMap", color);
        JsonArray meters = new JsonArray();
        for (JsonObject m : store.filter("energyMeters", m -> pkHouse.equals(str(m, "pk_house")))) {
            JsonObject meter = new JsonObject();
            meter.addProperty("pk_degreeid", str(m, "pk_degreeid"));
            meter.addProperty("pk_house", pkHouse);
            meter.addProperty("meterName", str(m, "name"));
            meter.addProperty("meterCode", str(m, "code"));
            meter.addProperty("meterType", KINDS[Integer.parseInt(str(m, "kind"))]);
            meter.addProperty("predegree", str(m, "predegree"));
            meter.addProperty("predeendtime", str(m, "predeendtime"));
            if (reading != null) {
                for (JsonElement e : reading.getAsJsonArray("meters")) {
                    if (str(e.getAsJsonObject(), "pk_degreeid").equals(str(m, "pk_degreeid"))) meter = e.getAsJsonObject().deepCopy();
                }
            }
            meters.add(meter);
        }
        if (reading != null) house.addProperty("sign", str(reading, "sign"));
        house.add("meterListVOs", meters);
        return house;
    }

    /**
     * uploadMeterReadingRecord: a JSON array of houses read, each {pk_house, sign, meterListVOs: [{pk_degreeid, curdegree,
     * image, createdate}]}; every meter needs a reading. Each becomes the house's last upload and the meters' last readings.
     */
    String meterUpload(Req r) {
        JsonObject u = main.staff(r);
        if (r.json == null || !r.json.isJsonArray() || r.json.getAsJsonArray().size() == 0) throw new ApiError(4, "没有抄表数据");
        synchronized (store) {
            for (JsonElement e : r.json.getAsJsonArray()) {
                JsonObject house = e.getAsJsonObject();
                JsonArray meters = new JsonArray();
                for (JsonElement me : house.getAsJsonArray("meterListVOs")) {
                    JsonObject m = me.getAsJsonObject();
                    JsonObject meter = store.find("energyMeters", "pk_degreeid", str(m, "pk_degreeid"));
                    if (meter == null || !str(u, "accountCode").equals(str(meter, "accountCode"))) throw new ApiError(4, "表不存在");
                    if (str(m, "curdegree").isEmpty()) throw new ApiError(4, "抄表数据不全");
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"pk_degreeid", "pk_house", "meterName", "meterCode", "meterType", "predegree", "predeendtime", "curdegree", "image", "createdate"}) {
                        row.addProperty(key, str(m, key));
                    }
                    meters.add(row);
                    meter.addProperty("predegree", str(m, "curdegree"));
                    meter.addProperty("predeendtime", str(m, "createdate").length() >= 10 ? str(m, "createdate").substring(0, 10) : str(m, "createdate"));
                }
                JsonObject reading = new JsonObject();
                reading.addProperty("pk_house", str(house, "pk_house"));
                reading.addProperty("sign", str(house, "sign"));
                reading.addProperty("userId", str(u, "userId"));
                reading.add("meters", meters);
                store.add("meterReadings", reading);
            }
        }
        return okResult("上传成功", null);
    }
}
