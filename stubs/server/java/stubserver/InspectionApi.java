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
        int missToCheck = 0; // 漏检审核: the approvals waiting for this user
        for (JsonElement e : approvals()) {
            if (userId.equals(str(e.getAsJsonObject(), "approver")) && "已提交".equals(str(e.getAsJsonObject(), "approval_state"))) missToCheck++;
        }
        o.addProperty("misscount", missToCheck);
        o.addProperty("abnormaleventcount", abnormalRows(userId, type).size());
        o.addProperty("abnormalcount", abnormal);
        o.addProperty("funnelledcount", 0);
        return v1(o);
    }

    /** A bill as the app stores it (NewInspectionDetaileBean): the header, detile1 (points) and stdjobtask. */
    private JsonObject billForApp(JsonObject b) {
        JsonObject o = b.deepCopy();
        o.remove("userId");
        o.remove("accountCode");
        o.remove("inspectiontype");
        JsonArray points = o.getAsJsonArray("points");
        o.remove("points");
        o.add("detile1", points);
        o.addProperty("alreadycount", donePoints(b));
        o.addProperty("sumcount", points.size());
        o.addProperty("staname", nameOf(str(b, "userId")));
        return o;
    }

    /**
     * Download for offline work (NewInspectionAsynBean {deletepks, abnormalevent, data}). pk_taskbills lists the
     * bills the device already holds (";"-separated): data is the user's bills in progress of the type that it does
     * not hold yet, deletepks those it holds that are no longer in progress for the user.
     */
    synchronized String synchronous(Req r) {
        String userId = r.need("UserId", "userid");
        String type = r.opt("inspectiontype");
        String pks = r.opt("pk_taskbills");
        List<String> held = pks == null ? new java.util.ArrayList<>() : java.util.Arrays.asList(pks.split("[;,]"));
        JsonArray data = new JsonArray();
        List<String> inProgress = new java.util.ArrayList<>();
        for (JsonElement e : bills()) {
            JsonObject b = e.getAsJsonObject();
            if (!userId.equals(str(b, "userId")) || !"进行中".equals(str(b, "billstatus"))) continue;
            inProgress.add(str(b, "pk_taskbill"));
            if ((type == null || type.equals(str(b, "inspectiontype"))) && !held.contains(str(b, "pk_taskbill"))) {
                data.add(billForApp(b));
            }
        }
        JsonArray deletepks = new JsonArray();
        for (String pk : held) {
            if (!pk.isEmpty() && !inProgress.contains(pk)) deletepks.add(pk);
        }
        JsonObject o = new JsonObject();
        o.add("deletepks", deletepks);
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
            if (str(info, "missmemo") != null) {
                // a bill sent with points missing goes to the approver with the note
                bill.addProperty("missmemo", str(info, "missmemo"));
                JsonObject a = new JsonObject();
                a.addProperty("pk_approval", "AP" + (approvals().size() + 1));
                for (String k : new String[]{"pk_taskbill", "taskbilll_name", "type", "planstarttime", "planendtime", "inspectioncategory"}) {
                    a.addProperty(k, str(bill, k));
                }
                a.addProperty("approval_type", "漏检");
                a.addProperty("approval_state", "已提交");
                a.addProperty("memo", str(info, "missmemo"));
                a.addProperty("opinions", "");
                a.addProperty("pk_sponsor", userId);
                a.addProperty("start_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                a.addProperty("approver", str(store.object("inspection"), "approver"));
                approvals().add(a);
            }
            bill.addProperty("billstatus", donePoints(bill) == bill.getAsJsonArray("points").size() ? "已完成" : "进行中");
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.add("infos", infos);
        record.addProperty("pictures", r.fileParts.size());
        JsonObject inspection = store.object("inspection");
        if (!inspection.has("submissions")) inspection.add("submissions", new JsonArray());
        inspection.getAsJsonArray("submissions").add(record);
        return v1("提交成功");
    }

    /** The bill with its points (NewInspectionDetaileBean), for the bill detail screen. */
    synchronized String billDetail(Req r) {
        return v1(billForApp(bill(r.need("pk_taskbill"))));
    }

    /** A list row (NewMyInspectionBean / NewInspectionPoolBean): the header with point counts, no points. */
    private JsonObject row(JsonObject b) {
        JsonObject o = billForApp(b);
        o.remove("detile1");
        o.remove("stdjobtask");
        if (!o.has("billtype")) o.addProperty("billtype", "free");
        return o;
    }

    /**
     * One page of bills (page from 1, number per page) matching the filters the lists send: billstatus, type,
     * isorder (Y/N), std_job_name (route) and taskbillname; with the filter choices {data, namelist, routenamelist,
     * typelist}.
     */
    private String page(Req r, List<JsonObject> hits) {
        java.util.Set<String> names = new java.util.TreeSet<>(), routes = new java.util.TreeSet<>(), types = new java.util.TreeSet<>();
        for (JsonObject b : hits) {
            names.add(str(b, "taskbilll_name"));
            routes.add(str(b, "std_job_name"));
            types.add(str(b, "type"));
        }
        String[][] filters = {{"billstatus", "billstatus"}, {"type", "type"}, {"isorder", "isorder"},
                {"std_job_name", "std_job_name"}, {"taskbillname", "taskbilll_name"}};
        for (String[] f : filters) {
            String want = r.opt(f[0]);
            if (want != null) hits.removeIf(b -> !want.equals(str(b, f[1])));
        }
        int page = Math.max(1, number(r.opt("page"), 1));
        int size = Math.max(1, number(r.opt("number"), 12));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) data.add(row(hits.get(i)));
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("namelist", StubServer.GSON.toJsonTree(names));
        o.add("routenamelist", StubServer.GSON.toJsonTree(routes));
        o.add("typelist", StubServer.GSON.toJsonTree(types));
        return v1(o);
    }

    private static int number(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** 我的巡检: the user's bills of the type for the day (see billsOfDay). */
    synchronized String myBills(Req r) {
        return page(r, billsOfDay(r.need("UserId", "userid"), r.opt("inspectiontype"), r.opt("time")));
    }

    /** 待接单: bills handed over to the user (transferTo = the user's staff entry), shown as billtype trunsingle. */
    synchronized String billsToAccept(Req r) {
        String psn = psnOf(r.need("UserId", "userid"));
        String type = r.opt("inspectiontype");
        List<JsonObject> hits = new java.util.ArrayList<>();
        for (JsonElement e : bills()) {
            JsonObject b = e.getAsJsonObject();
            if (psn != null && psn.equals(str(b, "transferTo")) && (type == null || type.equals(str(b, "inspectiontype")))) {
                JsonObject o = b.deepCopy();
                o.addProperty("billtype", "trunsingle");
                hits.add(o);
            }
        }
        return page(r, hits);
    }

    /** The staff entry (pk_psn) of a company user: same name in the same company. */
    private String psnOf(String userId) {
        JsonObject u = store.userById(userId, null);
        if (u == null) return null;
        for (JsonElement e : store.array("staff")) {
            JsonObject p = e.getAsJsonObject();
            if (str(u, "name") != null && str(u, "name").equals(str(p, "psnname")) && str(u, "accountCode").equals(str(p, "accountCode"))) {
                return str(p, "pk_psn");
            }
        }
        return null;
    }

    /** The user behind a staff entry (the reverse of psnOf), or null. */
    private String userOf(String psn) {
        for (JsonElement e : store.array("users")) {
            String id = str(e.getAsJsonObject(), "userId");
            if (id != null && psn.equals(psnOf(id))) return id;
        }
        return null;
    }

    /** People a bill can go to (the whole answer is read): Result [{pk_psn, psnname, phone, signtype}] of the company. */
    synchronized String executors(Req r) {
        String accountCode = r.need("AccountCode", "accountcode");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("staff")) {
            JsonObject p = e.getAsJsonObject();
            if (!accountCode.equals(str(p, "accountCode"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("pk_psn", str(p, "pk_psn"));
            o.addProperty("psnname", str(p, "psnname"));
            o.addProperty("phone", str(p, "phone"));
            o.addProperty("signtype", "Y".equals(str(p, "issign")) ? "Y" : "N");
            out.add(o);
        }
        return v1(out);
    }

    /** Asks to hand the user's bill to pk_staff: the bill waits locked (billtype lock) until that person answers. */
    synchronized String transfer(Req r) {
        JsonObject bill = bill(r.need("pk_taskbill"));
        if (!r.need("UserId", "userid").equals(str(bill, "userId"))) throw new ApiError(4, "不是您的任务单");
        bill.addProperty("transferTo", r.need("pk_staff"));
        bill.addProperty("billtype", "lock");
        return v1("转单已提交");
    }

    /** The receiver's answer to a transfer: results 1 takes the bill over, 2 refuses it (it goes back free). */
    synchronized String transferAnswer(Req r) {
        JsonObject bill = bill(r.need("pk_taskbill"));
        String psn = psnOf(r.need("UserId", "userid"));
        if (psn == null || !psn.equals(str(bill, "transferTo"))) throw new ApiError(4, "没有待接的转单");
        if ("1".equals(r.need("results"))) bill.addProperty("userId", r.need("UserId", "userid"));
        bill.remove("transferTo");
        bill.addProperty("billtype", "free");
        return v1("操作成功");
    }

    /** 异常事件: abnormal results uploaded by the user (Result [{std_job_name, taskbilll_name, ..., eventsname, type}]). */
    synchronized String abnormalEvents(Req r) {
        return v1(abnormalRows(r.need("UserId", "userid"), r.opt("inspectiontype")));
    }

    private JsonArray abnormalRows(String userId, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : bills()) {
            JsonObject b = e.getAsJsonObject();
            if (!userId.equals(str(b, "userId")) || (type != null && !type.equals(str(b, "inspectiontype")))) continue;
            for (JsonElement p : b.getAsJsonArray("points")) {
                JsonObject point = p.getAsJsonObject();
                JsonElement results = point.get("results");
                if (results == null || !results.isJsonArray()) continue;
                for (JsonElement res : results.getAsJsonArray()) {
                    if (!"Y".equals(str(res.getAsJsonObject(), "isabnormal"))) continue;
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"std_job_name", "taskbilll_name", "planstarttime", "planendtime"}) o.addProperty(k, str(b, k));
                    o.addProperty("mpointname", str(point, "mpointname"));
                    o.addProperty("position", str(point, "position"));
                    String item = null; // the standard task the result answers, and the user's note on it
                    for (JsonElement t : b.getAsJsonArray("stdjobtask")) if (str(res.getAsJsonObject(), "pk_std_job_task").equals(str(t.getAsJsonObject(), "pk_std_job_task"))) item = str(t.getAsJsonObject(), "job_content");
                    o.addProperty("eventsname", item + "：" + str(res.getAsJsonObject(), "memo"));
                    o.addProperty("type", "报修");
                    out.add(o);
                }
            }
        }
        return out;
    }

    private JsonArray approvals() {
        JsonObject inspection = store.object("inspection");
        if (!inspection.has("approvals")) inspection.add("approvals", new JsonArray());
        return inspection.getAsJsonArray("approvals");
    }

    /**
     * 漏检异常审核 list (Result [NewInspectionMissListBean]): deal_type 待我处理 (the user approves) or 我提交 (the
     * user sent it); approval_type 漏检/异常 and deal_status 已处理/未处理 filter, 全部 does not.
     */
    synchronized String approvalList(Req r) {
        String userId = r.need("UserId", "userid");
        boolean mine = "我提交".equals(r.opt("deal_type"));
        String kind = r.opt("approval_type");
        String status = r.opt("deal_status");
        JsonArray out = new JsonArray();
        for (JsonElement e : approvals()) {
            JsonObject a = e.getAsJsonObject();
            if (!userId.equals(str(a, mine ? "pk_sponsor" : "approver"))) continue;
            if (kind != null && !"全部".equals(kind) && !kind.equals(str(a, "approval_type"))) continue;
            boolean dealt = !"已提交".equals(str(a, "approval_state"));
            if ("已处理".equals(status) && !dealt || "未处理".equals(status) && dealt) continue;
            out.add(a);
        }
        return v1(out);
    }

    synchronized String approvalDetail(Req r) {
        return v1(approval(r.need("pk_approval")));
    }

    /** The approver's decision: approval_state 1 agrees (审核通过), 2 refuses (审核拒绝), with opinions. */
    synchronized String approve(Req r) {
        JsonObject a = approval(r.need("pk_approval"));
        if (!r.need("UserId", "userid").equals(str(a, "approver"))) throw new ApiError(4, "无权审核");
        if (!"已提交".equals(str(a, "approval_state"))) throw new ApiError(4, "已审核");
        a.addProperty("approval_state", "1".equals(r.need("approval_state")) ? "审核通过" : "审核拒绝");
        a.addProperty("opinions", r.opt("opinions"));
        a.addProperty("auditdate", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        return v1("审核完成");
    }

    /** 审核记录 of a bill (AuditRecordResult {data:[{approval_type, approval_state, sponsor, memo, start_time, auditor, auditdate, opinions, pointname}]}). */
    synchronized String auditRecords(Req r) {
        String pk = r.need("pk_taskbill");
        JsonArray data = new JsonArray();
        for (JsonElement e : approvals()) {
            JsonObject a = e.getAsJsonObject();
            if (!pk.equals(str(a, "pk_taskbill"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"approval_type", "approval_state", "memo", "start_time", "auditdate", "opinions", "pointname"}) {
                o.addProperty(k, str(a, k));
            }
            o.addProperty("sponsor", nameOf(str(a, "pk_sponsor")));
            o.addProperty("auditor", nameOf(str(a, "approver")));
            data.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return v1(o);
    }

    private String nameOf(String userId) {
        JsonObject u = userId == null ? null : store.userById(userId, null);
        return u == null ? null : str(u, "name");
    }

    private JsonObject approval(String pk) {
        for (JsonElement e : approvals()) {
            if (pk.equals(str(e.getAsJsonObject(), "pk_approval"))) return e.getAsJsonObject();
        }
        throw new ApiError(4, "审批单不存在");
    }

    /** 巡检工单池: bills of the type nobody has taken yet. */
    synchronized String pool(Req r) {
        String type = r.opt("inspectiontype");
        List<JsonObject> hits = new java.util.ArrayList<>();
        for (JsonElement e : bills()) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "userId") == null && (type == null || type.equals(str(b, "inspectiontype")))) hits.add(b);
        }
        return page(r, hits);
    }

    /** Takes a pool bill: type 1 grabs it for the caller, type 2 assigns it to pk_staff. */
    synchronized String grab(Req r) {
        JsonObject bill = bill(r.need("pk_taskbill"));
        if (str(bill, "userId") != null) throw new ApiError(4, "该任务单已被领取");
        String staff = "2".equals(r.opt("type")) ? r.need("pk_staff") : r.need("UserId", "userid");
        bill.addProperty("userId", staff);
        bill.addProperty("accountCode", r.opt("AccountCode"));
        return v1("操作成功");
    }

    /** Starts one of the user's bills: it goes in progress and comes back whole, for offline work. */
    synchronized String start(Req r) {
        JsonObject bill = bill(r.need("pk_taskbill"));
        if (!r.need("UserId", "userid").equals(str(bill, "userId"))) throw new ApiError(4, "不是您的任务单");
        if ("已完成".equals(str(bill, "billstatus"))) throw new ApiError(4, "任务单已完成");
        bill.addProperty("billstatus", "进行中");
        return v1(billForApp(bill));
    }

    private JsonObject bill(String pk) {
        for (JsonElement e : bills()) {
            if (pk.equals(str(e.getAsJsonObject(), "pk_taskbill"))) return e.getAsJsonObject();
        }
        throw new ApiError(4, "任务单不存在");
    }
}
