// Stand-in for the app's property-management server: internal complaints (内部投诉), /LsInterfaceServer/phoneServer/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * A complaint is a bill of "workorders" whose wotype is 投诉, 建议, 咨询 or 其它: state "0" sent to its assignee and not
 * yet taken, "1" taken, "2" being handled, "3" finished. Its process (hand_method), result (hand_result), people
 * (repairpsns), follow-up records (followups, a work order's too) are kept on the bill; its delay applications are approvals (WorkApplyApi).
 */
class ComplaintApi {
    private static final String[] STATES = {"未分配", "已分配", "进行中", "已完成", "已回访"};
    private final Store store;
    private final MainApi main;
    private final WorkApi work;

    ComplaintApi(Store store, MainApi main, WorkApi work) {
        this.store = store;
        this.main = main;
        this.work = work;
    }

    private JsonObject complaint(Req r) {
        return bill(r, false);
    }

    /** A complaint of the company, or (workOrder) any of its bills, work orders too. */
    private JsonObject bill(Req r, boolean workOrder) {
        JsonObject b = store.find("workorders", "pk_bill", r.need("Pk_bill"));
        if (b == null || !r.need("AccountCode").equals(str(b, "accountCode")) || !workOrder && "工单".equals(str(b, "wotype"))) {
            throw new ApiError(4, "投诉单不存在");
        }
        return b;
    }

    private static JsonArray list(JsonObject b, String key) {
        if (!b.has(key)) b.add(key, new JsonArray());
        return b.getAsJsonArray(key);
    }

    /** queryWorkBill: a work order's detail as WorkApi answers it; a complaint's state reads as "2.已分配" and it keeps its people. */
    String detail(Req r) {
        JsonObject answer = JsonParser.parseString(work.billDetail(r)).getAsJsonObject();
        JsonObject d = answer.getAsJsonObject("Result").getAsJsonObject("detail");
        JsonObject b = store.find("workorders", "pk_bill", str(d, "pk_bill"));
        if (!"工单".equals(str(b, "wotype"))) {
            int state = Integer.parseInt(str(b, "state")) + (b.has("visits") ? 2 : 1);
            d.addProperty("pstate", state + "." + STATES[state - 1]);
            d.add("repairpsns", list(b, "repairpsns").deepCopy());
            d.remove("followups");
        }
        return StubServer.GSON.toJson(answer);
    }

    /** confirmReceiveAction: the user takes a complaint sent to them (OrderTaker is their name). */
    String receive(Req r) {
        JsonObject u = main.staff(r);
        JsonObject b = complaint(r);
        synchronized (store) {
            if (!"0".equals(str(b, "state"))) throw new ApiError(4, "该单已被接单");
            b.addProperty("assignee", str(u, "userId"));
            b.addProperty("state", "1");
            b.addProperty("orderdate", WorkApi.now());
            JsonArray people = list(b, "repairpsns");
            people.add(person(str(u, "pk_psn"), "Y"));
        }
        return v1(null);
    }

    private JsonObject person(String pkPsn, String responsible) {
        JsonObject s = store.find("staff", "pk_psn", pkPsn);
        if (s == null) throw new ApiError(4, "人员不存在: " + pkPsn);
        JsonObject p = new JsonObject();
        p.addProperty("psnpk", pkPsn);
        p.addProperty("psnname", str(s, "psnname"));
        p.addProperty("responsible", responsible);
        return p;
    }

    /** The taker only may handle a complaint, once taken and until finished. */
    private JsonObject handled(Req r) {
        JsonObject u = main.staff(r);
        JsonObject b = complaint(r);
        if (!str(u, "userId").equals(str(b, "assignee")) || "0".equals(str(b, "state"))) throw new ApiError(4, "该单不在您名下");
        if ("3".equals(str(b, "state"))) throw new ApiError(4, "该单已结单");
        return b;
    }

    /** addHandMethod: the process so far (Handle) is saved; the complaint is being handled. */
    String addProcess(Req r) {
        JsonObject b = handled(r);
        synchronized (store) {
            b.addProperty("hand_method", r.need("Handle"));
            b.addProperty("state", "2");
        }
        return v1(null);
    }

    /** addHandPerson: the people handling it become Pk_persons (pk_psn, comma separated); the taker stays responsible. */
    String addPeople(Req r) {
        JsonObject b = handled(r);
        JsonArray people = new JsonArray();
        for (String pk : r.need("Pk_persons").split(",")) {
            boolean taker = list(b, "repairpsns").toString().contains("\"" + pk + "\"");
            if (!pk.isEmpty()) people.add(person(pk, taker ? "Y" : "N"));
        }
        synchronized (store) {
            b.add("repairpsns", people);
        }
        return v1(null);
    }

    /** confirmFinish: the result (Result) and process (Handle) are saved and the complaint is finished. */
    String finish(Req r) {
        JsonObject b = handled(r);
        if (!"其它".equals(str(b, "wotype"))) r.need("Result");
        synchronized (store) {
            b.addProperty("hand_result", r.opt("Result"));
            if (r.opt("Handle") != null) b.addProperty("hand_method", r.opt("Handle"));
            b.addProperty("finishdate", WorkApi.now());
            b.addProperty("state", "3");
        }
        return v1(null);
    }

    /** queryorgpsn: the company's staff [{pk_psn, psnname, pk_org, orgname, phone, issign, issatrap}] (the people to add). */
    String persons(Req r) {
        JsonObject u = main.staff(r);
        JsonArray result = new JsonArray();
        for (JsonObject s : store.filter("staff", s -> str(u, "accountCode").equals(str(s, "accountCode")))) {
            JsonObject p = s.deepCopy();
            p.remove("accountCode");
            JsonObject org = store.find("orgs", "pk_org", str(s, "pk_org"));
            p.addProperty("orgname", str(org, "name"));
            result.add(p);
        }
        return v1(result);
    }

    /** QueryFollowUpRecord: the complaint's or work order's follow-up records [{pk_followup, name, content, follwo_time, pk_operator}]. */
    String followUps(Req r) {
        return v1(list(bill(r, true), "followups"));
    }

    /** addFollowUpRecord: a record of Content by the user. */
    String addFollowUp(Req r) {
        JsonObject u = main.staff(r);
        JsonObject b = bill(r, true);
        JsonObject f = new JsonObject();
        synchronized (store) {
            f.addProperty("pk_followup", str(b, "pk_bill") + "-F" + (list(b, "followups").size() + 1));
            f.addProperty("name", str(u, "name"));
            f.addProperty("content", r.need("Content"));
            f.addProperty("follwo_time", WorkApi.now());
            f.addProperty("pk_operator", str(u, "userId"));
            list(b, "followups").add(f);
        }
        return v1(null);
    }
}
