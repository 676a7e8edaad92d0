// Stand-in for the app's property-management server: the new equipment maintenance (保养) endpoints,
// /LsInterfaceServer/newmain/*.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Store.str;
import static stubserver.StubServer.slice;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Maintenance bills (seed key "newMaintainBills"): a bill (pk_maintaskbill) of a company has its project, type,
 * plan dates, executor userId (none: in the pool) and equipment ("equis", each with its items "details" and an
 * item's choices "taskitem"). An equipment's billstate is 未开始, 进行中 (started) or 已完成 (uploaded); the bill's
 * state follows from them. Calls for help and transfers are kept under "newMaintainCalls". Pages count from 0.
 */
class NewMaintainApi {
    private static final String[] BILL_FIELDS = {"pk_maintaskbill", "billname", "std_job_name", "project_name",
            "stdjobtype", "memo", "planstartdate", "planenddate"};
    private final Store store;
    private final MainApi main;

    NewMaintainApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    private JsonObject bill(String pk) {
        JsonObject bill = store.find("newMaintainBills", "pk_maintaskbill", pk);
        if (bill == null) throw new ApiError(4, "保养单不存在");
        return bill;
    }

    private static List<JsonObject> equis(JsonObject bill) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : bill.getAsJsonArray("equis")) out.add(e.getAsJsonObject());
        return out;
    }

    /** The equipment and its bill, by pk_maintaskbillequi. */
    private JsonObject[] equipment(String pk) {
        for (JsonElement b : store.array("newMaintainBills")) {
            for (JsonObject e : equis(b.getAsJsonObject())) {
                if (pk.equals(str(e, "pk_maintaskbillequi"))) return new JsonObject[]{b.getAsJsonObject(), e};
            }
        }
        throw new ApiError(4, "保养设备不存在: " + pk);
    }

    private static String state(JsonObject equipment) {
        String s = str(equipment, "billstate");
        return s == null ? "未开始" : s;
    }

    private static String billState(JsonObject bill) {
        int done = 0, started = 0;
        for (JsonObject e : equis(bill)) {
            if ("已完成".equals(state(e))) done++;
            else if ("进行中".equals(state(e))) started++;
        }
        if (str(bill, "userId") == null) return "待抢单";
        return done == equis(bill).size() ? "已完成" : done + started > 0 ? "进行中" : "未开始";
    }

    private String name(String userId) {
        JsonObject u = store.userById(userId, null);
        return u == null ? "" : str(u, "name");
    }

    /** A bill as the lists send it (MaintainWorkDetail), with its equipment when asked. */
    private JsonObject record(JsonObject bill, String userId, boolean withEquis) {
        JsonObject o = new JsonObject();
        for (String f : BILL_FIELDS) o.addProperty(f, str(bill, f));
        o.addProperty("userid", userId);
        o.addProperty("billstate", billState(bill));
        o.addProperty("norobequinumbebr", equis(bill).size());
        o.addProperty("pk_ran_m", "");
        if (withEquis) {
            JsonArray list = new JsonArray();
            for (JsonObject e : equis(bill)) if (!"已完成".equals(state(e))) list.add(equipRecord(bill, e, userId, true));
            o.add("equis", list);
        }
        return o;
    }

    /** An equipment as MaintainEquipItemBean, with its items when asked. */
    private JsonObject equipRecord(JsonObject bill, JsonObject e, String userId, boolean withDetails) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"pk_maintaskbillequi", "pk_equi", "equicode", "equiname", "equilocation"}) o.addProperty(f, str(e, f));
        for (String f : new String[]{"pk_maintaskbill", "billname", "planstartdate", "planenddate", "stdjobtype"}) o.addProperty(f, str(bill, f));
        o.addProperty("userid", userId);
        o.addProperty("staname", str(bill, "userId") == null ? "" : name(str(bill, "userId")));
        o.addProperty("billstate", state(e));
        if (withDetails) o.add("details", e.getAsJsonArray("details").deepCopy());
        return o;
    }

    /** Bills of the company matching who (null: the pool), the month of time, type and project; one page. */
    private String bills(Req r, String who) {
        JsonObject u = main.staff(r);
        String month = r.opt("time") == null ? "" : r.opt("time").substring(0, Math.min(7, r.opt("time").length()));
        String type = r.opt("stdjobtype"), project = r.opt("projectname"), state = r.opt("state");
        List<JsonObject> hits = new ArrayList<>();
        Set<String> types = new LinkedHashSet<>(), projects = new LinkedHashSet<>();
        for (JsonObject b : store.filter("newMaintainBills", b -> str(u, "accountCode").equals(str(b, "accountCode"))
                && (who == null ? str(b, "userId") == null : who.equals(str(b, "userId")))
                && String.valueOf(str(b, "planstartdate")).startsWith(month))) {
            types.add(str(b, "stdjobtype"));
            projects.add(str(b, "project_name"));
            if ((type == null || type.equals(str(b, "stdjobtype"))) && (project == null || project.equals(str(b, "project_name")))
                    && (state == null || state.equals(billState(b)))) {
                hits.add(record(b, str(u, "userId"), false));
            }
        }
        int page = r.opt("currenpage") == null ? 0 : Integer.parseInt(r.opt("currenpage"));
        JsonObject o = new JsonObject();
        o.add("workDetails", StubServer.GSON.toJsonTree(slice(hits, String.valueOf(page + 1), r.opt("pageSize"))));
        o.add("typelists", StubServer.GSON.toJsonTree(types));
        o.add("nameLists", StubServer.GSON.toJsonTree(projects));
        return v1(o);
    }

    synchronized String pool(Req r) {
        return bills(r, null);
    }

    synchronized String mine(Req r) {
        return bills(r, str(main.staff(r), "userId"));
    }

    /** Home figures (whole answer read): the user's equipment of the month by state, pool and own bill counts. */
    synchronized String homePage(Req r) {
        JsonObject u = main.staff(r);
        String month = r.need("time").substring(0, 7);
        int ing = 0, nobegin = 0, done = 0, pool = 0, mine = 0;
        for (JsonObject b : store.filter("newMaintainBills", b -> str(u, "accountCode").equals(str(b, "accountCode"))
                && String.valueOf(str(b, "planstartdate")).startsWith(month))) {
            if (str(b, "userId") == null) {
                pool++;
                continue;
            }
            if (!str(u, "userId").equals(str(b, "userId"))) continue;
            mine++;
            for (JsonObject e : equis(b)) {
                if ("已完成".equals(state(e))) done++;
                else if ("进行中".equals(state(e))) ing++;
                else nobegin++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("ing", String.valueOf(ing));
        o.addProperty("nobegin", String.valueOf(nobegin));
        o.addProperty("yiwancheng", String.valueOf(done));
        o.addProperty("billpoolcount", pool);
        o.addProperty("mybillcount", mine);
        return v1(o);
    }

    /** The equipment of a bill (whole answer read, Result [...]). */
    synchronized String equipmentList(Req r) {
        JsonObject u = main.staff(r);
        JsonObject bill = bill(r.need("pk_maintaskbill"));
        JsonArray out = new JsonArray();
        for (JsonObject e : equis(bill)) out.add(equipRecord(bill, e, str(u, "userId"), false));
        return v1(out);
    }

    /** Takes the bills of the listed equipment from the pool for the user. */
    synchronized String grab(Req r) {
        String userId = str(main.staff(r), "userId");
        List<JsonObject> taken = new ArrayList<>();
        for (String pk : r.need("pk_maintaskbillequis").split(",")) {
            JsonObject bill = equipment(pk)[0];
            if (str(bill, "userId") != null && !userId.equals(str(bill, "userId"))) throw new ApiError(4, "该工单已被抢");
            taken.add(bill);
        }
        for (JsonObject bill : taken) bill.addProperty("userId", userId);
        return v1("抢单成功");
    }

    /** The user's own equipment, listed by pk, checked before any is changed. */
    private List<JsonObject[]> own(Req r, String name) {
        String userId = str(main.staff(r), "userId");
        List<JsonObject[]> out = new ArrayList<>();
        for (String pk : r.need(name).split(",")) {
            JsonObject[] be = equipment(pk);
            if (!userId.equals(str(be[0], "userId"))) throw new ApiError(4, "不是您的保养单");
            out.add(be);
        }
        return out;
    }

    /** Starts the listed equipment (whole answer read): Result [equipment with items]. */
    synchronized String start(Req r) {
        String userId = str(main.staff(r), "userId");
        JsonArray out = new JsonArray();
        for (JsonObject[] be : own(r, "pk_maintaskbillequi")) {
            if ("未开始".equals(state(be[1]))) be[1].addProperty("billstate", "进行中");
            out.add(equipRecord(be[0], be[1], userId, true));
        }
        return v1(out);
    }

    /** One equipment with its items (whole answer read). */
    synchronized String equipmentDetail(Req r) {
        String userId = str(main.staff(r), "userId");
        JsonObject[] be = equipment(r.need("pk_maintaskbillequi"));
        return v1(equipRecord(be[0], be[1], userId, true));
    }

    /** The user's unfinished bills with their equipment and items, for offline work. */
    synchronized String sync(Req r) {
        JsonObject u = main.staff(r);
        JsonArray datas = new JsonArray(), dpks = new JsonArray();
        for (JsonObject b : store.filter("newMaintainBills", b -> str(u, "userId").equals(str(b, "userId")) && !"已完成".equals(billState(b)))) {
            datas.add(record(b, str(u, "userId"), true));
            dpks.add(str(b, "pk_maintaskbill"));
        }
        JsonObject o = new JsonObject();
        o.add("dpks", dpks);
        o.add("datas", datas);
        return v1(o);
    }

    /** Upload (infos: [{pk_maintaskbillequi, endtime, photonames, details: "[{...}]"}]): the equipment is done. */
    synchronized String upload(Req r) {
        String userId = str(main.staff(r), "userId");
        JsonArray infos = JsonParser.parseString(r.need("infos")).getAsJsonArray();
        for (JsonElement i : infos) {
            JsonObject info = i.getAsJsonObject();
            JsonObject[] be = equipment(str(info, "pk_maintaskbillequi"));
            if (!userId.equals(str(be[0], "userId"))) throw new ApiError(4, "不是您的保养单");
        }
        for (JsonElement i : infos) {
            JsonObject info = i.getAsJsonObject();
            JsonObject equipment = equipment(str(info, "pk_maintaskbillequi"))[1];
            equipment.addProperty("billstate", "已完成");
            equipment.addProperty("endtime", str(info, "endtime"));
            equipment.addProperty("photonames", str(info, "photonames"));
            if (info.has("details")) equipment.add("results", JsonParser.parseString(str(info, "details")));
        }
        return v1("上传成功");
    }

    /** A call for help (type 1) or a transfer of the user's bill to pk_staffs, waiting for that person's answer. */
    synchronized String call(Req r) {
        JsonObject bill = bill(r.need("pk_maintaskbill"));
        if (!str(main.staff(r), "userId").equals(str(bill, "userId"))) throw new ApiError(4, "不是您的保养单");
        JsonObject staff = store.find("staff", "pk_psn", r.need("pk_staffs"));
        if (staff == null) throw new ApiError(4, "人员不存在");
        JsonObject call = new JsonObject();
        call.addProperty("pk_ran_m", String.format("RAN%03d", store.array("newMaintainCalls").size() + 1));
        call.addProperty("pk_maintaskbill", str(bill, "pk_maintaskbill"));
        call.addProperty("pk_maintaskbillequis", r.opt("pk_maintaskbillequis"));
        call.addProperty("pk_psn", str(staff, "pk_psn"));
        call.addProperty("psnname", str(staff, "psnname"));
        call.addProperty("phone", str(staff, "phone"));
        call.addProperty("type", "1".equals(r.opt("type")) ? "呼叫增援" : "转单");
        call.addProperty("percentage", r.opt("percentage"));
        call.addProperty("state", "待确认");
        store.add("newMaintainCalls", call);
        return v1("呼叫成功");
    }

    /** The answer (results Y/N) of the person called. */
    synchronized String confirm(Req r) {
        main.staff(r);
        JsonObject call = store.find("newMaintainCalls", "pk_ran_m", r.need("pk_ran_m"));
        if (call == null) throw new ApiError(4, "呼叫不存在");
        call.addProperty("state", "Y".equals(r.opt("results")) ? "同意" : "拒绝");
        return v1("已处理");
    }

    /** The people on a bill (whole answer read): its executor and those called who did not refuse. */
    synchronized String people(Req r) {
        main.staff(r);
        JsonObject bill = bill(r.need("pk_maintaskbill"));
        JsonArray out = new JsonArray();
        if (str(bill, "userId") != null) {
            JsonObject u = store.userById(str(bill, "userId"), null);
            JsonObject o = new JsonObject();
            o.addProperty("tname", str(u, "name"));
            o.addProperty("phone", str(u, "phone"));
            out.add(o);
        }
        for (JsonObject c : calls(bill)) {
            if ("拒绝".equals(str(c, "state"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("tname", str(c, "psnname"));
            o.addProperty("phone", str(c, "phone"));
            out.add(o);
        }
        return v1(out);
    }

    private List<JsonObject> calls(JsonObject bill) {
        return store.filter("newMaintainCalls", c -> str(bill, "pk_maintaskbill").equals(str(c, "pk_maintaskbill")));
    }

    /** The calls of a bill (whole answer read): Result [{psnname, type, percentage, state}]. */
    synchronized String callList(Req r) {
        main.staff(r);
        JsonArray out = new JsonArray();
        for (JsonObject c : calls(bill(r.need("pk_maintaskbill")))) out.add(c.deepCopy());
        return v1(out);
    }
}
