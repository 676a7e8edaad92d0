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
 * (with the reader) and becomes the meter's last reading.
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
}
