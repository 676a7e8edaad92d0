// Stand-in for the app's property-management server: examination checks (查验) and quality control (品质) endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Examination orders (seed key "examine": "filter" is each user's project → contract → subject tree, "orders" the
 * orders with their points and parameters). ExamineParticulars hands out the user's orders not yet uploaded;
 * ExamineUpload keeps the results under "uploads" (with each photo sent, "pictures": file name → stored file) and closes the orders; QueryExamineDetail answers an uploaded order's
 * points with their results.
 * Quality (seed key "quality": "standards" and "types" are the QPI standards, "stdSets" their frequencies, "bills" the users' check bills, a bill
 * with "finishtime" done; "redoBills" the rectification bills, state "1" not handled, "0" handled, "2" approved; a rectification's "Pk_bill" is
 * its check bill, its "workBill" the repair work order raised for it).
 */
class QualityApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Store store;

    QualityApi(Store store) {
        this.store = store;
    }

    private JsonArray list(String module, String key) {
        JsonObject o = store.object(module);
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static List<JsonObject> of(JsonArray a, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String day(String time) {
        return time == null || time.length() < 10 ? "" : time.substring(0, 10);
    }

    // ---- examine ----

    /** The user's open orders (less those the phone keeps in progress: DoingPks), or with a date those planned over it. */
    synchronized String examineParticulars(Req r) {
        String userId = r.need("userid", "UserID");
        String doing = r.opt("DoingPks");
        String date = day(r.opt("querybegindate"));
        List<String> doingPks = new ArrayList<>();
        if (doing != null && doing.startsWith("[")) JsonParser.parseString(doing).getAsJsonArray().forEach(e -> doingPks.add(e.getAsString()));
        List<JsonObject> orders = of(list("examine", "orders"), o -> userId.equals(str(o, "userId")) && str(o, "uploaded") == null
                && !doingPks.contains(str(o, "pk_frequence"))
                && (date.isEmpty() || day(str(o, "planstartdate")).compareTo(date) <= 0 && day(str(o, "planenddate")).compareTo(date) >= 0));
        JsonObject result = new JsonObject();
        result.add("ContractType", new JsonArray());
        result.add("ExamOrders", array(orders));
        result.add("Filter", array(of(list("examine", "filter"), o -> userId.equals(str(o, "userId")))));
        return v1(result);
    }

    /** Keeps each uploaded order's results (ExamineOrder) and the photo count, and closes the orders. */
    synchronized String examineUpload(Req r) {
        String userId = r.need("UserID", "userid");
        JsonArray orders = JsonParser.parseString(r.need("ExamineOrder")).getAsJsonArray();
        if (orders.size() == 0) throw new ApiError(4, "没有要提交的查验单");
        JsonObject pictures = new JsonObject();
        for (int i = 0; i < r.fileParts.size(); i++) {
            if ("pic".equals(r.fileParts.get(i).getKey())) pictures.addProperty(r.fileNames.get(i), store.putFile(r.fileParts.get(i).getValue()));
        }
        for (JsonElement e : orders) {
            JsonObject upload = e.getAsJsonObject();
            for (JsonObject o : of(list("examine", "orders"), o -> str(o, "pk_frequence").equals(str(upload, "Pk_frequence")))) {
                o.addProperty("uploaded", LocalDateTime.now().format(TIME));
            }
            upload.addProperty("userId", userId);
            upload.add("pictures", pictures);
            list("examine", "uploads").add(upload);
        }
        return v1("");
    }

    /** The points of an uploaded order with each parameter's result (isuptostandard), description, pictures and videos. */
    synchronized String examineDetail(Req r) {
        String pk = r.need("pk_frequence");
        List<JsonObject> orders = of(list("examine", "orders"), o -> pk.equals(str(o, "pk_frequence")));
        List<JsonObject> uploads = of(list("examine", "uploads"), o -> pk.equals(str(o, "Pk_frequence")));
        if (orders.isEmpty() || uploads.isEmpty()) throw new ApiError(4, "没有该查验单的结果");
        JsonObject upload = uploads.get(uploads.size() - 1);
        JsonArray points = orders.get(0).getAsJsonArray("point").deepCopy();
        for (JsonElement p : points) {
            JsonObject point = p.getAsJsonObject();
            for (JsonElement up : upload.getAsJsonArray("ExPoint")) {
                if (!str(point, "pk_point").equals(str(up.getAsJsonObject(), "EpPk_Point"))) continue;
                for (JsonElement param : point.getAsJsonArray("param")) {
                    JsonObject pa = param.getAsJsonObject();
                    for (JsonElement result : up.getAsJsonObject().getAsJsonArray("EpParameter")) {
                        JsonObject res = result.getAsJsonObject();
                        if (!str(pa, "pk_param").equals(str(res, "EpParamPK"))) continue;
                        boolean complaint = "Y".equals(str(pa, "iscomplain"));
                        // RtSON is the phone's answer: for a complaint item "Y" means there was one
                        pa.addProperty("isuptostandard", complaint == "Y".equals(str(res, "RtSON")) ? "N" : "Y");
                        pa.addProperty("description", str(res, "Description"));
                        JsonArray pictures = new JsonArray();
                        String names = str(res, "EpPhotoName");
                        // a photo is sent under its compressed copy's name cut at "jpeg", which holds the name listed, so cut
                        for (String name : names == null || names.isEmpty() ? new String[0] : names.split(",")) {
                            for (Map.Entry<String, JsonElement> f : upload.getAsJsonObject("pictures").entrySet()) {
                                if (f.getKey().contains(name.split("jpeg")[0])) pictures.add(r.baseAddress() + "/files/" + f.getValue().getAsString());
                            }
                        }
                        pa.add("picture", pictures);
                        pa.add("video", new JsonArray());
                    }
                }
            }
        }
        return v1(points);
    }

    // ---- quality ----

    private List<JsonObject> bills(String userId) {
        return of(list("quality", "bills"), o -> userId.equals(str(o, "userId")));
    }

    /** Counts of the user's check bills by period (DAY, WEEK, MONTH): finished in it, not started, overdue. */
    synchronized String statistics(Req r) {
        String userId = r.need("UserId", "userid");
        LocalDate today = LocalDate.now();
        String now = LocalDateTime.now().format(TIME);
        JsonArray result = new JsonArray();
        String[][] periods = {{"DAY", today.toString()}, {"WEEK", today.with(DayOfWeek.MONDAY).toString()}, {"MONTH", today.withDayOfMonth(1).toString()}};
        for (String[] period : periods) {
            int finish = 0, notStarted = 0, timeout = 0;
            for (JsonObject b : bills(userId)) {
                String finished = str(b, "finishtime");
                if (finished != null && finished.compareTo(period[1]) >= 0) finish++;
                else if (finished == null && str(b, "PlanEndTime").compareTo(now) < 0) timeout++;
                else if (finished == null) notStarted++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("datetype", period[0]);
            o.addProperty("finishsum", finish);
            o.addProperty("notstartedsum", notStarted);
            o.addProperty("timeoutsum", timeout);
            o.addProperty("finishtimeoutsum", 0);
            result.add(o);
        }
        return v1(result);
    }

    synchronized String useAlbum(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("enableAlbum", true);
        return v1(o);
    }

    /** The QPI standards of the user's projects, their types, and the rectification question types. */
    synchronized String standards(Req r) {
        r.need("userid", "UserId");
        JsonObject result = new JsonObject();
        result.add("QualityCheckStdDatas", list("quality", "standards"));
        result.add("QualityTypesDatas", list("quality", "types"));
        result.add("QualityStdSetDatas", list("quality", "stdSets"));
        JsonArray questionTypes = new JsonArray(), stdProjects = new JsonArray(); // the pickers' question types and each standard's project
        for (JsonElement t : list("quality", "types")) {
            JsonObject q = new JsonObject();
            q.addProperty("pk_questionType", str(t.getAsJsonObject(), "Pk_type"));
            q.addProperty("questionTypeName", str(t.getAsJsonObject(), "TypeName"));
            questionTypes.add(q);
        }
        for (JsonElement std : list("quality", "standards")) {
            JsonObject p = new JsonObject();
            for (String k : new String[]{"Pk_std", "Pk_project", "ProjectName", "Pk_org"}) p.add(k, std.getAsJsonObject().get(k));
            stdProjects.add(p);
        }
        result.add("RectifyQuestionType", questionTypes);
        result.add("QualityStdProjectDatas", stdProjects);
        result.add("StatisticsBillData", new JsonArray());
        return v1(result);
    }

    /** The user's check bills still to do. */
    synchronized String agencyBills(Req r) {
        String userId = r.need("userid", "UserId");
        List<JsonObject> open = of(list("quality", "bills"), o -> userId.equals(str(o, "userId")) && str(o, "finishtime") == null);
        JsonObject result = new JsonObject();
        result.addProperty("QualityCheckBillsSize", open.size());
        result.add("QualityCheckBills", array(open));
        return v1(result);
    }

    /** Check results (QualityBillParam): each finishes its bill (PKQualityCheckBill) and is kept under "uploads". */
    synchronized String uploadChecks(Req r) {
        String userId = r.need("UserID", "userid");
        JsonArray checks = JsonParser.parseString(r.need("QualityBillParam")).getAsJsonArray();
        for (JsonElement e : checks) {
            JsonObject check = e.getAsJsonObject();
            for (JsonObject b : bills(userId)) {
                if (str(b, "Pk_bill").equals(str(check, "PKQualityCheckBill"))) b.addProperty("finishtime", str(check, "FinishTime"));
            }
            check.addProperty("userId", userId);
            list("quality", "uploads").add(check);
        }
        return v1("");
    }

    /** Rectification bills the user handles (ListType 0) or started (1), by state (TypeState, 3 all) and period. */
    synchronized String redoBills(Req r) {
        String userId = r.need("userid", "UserId");
        String who = "1".equals(r.opt("ListType")) ? "initiatorId" : "operatorId";
        String state = r.opt("TypeState");
        String from = periodStart(r.opt("TimeType"));
        List<JsonObject> all = of(list("quality", "redoBills"), o -> userId.equals(str(o, who))
                && (state == null || "3".equals(state) || state.equals(str(o, "state"))) && str(o, "prepareddate").compareTo(from) >= 0);
        int page = StubServer.intOr(r.opt("Page"), 1);
        List<JsonObject> items = StubServer.slice(all, String.valueOf(page), "10");
        JsonObject result = new JsonObject();
        result.addProperty("NextPage", all.size() > page * 10 ? String.valueOf(page + 1) : "");
        result.addProperty("BillDataSize", String.valueOf(all.size()));
        result.add("BillDatas", array(items));
        return v1(result);
    }

    private JsonObject redoBill(String pk) {
        List<JsonObject> found = of(list("quality", "redoBills"), o -> pk.equals(str(o, "PkQualityRedoBill")));
        if (found.isEmpty()) throw new ApiError(4, "没有该整改单");
        return found.get(0);
    }

    /** A rectification bill: BillState "0" to rectify (EXECUTE for its operator), "1" rectified, "2" approved; others LOOK. */
    synchronized String redoBillDetail(Req r) {
        String userId = r.need("userid", "UserId");
        JsonObject bill = redoBill(r.need("PkQualityRedoBill"));
        String state = "1".equals(str(bill, "state")) ? "0" : "0".equals(str(bill, "state")) ? "1" : "2";
        JsonObject detail = new JsonObject();
        detail.addProperty("PkQualityRedoBill", str(bill, "PkQualityRedoBill"));
        detail.addProperty("BillCode", str(bill, "QualityRedoBillCode"));
        detail.addProperty("ProjectName", str(bill, "ProjectName"));
        detail.addProperty("Checkresult", str(bill, "CheckType"));
        detail.addProperty("ProblemtypeName", str(bill, "QuestionType"));
        detail.addProperty("CheckStdName", str(bill, "CheckStdName"));
        detail.addProperty("RedoBillContent", str(bill, "RedoBillContent"));
        detail.addProperty("DeadlineDate", str(bill, "DeadlineDate"));
        detail.addProperty("OperatorName", str(bill, "OperatorName"));
        detail.addProperty("InitiatorName", str(bill, "InitiatorName"));
        for (String k : new String[]{"Score", "Position_x", "Position_y"}) detail.add(k, bill.get(k)); // its deduction, where it was found
        detail.addProperty("BillState", state);
        detail.addProperty("OperationType", "0".equals(state) && userId.equals(str(bill, "operatorId")) ? "EXECUTE" : "LOOK");
        detail.add("BeginImages", new JsonArray());
        if (bill.has("DisposeData")) detail.add("DisposeData", bill.get("DisposeData"));
        detail.add("HistoryApproveData", bill.has("history") ? bill.get("history") : new JsonArray()); // its earlier rounds' approvals
        return v1(detail);
    }

    /** The operator's rectification (FinishContent, the photos' ImageNames): the bill becomes handled. */
    synchronized String finishRedoBill(Req r) {
        String userId = r.need("UserID", "userid");
        JsonObject bill = redoBill(r.need("PkQualityRedoBill"));
        if (!userId.equals(str(bill, "operatorId")) || !"1".equals(str(bill, "state"))) throw new ApiError(4, "该整改单不能由你处理");
        JsonObject dispose = new JsonObject();
        dispose.addProperty("FinishContent", r.need("FinishContent"));
        dispose.addProperty("FinishTime", LocalDateTime.now().format(TIME));
        JsonArray images = new JsonArray();
        for (Map.Entry<String, byte[]> f : r.fileParts) if ("pic".equals(f.getKey())) images.add(r.baseAddress() + "/files/" + store.putFile(f.getValue()));
        dispose.add("FinishImages", images);
        bill.add("DisposeData", dispose);
        bill.addProperty("state", "0");
        return v1("");
    }

    /** A repair work order raised for a rectification ("workBill" names it) as the rectification-repair lists show it. */
    private JsonObject workRow(JsonObject redo) {
        JsonObject order = store.find("workorders", "pk_bill", str(redo, "workBill"));
        JsonObject row = new JsonObject();
        String[][] fields = {{"PkBill", "pk_bill"}, {"BillCode", "billcode"}, {"EntityTypeID", "entitytypeid"}, {"WorkType", "billtype"}, {"ServContent", "billcontent"}};
        for (String[] f : fields) row.addProperty(f[0], str(order, f[1]));
        return row;
    }

    private static boolean repaired(JsonObject order) {
        return "3".equals(str(order, "state"));
    }

    /** 整改维修: the repair orders of the rectifications the user handles, finished (ListType 1) or not (2), by period (TimeType), 10 a Page. */
    synchronized String workBills(Req r) {
        String userId = r.need("userid", "UserId");
        boolean finished = "1".equals(r.need("ListType"));
        String from = periodStart(r.opt("TimeType"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject redo : of(list("quality", "redoBills"), o -> userId.equals(str(o, "operatorId")) && str(o, "workBill") != null
                && str(o, "prepareddate").compareTo(from) >= 0)) {
            if (repaired(store.find("workorders", "pk_bill", str(redo, "workBill"))) == finished) rows.add(workRow(redo));
        }
        int page = StubServer.intOr(r.opt("Page"), 1);
        JsonObject result = new JsonObject();
        result.addProperty("NextPage", rows.size() > page * 10 ? String.valueOf(page + 1) : "");
        result.add("Datas", array(StubServer.slice(rows, String.valueOf(page), "10")));
        return v1(result);
    }

    /** A check bill's (pk_bill) rectifications (type zg) or their repair orders (xd), from page currenpage 0. */
    synchronized String checkBillRedos(Req r) {
        String pk = r.need("pk_bill");
        String type = r.need("type");
        if (!"zg".equals(type) && !"xd".equals(type)) throw new ApiError(4, "未知的查询类型");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject redo : of(list("quality", "redoBills"), o -> pk.equals(str(o, "Pk_bill")))) {
            if ("zg".equals(type)) rows.add(redo);
            else if (str(redo, "workBill") != null) rows.add(workRow(redo));
        }
        int page = r.opt("currenpage") == null ? 1 : Integer.parseInt(r.opt("currenpage")) + 1;
        int size = StubServer.intOr(r.opt("pageSize"), 12);
        JsonObject result = new JsonObject();
        result.addProperty("NextPage", rows.size() > page * size ? String.valueOf(page) : "");
        result.addProperty("BillDataSize", String.valueOf(rows.size()));
        result.add("BillDatas", array(StubServer.slice(rows, String.valueOf(page), String.valueOf(size))));
        return v1(result);
    }

    private static String periodStart(String type) {
        LocalDate today = LocalDate.now();
        if ("DAY".equals(type)) return today.toString();
        if ("WEEK".equals(type)) return today.with(DayOfWeek.MONDAY).toString();
        if ("YEAR".equals(type)) return today.withDayOfYear(1).toString();
        return today.withDayOfMonth(1).toString();
    }
}
