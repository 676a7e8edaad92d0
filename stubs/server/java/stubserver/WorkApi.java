// Stand-in for the app's property-management server: the work tab's LsInterfaceServer endpoints (work orders, sign-in, skills...).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.str;
import static stubserver.StubServer.okResult;
import static stubserver.StubServer.slice;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Work orders live in the seed's "workorders": state "0" in the pool (no assignee), "1" not started, "2" in progress,
 * "3" finished; assignee and creator are userIds. Sign-ins go to "signs", open to-dos to "todos".
 */
class WorkApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Store store;
    private final MainApi main;

    WorkApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Finished: state "3", or "4" once the customer has signed. */
    static boolean finished(JsonObject bill) {
        return "3".equals(str(bill, "state")) || "4".equals(str(bill, "state"));
    }

    /** The minutes a bill may take; one without a duration (a complaint, a reported repair) has no limit. */
    static long duration(JsonObject bill) {
        return str(bill, "duration") == null ? Long.MAX_VALUE : Long.parseLong(str(bill, "duration"));
    }

    JsonObject bill(String pk, JsonObject user) {
        JsonObject b = store.find("workorders", "pk_bill", pk);
        if (b == null || !str(user, "accountCode").equals(str(b, "accountCode"))) throw new ApiError(4, "工单不存在");
        return b;
    }

    /** The company user holding a staff record pk_psn, in the same company. */
    private JsonObject userByPsn(String pkPsn, String accountCode) {
        List<JsonObject> l = store.filter("users", o -> pkPsn.equals(str(o, "pk_psn")) && accountCode.equals(str(o, "accountCode")));
        if (l.isEmpty()) throw new ApiError(4, "该人员没有开通账号");
        return l.get(0);
    }

    /** Gives the bill to a user (state "1", not started) and opens a repair to-do for them. */
    private void assign(JsonObject bill, String userId) {
        synchronized (store) {
            bill.addProperty("assignee", userId);
            bill.addProperty("state", "1");
            for (JsonObject t : store.filter("todos", t -> str(bill, "pk_bill").equals(str(t, "billId")))) t.addProperty("done", true);
            JsonObject todo = new JsonObject();
            todo.addProperty("id", "T" + (store.array("todos").size() + 1));
            todo.addProperty("userId", userId);
            todo.addProperty("order", "待办任务");
            todo.addProperty("title", "维修工单");
            todo.addProperty("description", "workbill");
            todo.addProperty("billId", str(bill, "pk_bill"));
            todo.addProperty("done", false);
            store.add("todos", todo);
        }
    }

    /** True when the bill's busidate falls in the period: 0 all, 1 today, 2 this week, 3 this month, 4 this year, 5 begin..end. */
    static boolean inPeriod(String busidate, String period, String begin, String end) {
        if (period == null || "0".equals(period) || busidate == null || busidate.length() < 10) return true;
        LocalDate d = LocalDate.parse(busidate.substring(0, 10)), today = LocalDate.now();
        switch (period) {
            case "1": return d.equals(today);
            case "2": return !d.isBefore(today.with(DayOfWeek.MONDAY)) && !d.isAfter(today);
            case "3": return d.getYear() == today.getYear() && d.getMonth() == today.getMonth();
            case "4": return d.getYear() == today.getYear();
            case "5": return (begin == null || busidate.compareTo(begin) >= 0) && (end == null || busidate.substring(0, 10).compareTo(end) <= 0);
            default: return true;
        }
    }

    /** 我的工单 (queryMyWorkBill): bills assigned to (ismyrepair N) or reported by (Y) the user, by prstate and period, paged. */
    String myWorkBills(Req r) {
        JsonObject u = main.staff(r);
        String uid = str(u, "userId");
        boolean reported = "Y".equals(r.opt("ismyrepair"));
        String prstate = r.opt("prstate"), period = r.opt("period");
        List<JsonObject> hits = store.filter("workorders", o -> str(u, "accountCode").equals(str(o, "accountCode"))
                && uid.equals(str(o, reported ? "creator" : "assignee"))
                && (prstate == null || prstate.equals(QueryApi.billState(o)))
                && inPeriod(str(o, "busidate"), period, r.opt("querybegindate"), r.opt("queryenddate")));
        filterBy(r, hits);
        hits.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "busidate"))).reversed());
        return okResult("", billPage(r, hits, uid));
    }

    /** The optional list filters both bill lists take: emstate, billtype (a warranty type pk_doc), tistate. */
    static void filterBy(Req r, List<JsonObject> hits) {
        Map<String, String> keys = new LinkedHashMap<>();
        keys.put("emstate", "emstate");
        keys.put("billtype", "pk_billtype");
        keys.put("tistate", "tistate");
        keys.forEach((param, field) -> {
            String want = r.opt(param);
            if (want != null) hits.removeIf(o -> !want.equals(str(o, field)));
        });
    }

    /** The bill's urgency code (the app's: 1 紧急, 2 日常) as the word the screens read. */
    static String urgency(JsonObject bill) {
        return "1".equals(str(bill, "emstate")) ? "紧急" : "日常";
    }

    /** {nextPage, billcount, details} for currentPage/pageSize. */
    static JsonObject billPage(Req r, List<JsonObject> hits, String uid) {
        List<JsonObject> page = slice(hits, r.opt("currentPage"), r.opt("pageSize"));
        int p = StubServer.intOr(r.opt("currentPage"), 1);
        JsonArray details = new JsonArray();
        for (JsonObject o : page) {
            JsonObject item = o.deepCopy();
            item.remove("ignoredBy");
            item.addProperty("userid", uid);
            item.addProperty("emstate", urgency(o)); // the rows read the word
            details.add(item);
        }
        JsonObject result = new JsonObject();
        boolean more = r.opt("pageSize") != null && p * StubServer.intOr(r.opt("pageSize"), 1) < hits.size();
        result.addProperty("nextPage", more ? String.valueOf(p + 1) : "");
        result.addProperty("billcount", String.valueOf(hits.size()));
        result.add("details", details);
        return result;
    }

    /** 工单详情 (queryWorkBill): {"detail":{bill fields, pstate 1 pool / 2 taken / 3 under repair / 4 finished, people's names, dates, opertype}}. */
    String billDetail(Req r) {
        JsonObject u = main.staff(r);
        JsonObject b = bill(r.need("pk_bill"), u);
        JsonObject d = b.deepCopy();
        d.remove("ignoredBy");
        d.remove("steps");
        d.addProperty("emstate", urgency(b));
        d.addProperty("pstate", String.valueOf(Integer.parseInt(str(b, "state")) + 1));
        if (!d.has("waiting_for_material")) d.addProperty("waiting_for_material", ""); // the app trims it unchecked
        JsonObject creator = store.userById(str(b, "creator"), null), assignee = store.userById(str(b, "assignee"), null);
        d.addProperty("prepared", str(creator, "name"));
        d.addProperty("reportpsn", str(creator, "name"));
        d.addProperty("preparedphone", creator == null ? null : str(creator, "phone") != null ? str(creator, "phone") : str(creator, "mobile"));
        d.addProperty("acceptperson", str(assignee, "name"));
        d.addProperty("receivedate", str(b, "orderdate"));
        d.addProperty("mymoney", str(b, "money"));
        d.addProperty("reward", str(b, "money"));
        // minutes; the paid-to-free approval (IfFreeApproveActivity) asks with the bill's type pk and reads seconds
        d.addProperty("taskstandardtime", r.opt("entitytypeid") != null && r.opt("entitytypeid").equals(str(b, "pk_billtype"))
                ? String.valueOf(StubServer.intOr(str(b, "duration"), 0) * 60) : str(b, "duration"));
        // a finished bill is overdue past its duration; more hours are asked for once (an application of them exists)
        if (str(b, "finishdate") != null && !d.has("timeout")) d.addProperty("timeout", Duration.between(LocalDateTime.parse(str(b, "busidate"), TIME),
                LocalDateTime.parse(str(b, "finishdate"), TIME)).toMinutes() > duration(b) ? "Y" : "N");
        d.addProperty("isAddTime", store.filter("approvals", a -> str(b, "pk_bill").equals(str(a, "Pk_bill"))
                && "工单增加工时".equals(str(a, "Type"))).isEmpty() ? "N" : "Y");
        d.addProperty("maintenanceenddate", str(b, "finishdate"));
        d.addProperty("userid", str(u, "userId"));
        // a pool bill sent to the user: he takes it or appoints a colleague (appointWorkBill)
        if ("0".equals(str(b, "state")) && str(u, "userId").equals(str(b, "assignee"))) d.addProperty("opertype", "接单|派单");
        // the old inspection pool's detail: a bill nobody holds is taken (接单), planned from its report over its duration
        if ("0".equals(str(b, "state")) && (str(b, "assignee") == null || str(b, "assignee").isEmpty())) d.addProperty("opertype", "接单");
        d.addProperty("begintime", str(b, "busidate"));
        if (str(b, "duration") != null) d.addProperty("endtime", LocalDateTime.parse(str(b, "busidate"), TIME).plusMinutes(duration(b)).format(TIME));
        for (String k : new String[]{"imagefiles", "repairpsns", "waitpsns"}) d.add(k, new JsonArray());
        d.add("materiels", WorkPayApi.materials(store, b));
        if (!d.has("materialfee")) d.addProperty("materialfee", WorkPayApi.materialFee(d.getAsJsonArray("materiels")));
        JsonObject o = new JsonObject();
        o.add("detail", d);
        return v1(o);
    }

    /** 抢单 / 忽略 (submitWorkBill): checkresult 1 takes a pool bill for repairid (or the user), 2 hides it from the user's pool. */
    String robOrIgnore(Req r) {
        JsonObject u = main.staff(r);
        JsonObject bill = bill(r.need("pk_bill"), u);
        String check = r.need("checkresult");
        synchronized (store) {
            if ("1".equals(check)) {
                if (!"0".equals(str(bill, "state")) || (str(bill, "assignee") != null && !str(bill, "assignee").isEmpty())) {
                    throw new ApiError(4, "该工单已被他人抢单");
                }
                String taker = r.opt("repairid") != null ? r.opt("repairid") : str(u, "userId");
                assign(bill, taker);
                bill.addProperty("orderdate", now());
                return okResult("抢单成功", null);
            }
            if ("2".equals(check)) {
                if (!bill.has("ignoredBy")) bill.add("ignoredBy", new JsonArray());
                bill.getAsJsonArray("ignoredBy").add(str(u, "userId"));
                return okResult("忽略成功", null);
            }
        }
        throw new ApiError(4, "checkresult 只能是 1 (抢单) 或 2 (忽略)");
    }

    /** 转单 (workOperationTurn): the assignee hands the bill to the staff member to_pk_psn. */
    String turn(Req r) {
        JsonObject u = main.staff(r);
        JsonObject bill = bill(r.need("pk_bill"), u);
        if (!str(u, "userId").equals(str(bill, "assignee"))) throw new ApiError(4, "该工单不在您名下");
        JsonObject to = userByPsn(r.need("to_pk_psn"), str(u, "accountCode"));
        if (str(to, "userId").equals(str(u, "userId"))) throw new ApiError(4, "不能转给自己");
        assign(bill, str(to, "userId"));
        return okResult("转单成功", null);
    }

    /** 派单 (appointWorkBill): usercode (the company), pk_maintenance (a pool bill), repairpeople (pk_psn of the repairer). */
    String appoint(Req r) {
        String accountCode = r.need("usercode");
        JsonObject bill = store.find("workorders", "pk_bill", r.need("pk_maintenance"));
        if (bill == null || !accountCode.equals(str(bill, "accountCode"))) throw new ApiError(4, "工单不存在");
        if (!"0".equals(str(bill, "state"))) throw new ApiError(4, "该工单已派出");
        JsonObject to = userByPsn(r.need("repairpeople"), accountCode);
        assign(bill, str(to, "userId"));
        return okResult("派单成功", null);
    }

    /** 工单类型 (queryWarrantyType): the company's warranty types, optionally those whose name has keyword. */
    String warrantyTypes(Req r) {
        String accountCode = r.need("accountcode");
        String keyword = r.opt("keyword");
        List<JsonObject> l = store.filter("warrantyTypes", o -> accountCode.equals(str(o, "accountCode"))
                && (keyword == null || String.valueOf(str(o, "name")).contains(keyword)));
        JsonObject fields = new JsonObject();
        JsonArray details = new JsonArray();
        l.forEach(o -> details.add(o.deepCopy()));
        fields.add("details", details);
        return okResult("", fields);
    }

    /** Sign records of the user today, oldest first. */
    private List<JsonObject> signsToday(String userId) {
        return signsToday(store, userId);
    }

    static List<JsonObject> signsToday(Store store, String userId) {
        String today = LocalDate.now().toString();
        return store.filter("signs", o -> userId.equals(str(o, "userId")) && String.valueOf(str(o, "time")).startsWith(today));
    }

    /** True while the user is signed in today (the last sign record today is a sign-in). */
    static boolean signedIn(Store store, String userId) {
        List<JsonObject> today = signsToday(store, userId);
        return !today.isEmpty() && "1".equals(str(today.get(today.size() - 1), "signtype"));
    }

    /** 签到状态 (querySignHistory): sign "Y" while signed in (last record today is a sign-in), signtime, faceRecognition. */
    String signState(Req r) {
        JsonObject u = main.staff(r);
        List<JsonObject> today = signsToday(str(u, "userId"));
        JsonObject last = today.isEmpty() ? null : today.get(today.size() - 1);
        JsonObject fields = new JsonObject();
        fields.addProperty("sign", signedIn(store, str(u, "userId")) ? "Y" : "N");
        fields.addProperty("signtime", last == null ? "" : str(last, "time"));
        fields.addProperty("faceRecognition", u.has("faceRecognition") ? u.get("faceRecognition").getAsInt() : 0);
        return okResult("", fields);
    }

    /** 签到/签退 (signAction): signtype 1 signs in, 2 signs out; answers {time, signtype:"上班签到成功"|"下班签退成功"}. */
    String sign(Req r) {
        JsonObject u = main.staff(r);
        if ("N".equals(str(u, "enableAttendance"))) throw new ApiError(4, "未启用签到签退");
        String type = r.need("signtype");
        if (!type.equals("1") && !type.equals("2")) throw new ApiError(4, "signtype 只能是 1 或 2");
        synchronized (store) {
            boolean in = signedIn(store, str(u, "userId"));
            if (type.equals("1") && in) throw new ApiError(4, "您已签到，请勿重复签到");
            if (type.equals("2") && !in) throw new ApiError(4, "您还没有签到");
            JsonObject s = new JsonObject();
            s.addProperty("userId", str(u, "userId"));
            s.addProperty("signtype", type);
            s.addProperty("time", now());
            s.addProperty("address", r.opt("address"));
            s.addProperty("xposition", r.opt("xposition"));
            s.addProperty("yposition", r.opt("yposition"));
            store.add("signs", s);
            JsonObject fields = new JsonObject();
            fields.addProperty("time", str(s, "time"));
            fields.addProperty("signtype", type.equals("1") ? "上班签到成功" : "下班签退成功");
            return okResult("", fields);
        }
    }

    /** 是否启用签到签退 (queryIsEnableAttendance): {parameter_value:"Y"|"N"}, or "未找到设置" when the user has none. */
    String enableAttendance(Req r) {
        JsonObject u = main.staff(r);
        String v = str(u, "enableAttendance");
        if (v == null) return v1("未找到设置");
        JsonObject o = new JsonObject();
        o.addProperty("parameter_value", v);
        return v1(o);
    }

    /** 业务单元 (queryUserOrgsAction): [{index, data:{pk_org,pk_parent,name}, child:[...]}]; isAll "false" = the user's own unit. */
    String userOrgs(Req r) {
        JsonObject u = main.staff(r);
        List<JsonObject> orgs = store.filter("orgs", o -> str(u, "accountCode").equals(str(o, "accountCode")));
        JsonArray result = new JsonArray();
        for (JsonObject o : orgs) {
            boolean top = "false".equals(r.opt("isAll")) ? str(o, "pk_org").equals(str(u, "pk_org"))
                    : orgs.stream().noneMatch(p -> str(p, "pk_org").equals(str(o, "pk_parent")));
            if (top) result.add(orgItem(o, orgs, result.size()));
        }
        return v1(result);
    }

    private static JsonObject orgItem(JsonObject org, List<JsonObject> orgs, int index) {
        JsonObject item = new JsonObject();
        item.addProperty("index", index);
        JsonObject data = new JsonObject();
        for (String k : new String[]{"pk_org", "pk_parent", "name"}) data.addProperty(k, str(org, k));
        item.add("data", data);
        JsonArray child = new JsonArray();
        for (JsonObject o : orgs) {
            if (str(org, "pk_org").equals(str(o, "pk_parent"))) child.add(orgItem(o, orgs, child.size()));
        }
        item.add("child", child);
        return item;
    }

    /** 我的技能 (queryMySkill): [{skillname, level}]. */
    String mySkills(Req r) {
        JsonObject u = main.staff(r);
        return v1(u.has("skills") ? u.getAsJsonArray("skills") : new JsonArray());
    }

    /** 个人信息提交 (updateUserInfo, multipart): name, sex, mobile and an optional photo part. */
    String updateUserInfo(Req r) {
        JsonObject u = main.staff(r);
        String name = r.need("name");
        synchronized (store) {
            u.addProperty("name", name);
            if (r.opt("sex") != null) u.addProperty("sex", r.opt("sex"));
            if (r.opt("mobile") != null) u.addProperty("mobile", r.opt("mobile"));
            if (r.files.containsKey("photo")) u.addProperty("idPhotoSize", r.files.get("photo"));
        }
        return v1("修改成功");
    }

    /** 我的绩效 (queryMyPerformance): this month's bill counts of the user plus the month's appraisal record. */
    String myPerformance(Req r) {
        JsonObject u = main.staff(r);
        String uid = str(u, "userId");
        String month = LocalDate.now().toString().substring(0, 7);
        JsonObject o = new JsonObject();
        o.addProperty("统计月份", month);
        String[][] states = {{"3", "已完成工单"}, {"2", "进行中工单"}, {"1", "未开始工单"}};
        for (String[] s : states) {
            o.addProperty(s[1], String.valueOf(store.filter("workorders", b -> uid.equals(str(b, "assignee")) && s[0].equals(str(b, "state"))
                    && ("3".equals(s[0]) ? inPeriod(str(b, "finishdate"), "3", null, null) : true)).size()));
        }
        o.addProperty("报修提交", String.valueOf(store.filter("workorders", b -> uid.equals(str(b, "creator"))
                && inPeriod(str(b, "busidate"), "3", null, null)).size()));
        for (JsonObject p : store.filter("performance", p -> uid.equals(str(p, "userId")) && month.equals(str(p, "month")))) {
            for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("items").entrySet()) o.add(e.getKey(), e.getValue());
        }
        return v1(o);
    }

    /** 报修 (batchUploadWorkBillsByPhone, multipart): BillDatas [{Content, HouseName, Urgency, MaintenanceType, Pk_*...}] + pic parts -> new pool bills. */
    String reportBills(Req r) {
        JsonObject u = main.staff(r);
        JsonArray bills = JsonParser.parseString(r.need("BillDatas")).getAsJsonArray();
        for (JsonElement e : bills) {
            String content = str(e.getAsJsonObject(), "Content");
            if (content == null || content.trim().isEmpty()) throw new ApiError(4, "报修内容不能为空");
        }
        JsonArray codes = new JsonArray();
        synchronized (store) {
            for (JsonElement e : bills) {
                JsonObject in = e.getAsJsonObject();
                int n = store.array("workorders").size() + 1;
                JsonObject b = new JsonObject();
                b.addProperty("pk_bill", String.format("WB%03d", n));
                b.addProperty("billcode", "BX" + LocalDate.now().toString().replace("-", "") + String.format("%03d", n));
                b.addProperty("accountCode", str(u, "accountCode"));
                b.addProperty("creator", str(u, "userId"));
                b.addProperty("assignee", "");
                b.addProperty("state", "0");
                b.addProperty("billcontent", str(in, "Content"));
                b.addProperty("address", str(in, "HouseName"));
                b.addProperty("emstate", str(in, "Urgency"));
                // Pk_stdjob is the chosen type (third level); the bill carries its top level
                String pkType = "\"pk_doc\":\"" + str(in, "Pk_stdjob") + "\"";
                List<JsonObject> types = store.filter("warrantyTypes", o -> o.toString().contains(pkType));
                JsonObject type = types.isEmpty() ? null : types.get(0);
                b.addProperty("pk_billtype", type != null ? str(type, "pk_doc") : null);
                b.addProperty("pk_stdjob", str(in, "Pk_stdjob"));
                b.addProperty("billtype", type != null ? str(type, "name") : "维修");
                b.addProperty("taskcategory", typeName(type, str(in, "Pk_stdjob"))); // the type chosen, as 工单调整 shows and sends it
                b.addProperty("servetype", "1".equals(str(in, "ServiceType")) ? "有偿维修" : "无偿维修");
                b.addProperty("busidate", str(in, "Busidate") != null ? str(in, "Busidate") : now());
                for (String k : new String[]{"pk_project", "pk_build", "pk_floor", "pk_house"}) {
                    b.addProperty(k, str(in, "P" + k.substring(1)));
                }
                b.addProperty("telephone", str(in, "telephone"));
                b.addProperty("entitytypeid", "RP");
                b.addProperty("wotype", "工单");
                String area = str(in, "MaintenanceType"); // the area picked: 1 public, 2 a customer's, 3 equipment
                b.addProperty("maintenancetype", "2".equals(area) ? "客户区域" : "3".equals(area) ? "设备" : "公共区域");
                b.addProperty("tistate", "");
                b.addProperty("prstate", "");
                store.add("workorders", b);
                codes.add(str(b, "billcode"));
            }
        }
        return v1(codes);
    }

    /** The name of the warranty type pk within type and the levels under it ("details"), or null. */
    static String typeName(JsonObject type, String pk) {
        if (type == null || String.valueOf(pk).equals(str(type, "pk_doc"))) return str(type, "name");
        for (JsonElement e : type.has("details") ? type.getAsJsonArray("details") : new JsonArray()) {
            String name = typeName(e.getAsJsonObject(), pk);
            if (name != null) return name;
        }
        return null;
    }

    /** 离线工单提交 (submitOfflineWorkBill): infos {wo_sign, maintenance_begin, waiting_*, maintenance_end, ...} moves the bill on. */
    String offlineSubmit(Req r) {
        JsonObject u = main.staff(r);
        JsonObject bill = bill(r.need("pk_bill"), u);
        if (!str(u, "userId").equals(str(bill, "assignee"))) throw new ApiError(4, "该工单不在您名下");
        if ("3".equals(str(bill, "state"))) throw new ApiError(4, "该工单已完工");
        JsonObject infos = JsonParser.parseString(r.need("infos")).getAsJsonObject();
        synchronized (store) {
            bill.add("steps", infos);
            if (done(infos, "maintenance_end")) {
                bill.addProperty("state", "3");
                bill.addProperty("finishdate", now());
                for (JsonObject t : store.filter("todos", t -> str(bill, "pk_bill").equals(str(t, "billId")))) t.addProperty("done", true);
            } else if (done(infos, "maintenance_begin")) {
                bill.addProperty("state", "2");
            }
            if (done(infos, "wo_sign")) bill.addProperty("issign", "Y");
        }
        return v1("提交成功");
    }

    /** A step of the offline infos was done on the device: present, and its JSON text says skip "N". */
    private static boolean done(JsonObject infos, String step) {
        if (!infos.has(step)) return false;
        JsonElement e = infos.get(step);
        JsonObject o = e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()).getAsJsonObject() : e.getAsJsonObject();
        return !"Y".equals(str(o, "skip"));
    }

    /** 房产资料 (queryHouseInformation, data sync): {"address":[{pk_project, pname, project:[{pk_build, bname, build:[{pk_floor, fname, floor:[house]}]}]}]}. */
    String houseInfo(Req r) {
        String accountCode = r.need("accountcode");
        main.staff(r);
        JsonArray address = new JsonArray();
        for (JsonObject p : store.filter("projects", o -> accountCode.equals(str(o, "accountCode")))) {
            JsonObject project = new JsonObject();
            project.addProperty("pk_project", str(p, "pk_project"));
            project.addProperty("pname", str(p, "name"));
            JsonArray builds = new JsonArray();
            for (JsonElement b : p.getAsJsonArray("builds")) {
                String pkBuild = str(b.getAsJsonObject(), "pk_build");
                JsonObject build = new JsonObject();
                build.addProperty("pk_build", pkBuild);
                build.addProperty("bname", str(b.getAsJsonObject(), "name"));
                JsonArray floors = new JsonArray();
                for (JsonElement f : p.getAsJsonArray("floors")) {
                    if (!pkBuild.equals(str(f.getAsJsonObject(), "pk_build"))) continue;
                    String pkFloor = str(f.getAsJsonObject(), "pk_floor");
                    JsonObject floor = new JsonObject();
                    floor.addProperty("pk_floor", pkFloor);
                    floor.addProperty("fname", str(f.getAsJsonObject(), "name"));
                    JsonArray houses = new JsonArray();
                    for (JsonElement h : p.getAsJsonArray("houses")) {
                        JsonObject in = h.getAsJsonObject();
                        if (!pkFloor.equals(str(in, "pk_floor"))) continue;
                        JsonObject house = new JsonObject();
                        house.addProperty("hpk", str(in, "pk_house"));
                        house.addProperty("hname", str(in, "name"));
                        for (String k : new String[]{"hcode", "build_area", "use_area", "custid"}) house.addProperty(k, str(in, k));
                        houses.add(house);
                    }
                    floor.add("floor", houses);
                    floors.add(floor);
                }
                build.add("build", floors);
                builds.add(build);
            }
            project.add("project", builds);
            address.add(project);
        }
        JsonObject o = new JsonObject();
        o.add("address", address);
        return StubServer.GSON.toJson(o);
    }

    /** 设备资料 (queryAssetsCards, data sync): [{orgname, pk_assetorg, astypes:[{pk_astype, typename, pk_fathertype, child:[...], details:[cards]}]}]. */
    String assetCards(Req r) {
        JsonObject u = main.staff(r);
        JsonArray result = new JsonArray();
        for (JsonObject org : store.filter("equipment", o -> str(u, "accountCode").equals(str(o, "accountCode")))) {
            JsonObject bean = new JsonObject();
            bean.addProperty("orgname", str(org, "orgname"));
            bean.addProperty("pk_assetorg", str(org, "pk_assetorg"));
            bean.add("astypes", assetTypes(org, ""));
            result.add(bean);
        }
        return v1(result);
    }

    private static JsonArray assetTypes(JsonObject org, String parent) {
        JsonArray types = new JsonArray();
        for (JsonElement e : org.getAsJsonArray("types")) {
            JsonObject t = e.getAsJsonObject();
            String father = str(t, "pk_fathertype");
            if (!parent.equals(father == null ? "" : father)) continue;
            JsonObject type = t.deepCopy();
            type.add("child", assetTypes(org, str(t, "pk_astype")));
            JsonArray details = new JsonArray();
            for (JsonElement c : org.getAsJsonArray("cards")) {
                if (str(t, "pk_astype").equals(str(c.getAsJsonObject(), "pk_astype"))) {
                    JsonObject card = c.getAsJsonObject().deepCopy();
                    card.addProperty("tyname", str(t, "typename"));
                    details.add(card);
                }
            }
            type.add("details", details);
            types.add(type);
        }
        return types;
    }

    static boolean listed(JsonObject o, String key, String value) {
        if (!o.has(key)) return false;
        for (JsonElement e : o.getAsJsonArray(key)) if (value.equals(e.getAsString())) return true;
        return false;
    }
}
