// Stand-in for the app's property-management server: the SaaS renovation endpoints (decorate/decorate/bill/*,
// decorate/decorate/abnormal/incident/list, filedoc/file/doc/uploadUnused), answering {"code","message","data"}
// for the logged-in staff (login token).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.str;
import static stubserver.StubServer.v2;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Renovation inspection bills (seed key "renovationInspections": id, billState MISS_ORDER / UN_START / RUNNING /
 * COMPLETED, personId of the inspector, decorateBillInspectionPoints with their decorateBillInspectionDetailsList),
 * the inspectors one may hand a bill to ("renovationInspectors"), abnormal events ("renovationAbnormalEvents"),
 * rectification bills ("renovationRectifies": sourceId = the decoration bill (a point's billId) they came from, userId of the
 * rectifier) and acceptance bills ("renovationAcceptances"). A bill waiting for an inspector (MISS_ORDER) has no
 * personId; receiving or assigning it makes it UN_START, starting it RUNNING. Transfers are kept under
 * "renovationTransfers", submissions and uploads under "renovationSubmissions", "renovationRectifyUploads",
 * "renovationAcceptanceUploads" and "renovationFiles".
 */
class RenovationApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Store store;
    private final MainApi main;

    RenovationApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    private String me(Req r) {
        return str(main.tokenStaff(r), "userId");
    }

    private JsonObject bill(String id) {
        JsonObject b = store.find("renovationInspections", "id", id);
        if (b == null) throw new ApiError(406, "巡检单不存在");
        return b;
    }

    /** One page of rows: {total, pageNum, pageSize, datas} from page/size. */
    private static JsonObject page(Req r, List<JsonObject> all) {
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.addProperty("pageNum", StubServer.intOr(r.opt("page"), 1));
        o.addProperty("pageSize", StubServer.intOr(r.opt("size"), all.size()));
        o.add("datas", StubServer.GSON.toJsonTree(StubServer.slice(all, r.opt("page"), r.opt("size"))));
        return o;
    }

    /** The bills of an inspector with their rectifications (InspectionAndRenovationInfo). */
    private JsonObject info(List<JsonObject> bills) {
        JsonObject o = new JsonObject();
        JsonArray rectifies = new JsonArray();
        for (JsonObject b : bills) {
            for (JsonElement p : b.getAsJsonArray("decorateBillInspectionPoints")) {
                String point = str(p.getAsJsonObject(), "billId");
                store.filter("renovationRectifies", x -> point != null && point.equals(str(x, "sourceId"))).forEach(rectifies::add);
            }
        }
        o.add("decorateBillInspectionListVOS", StubServer.GSON.toJsonTree(bills));
        o.add("decorateBillDecreformVOS", rectifies);
        return o;
    }

    synchronized String list(Req r) {
        String me = me(r);
        String status = r.need("inspectionStatusEnum");
        boolean waiting = "MISS_ORDER".equals(status);
        List<JsonObject> rows = store.filter("renovationInspections", b -> status.equals(str(b, "billState"))
                && (waiting ? str(b, "personId") == null : me.equals(str(b, "personId"))));
        return v2("成功", page(r, rows));
    }

    synchronized String detail(Req r) {
        return v2("成功", bill(r.need("id")));
    }

    synchronized String startOrder(Req r) {
        JsonObject b = bill(r.need("inspectionBillId"));
        if (!me(r).equals(str(b, "personId")) || !"UN_START".equals(str(b, "billState"))) {
            throw new ApiError(406, "该巡检单不能开始");
        }
        b.addProperty("billState", "RUNNING");
        b.addProperty("realStartDate", LocalDateTime.now().format(TIME));
        return v2("成功", info(List.of(b)));
    }

    synchronized String syncOrderIng(Req r) {
        String me = me(r);
        return v2("成功", info(store.filter("renovationInspections", b -> "RUNNING".equals(str(b, "billState")) && me.equals(str(b, "personId")))));
    }

    /** Inspectors of the bill's project other than the caller. */
    synchronized String inspectors(Req r) {
        String me = me(r);
        String billId = r.need("inspectionBillId");
        bill(billId);
        JsonArray out = new JsonArray();
        for (JsonObject p : store.filter("renovationInspectors", p -> !me.equals(str(p, "inspectorId")))) {
            JsonObject o = p.deepCopy();
            o.addProperty("billInspectionId", billId);
            out.add(o);
        }
        return v2("成功", out);
    }

    /** Lock state of the given bills: transferred away while held here. */
    synchronized String unLock(Req r) {
        JsonArray out = new JsonArray();
        if (r.json != null && r.json.isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray()) {
                JsonObject b = store.find("renovationInspections", "id", e.getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("id", e.getAsString());
                o.addProperty("transfer", b != null && Store.bool(b, "transfer"));
                out.add(o);
            }
        }
        return v2("成功", out);
    }

    /** Inspection results: each bill's state and end date, each point's result, inspector and standards. */
    synchronized String submit(Req r) {
        if (r.json == null || !r.json.isJsonArray() || r.json.getAsJsonArray().isEmpty()) throw new ApiError(406, "没有提交的数据");
        for (JsonElement e : r.json.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject b = bill(str(in, "id"));
            for (String key : new String[]{"billState", "realEndDate"}) {
                if (in.has(key)) b.add(key, in.get(key));
            }
            if (in.has("decorateBillInspectionPoints")) {
                for (JsonElement pe : in.getAsJsonArray("decorateBillInspectionPoints")) {
                    JsonObject pin = pe.getAsJsonObject();
                    for (JsonElement stored : b.getAsJsonArray("decorateBillInspectionPoints")) {
                        JsonObject p = stored.getAsJsonObject();
                        if (!String.valueOf(str(pin, "id")).equals(str(p, "id"))) continue;
                        for (Map.Entry<String, JsonElement> f : pin.entrySet()) {
                            if (!f.getKey().equals("decorateBillInspectionDetailsList")) p.add(f.getKey(), f.getValue());
                        }
                    }
                }
            }
            store.add("renovationSubmissions", in);
        }
        return v2("提交成功", "提交成功");
    }

    private synchronized JsonObject waitingBill(Req r) {
        JsonObject b = bill(r.need("inspectionBillId"));
        if (!"MISS_ORDER".equals(str(b, "billState"))) throw new ApiError(406, "该巡检单已被领取");
        return b;
    }

    synchronized String assignOrder(Req r) {
        me(r);
        JsonObject b = waitingBill(r);
        b.addProperty("personId", r.need("inspectorId"));
        b.addProperty("billState", "UN_START");
        return v2("派单成功", "派单成功");
    }

    synchronized String receiveOrder(Req r) {
        String me = me(r);
        JsonObject b = waitingBill(r);
        b.addProperty("personId", me);
        b.addProperty("billState", "UN_START");
        return v2("接单成功", "接单成功");
    }

    /** A transfer to another inspector, waiting for the receiver's answer; answers the transfer's id. */
    synchronized String transferOrder(Req r) {
        JsonObject staff = main.tokenStaff(r);
        JsonObject b = bill(r.need("inspectionBillId"));
        if (!str(staff, "userId").equals(str(b, "personId"))) throw new ApiError(406, "不是您的巡检单");
        JsonObject t = new JsonObject();
        String id = "RT" + (store.array("renovationTransfers").size() + 1);
        t.addProperty("id", id);
        t.addProperty("inspectionId", str(b, "id"));
        t.addProperty("transferId", str(staff, "userId"));
        t.addProperty("transferName", str(staff, "name"));
        t.addProperty("receiveId", r.need("receiverId"));
        t.addProperty("receiveName", r.opt("receiverName"));
        t.addProperty("transferStatus", "WAIT");
        store.add("renovationTransfers", t);
        b.addProperty("transfer", true);
        b.addProperty("transferId", id);
        return v2("转单成功", id);
    }

    synchronized String transferList(Req r) {
        String me = me(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.filter("renovationTransfers", t -> me.equals(str(t, "receiveId")) && "WAIT".equals(str(t, "transferStatus")))) {
            JsonObject o = t.deepCopy();
            o.add("decorateBillInspection", bill(str(t, "inspectionId")).deepCopy());
            rows.add(o);
        }
        return v2("成功", page(r, rows));
    }

    private JsonObject waitingTransfer(String id) {
        JsonObject t = store.find("renovationTransfers", "id", id);
        if (t == null || !"WAIT".equals(str(t, "transferStatus"))) throw new ApiError(406, "转单不存在或已处理");
        return t;
    }

    /** The receiver's answer: PASS hands the bill over (answering it with its rectifications), NOPASS leaves it. */
    synchronized String transferAnswer(Req r) {
        String me = me(r);
        JsonObject t = waitingTransfer(r.need("transferId"));
        if (!me.equals(str(t, "receiveId"))) throw new ApiError(406, "不是转给您的巡检单");
        boolean pass = "PASS".equals(r.need("result"));
        t.addProperty("transferStatus", pass ? "PASS" : "NOPASS");
        JsonObject b = bill(str(t, "inspectionId"));
        b.addProperty("transfer", false);
        if (pass) b.addProperty("personId", me);
        return v2("成功", info(pass ? List.of(b) : List.of()));
    }

    synchronized String transferCancel(Req r) {
        me(r);
        JsonObject t = waitingTransfer(r.need("inspectionTransferId"));
        t.addProperty("transferStatus", "CANCEL");
        bill(str(t, "inspectionId")).addProperty("transfer", false);
        return v2("取消成功", "取消成功");
    }

    synchronized String rectifiesBySource(Req r) {
        me(r);
        String source = r.need("sourceId");
        return v2("成功", store.filter("renovationRectifies", x -> source.equals(str(x, "sourceId"))));
    }

    synchronized String rectifyCount(Req r) {
        me(r);
        String source = r.need("sourceId");
        return v2("成功", String.valueOf(store.filter("renovationRectifies", x -> source.equals(str(x, "sourceId"))).size()));
    }

    /** The caller's unfinished rectifications, to check on site. */
    synchronized String rectifyDownload(Req r) {
        String me = me(r);
        return v2("成功", store.filter("renovationRectifies", x -> me.equals(str(x, "userId")) && "未完成".equals(str(x, "billState"))));
    }

    /** Rectifications reported or checked on the phone: new ones are added, known ones take the sent state and checks. */
    synchronized String rectifyUpload(Req r) {
        String me = me(r);
        if (r.json == null || !r.json.isJsonArray() || r.json.getAsJsonArray().isEmpty()) throw new ApiError(406, "没有提交的数据");
        JsonArray out = new JsonArray();
        for (JsonElement e : r.json.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject x = store.find("renovationRectifies", "id", str(in, "id"));
            if (x == null) {
                x = in.deepCopy();
                x.addProperty("id", "RF" + (store.array("renovationRectifies").size() + 1));
                String day = "ZG" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")); // the day's code and its number in the day
                x.addProperty("code", day + String.format("%03d", store.filter("renovationRectifies", o -> String.valueOf(str(o, "code")).startsWith(day)).size() + 1));
                x.addProperty("userId", me);
                JsonArray docs = new JsonArray(); // the photos sent by their ids, each as its upload answered it and where /files/ serves it
                if (in.has("fileIds")) for (JsonElement id : in.getAsJsonArray("fileIds")) {
                    JsonObject f = store.find("renovationFiles", "id", id.getAsString()).deepCopy();
                    f.addProperty("filePath", r.baseAddress() + str(f, "path"));
                    docs.add(f);
                }
                x.add("fileDocs", docs);
                store.add("renovationRectifies", x);
            } else {
                for (Map.Entry<String, JsonElement> f : in.entrySet()) {
                    if (!f.getKey().equals("id")) x.add(f.getKey(), f.getValue());
                }
            }
            store.add("renovationRectifyUploads", in);
            out.add(x);
        }
        return v2("提交成功", out);
    }

    /** A rectification reported from an inspection point (form fields), stored for its rectifier. */
    synchronized String rectifySave(Req r) {
        String me = me(r);
        JsonObject x = new JsonObject();
        r.params.forEach(x::addProperty);
        x.addProperty("id", "RF" + (store.array("renovationRectifies").size() + 1));
        x.addProperty("userId", me);
        if (!x.has("billState")) x.addProperty("billState", "未完成");
        store.add("renovationRectifies", x);
        return v2("保存成功", str(x, "id"));
    }

    synchronized String acceptanceDownload(Req r) {
        String me = me(r);
        return v2("成功", store.filter("renovationAcceptances", a -> me.equals(str(a, "userId"))));
    }

    synchronized String acceptanceUpload(Req r) {
        me(r);
        if (r.json == null || !r.json.isJsonArray() || r.json.getAsJsonArray().isEmpty()) throw new ApiError(406, "没有提交的数据");
        for (JsonElement e : r.json.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject a = store.find("renovationAcceptances", "billId", str(in, "billId"));
            if (a != null) a.addProperty("billState", "已完成");
            store.add("renovationAcceptanceUploads", in);
        }
        return v2("提交成功", "提交成功");
    }

    synchronized String abnormalEvents(Req r) {
        me(r);
        boolean started = !"false".equals(r.opt("ifStart"));
        return v2("成功", store.filter("renovationAbnormalEvents", x -> Store.bool(x, "ifStart") == started));
    }

    /** Photos: each "files" part is kept and answered as {id, name, path}. */
    synchronized String upload(Req r) {
        me(r);
        if (r.fileNames.isEmpty()) throw new ApiError(406, "没有上传的文件");
        JsonArray out = new JsonArray();
        for (int i = 0; i < r.fileNames.size(); i++) {
            JsonObject f = new JsonObject();
            f.addProperty("id", store.array("renovationFiles").size() + 1);
            f.addProperty("name", r.fileNames.get(i));
            f.addProperty("path", "/files/" + store.putFile(r.fileParts.get(i).getValue()));
            f.addProperty("uploadUserId", r.opt("uploadUserId"));
            store.add("renovationFiles", f);
            out.add(f);
        }
        return v2("上传成功", out);
    }
}
