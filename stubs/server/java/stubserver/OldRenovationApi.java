// Stand-in for the app's property-management server: the old renovation (装修档案/装修巡检/装修整改单) endpoints of
// /LsInterfaceServer/lsServer and /LsInterfaceServer/phoneServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.okResult;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Old renovation (seed key "oldRenovation"): "decorates" (renovation files of a tenant: pk_decorate, code, house_name,
 * billstate...), "patrols" (the tenant's inspection items pk_decopatrol with their "details" pk_decopatrol_d),
 * "reforms" (rectification orders of a user: pk_decoratereform, ratecode = the code scanned, billstate 未完成/已完成)
 * and "patrolUploads" (each uploaded inspection, with its user and day). An uploaded inspection's changeList raises
 * new 未完成 orders; an uploaded order takes the state and file names sent.
 */
class OldRenovationApi {
    private final Store store;
    private final MainApi main;

    OldRenovationApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    private JsonArray list(String key) {
        JsonObject old = store.object("oldRenovation");
        if (!old.has(key)) old.add(key, new JsonArray());
        return old.getAsJsonArray(key);
    }

    private List<JsonObject> ofTenant(String key, String accountCode) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : list(key)) {
            if (accountCode.equals(str(e.getAsJsonObject(), "accountCode"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray copies(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            JsonObject c = o.deepCopy();
            c.remove("accountCode");
            c.remove("userId");
            out.add(c);
        }
        return out;
    }

    private static JsonObject fields(String key, JsonArray items) {
        JsonObject o = new JsonObject();
        o.add(key, items);
        return o;
    }

    /** lsServer/loadDecorateBasicDataAndroid: the tenant's files whose state is one of billstate ("a|b|..."). */
    synchronized String decorates(Req r) {
        JsonObject u = main.staff(r);
        List<String> states = Arrays.asList(r.need("billstate").split("\\|"));
        List<JsonObject> files = ofTenant("decorates", str(u, "accountCode"));
        files.removeIf(f -> !states.contains(str(f, "billstate")));
        return okResult("", fields("decorateBasicDatas", copies(files)));
    }

    /** lsServer/loadDecopatrolAndroid: the tenant's inspection items with their details. */
    synchronized String patrols(Req r) {
        JsonObject u = main.staff(r);
        return okResult("", fields("decorateBasicDatas", copies(ofTenant("patrols", str(u, "accountCode")))));
    }

    /** lsServer/loadDecorateReformsAndroid: the user's orders of one state (of one project when pk_org is sent). */
    synchronized String reforms(Req r) {
        JsonObject u = main.staff(r);
        String state = r.need("billstate");
        String org = r.opt("pk_org");
        List<JsonObject> orders = ofTenant("reforms", str(u, "accountCode"));
        orders.removeIf(o -> !str(u, "userId").equals(str(o, "userId")) || !state.equals(str(o, "billstate"))
                || org != null && !org.equals(str(o, "pk_org")));
        return okResult("", fields("records", copies(orders)));
    }

    private static JsonArray records(Req r) {
        JsonArray records = JsonParser.parseString(r.need("records")).getAsJsonArray();
        if (records.size() == 0) throw new ApiError(4, "没有可提交的数据");
        return records;
    }

    /** phoneServer/FixtureUploadAndAddChange: inspections (points, changeList as JSON text) with their photos ("pic"). */
    synchronized String uploadInspections(Req r) {
        JsonObject u = main.staff(r);
        for (JsonElement e : records(r)) {
            JsonObject record = e.getAsJsonObject().deepCopy();
            JsonObject file = null;
            for (JsonObject d : ofTenant("decorates", str(u, "accountCode"))) {
                if (String.valueOf(str(record, "pk_decorate")).equals(str(d, "pk_decorate"))) file = d;
            }
            if (file == null) throw new ApiError(4, "装修档案不存在");
            for (JsonElement c : JsonParser.parseString(str(record, "changeList")).getAsJsonArray()) {
                JsonObject change = c.getAsJsonObject();
                JsonObject order = new JsonObject();
                order.addProperty("accountCode", str(u, "accountCode"));
                order.addProperty("userId", str(u, "userId"));
                String code = "ZG-" + (list("reforms").size() + 1);
                order.addProperty("pk_decoratereform", code);
                order.addProperty("code", code);
                order.addProperty("ratecode", code);
                for (String k : new String[]{"pk_decorate", "pk_org"}) order.addProperty(k, str(file, k));
                order.addProperty("addressdescrip", str(file, "house_name"));
                order.addProperty("addressdescrip_hx", str(file, "house_name"));
                order.addProperty("client_name", str(file, "lesseename"));
                order.addProperty("builder_name", str(file, "builderresponser"));
                order.addProperty("builder_mobile", str(file, "builderresponsermobile"));
                order.addProperty("billstate", "未完成");
                order.addProperty("sourcetype", str(record, "sourcetype"));
                order.addProperty("prepareddate", LocalDate.now().toString());
                order.addProperty("notifyreformdate", LocalDate.now().toString());
                order.addProperty("limiteddate", str(change, "time_limit"));
                order.addProperty("reformcontent", str(change, "memo"));
                order.addProperty("photo_name", str(change, "photo_name"));
                order.add("srcfile", new JsonArray());
                order.add("appfile", new JsonArray());
                list("reforms").add(order);
            }
            record.addProperty("userId", str(u, "userId"));
            record.addProperty("day", LocalDate.now().toString());
            record.addProperty("pictures", r.fileNames.size());
            list("patrolUploads").add(record);
        }
        return v1("提交成功");
    }

    /** phoneServer/AddDecorateReformAndFile: orders handled on site (billstate, file_name) with their photos ("pic"). */
    synchronized String uploadReforms(Req r) {
        JsonObject u = main.staff(r);
        JsonArray records = records(r);
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject();
            JsonObject order = null;
            for (JsonObject o : ofTenant("reforms", str(u, "accountCode"))) {
                if (String.valueOf(str(record, "pk_decoratereform")).equals(str(o, "pk_decoratereform"))) order = o;
            }
            if (order == null) throw new ApiError(4, "整改单不存在");
            order.addProperty("billstate", str(record, "billstate"));
            order.addProperty("file_name", str(record, "file_name"));
        }
        return v1("上传成功");
    }
}
