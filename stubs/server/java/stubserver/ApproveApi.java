// Stand-in for the app's property-management server: approvals of work-order applications (审批), /LsInterfaceServer/phoneServer/.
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
 * Applications (seed key "approvals"): Pk_approval, accountCode, sponsor and auditor (user ids), Type (工单增加工时 type
 * "0", 工单有偿转无偿 "1", 单据延期申请 "2"), State (待审批, 已通过, 已驳回), StartTime, Auditdate, Opinions, Pk_bill,
 * Param01..03 (the bill's type pk, the reason or the repair content, the minutes or the repair type) and ImgFile.
 * A decision closes one of the auditor's open approval to-dos of the same title.
 */
class ApproveApi {
    private static final String[] TYPES = {"工单增加工时", "工单有偿转无偿", "单据延期申请"};
    private static final int PAGE = 10;
    private final Store store;
    private final MainApi main;

    ApproveApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    private JsonObject approval(Req r, JsonObject u) {
        JsonObject a = store.find("approvals", "Pk_approval", r.need("Pk_approval"));
        if (a == null || !str(u, "accountCode").equals(str(a, "accountCode"))) throw new ApiError(4, "审批单不存在");
        return a;
    }

    private String name(String userId) {
        JsonObject u = store.userById(userId, null);
        return u == null ? "" : str(u, "name");
    }

    /** queryApprovalListAction: ListType 2 waiting for me, 1 decided by me, 0 my own; Type filters ("": all); 10 a Page. */
    String list(Req r) {
        JsonObject u = main.staff(r);
        String me = str(u, "userId"), list = r.need("ListType"), type = r.opt("Type");
        List<JsonObject> hits = store.filter("approvals", a -> str(u, "accountCode").equals(str(a, "accountCode"))
                && (type == null || TYPES[Integer.parseInt(type)].equals(str(a, "Type")))
                && ("0".equals(list) ? me.equals(str(a, "sponsor"))
                : me.equals(str(a, "auditor")) && "2".equals(list) == "待审批".equals(str(a, "State"))));
        hits.sort(Comparator.comparing((JsonObject a) -> String.valueOf(str(a, "StartTime"))).reversed());
        int page = StubServer.intOr(r.opt("Page"), 1);
        JsonArray datas = new JsonArray();
        for (JsonObject a : StubServer.slice(hits, String.valueOf(page), String.valueOf(PAGE))) {
            JsonObject row = a.deepCopy();
            for (String k : new String[]{"ImgFile", "sponsor", "auditor", "accountCode"}) row.remove(k);
            row.addProperty("Sponsor", name(str(a, "sponsor")));
            row.addProperty("Auditor", name(str(a, "auditor")));
            datas.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("NextPage", page * PAGE < hits.size() ? String.valueOf(page + 1) : "");
        result.add("Datas", datas);
        return v1(result);
    }

    /** queryBillAddApproveState: an application's reason, minutes, pictures and bill. */
    String detail(Req r) {
        JsonObject a = approval(r, main.staff(r));
        JsonObject result = new JsonObject();
        result.addProperty("Reason", str(a, "Param02"));
        result.addProperty("Addtime", str(a, "Param03"));
        result.add("ImgFile", a.has("ImgFile") ? a.get("ImgFile") : new JsonArray());
        JsonObject bill = new JsonObject();
        bill.addProperty("Pk_bill", str(a, "Pk_bill"));
        bill.addProperty("EntityTypeId", "RP");
        result.add("AuxiliaryItem", bill);
        result.addProperty("Billtype", "0");
        return v1(result);
    }

    /** approvalBillAddTime: the auditor agrees (OperType 1) or refuses (2, with Opinions) a waiting application. */
    String decide(Req r) {
        JsonObject u = main.staff(r);
        JsonObject a = approval(r, u);
        String oper = r.need("OperType");
        if (!str(u, "userId").equals(str(a, "auditor"))) throw new ApiError(4, "您不是该单据的审批人");
        if (!"待审批".equals(str(a, "State"))) throw new ApiError(4, "该单据已审批");
        if ("2".equals(oper) && r.opt("Opinions") == null) throw new ApiError(4, "意见不能为空");
        synchronized (store) {
            a.addProperty("State", "1".equals(oper) ? "已通过" : "已驳回");
            a.addProperty("Opinions", r.opt("Opinions") == null ? "" : r.opt("Opinions"));
            a.addProperty("Auditdate", WorkApi.now());
            List<JsonObject> todos = store.filter("todos", t -> str(u, "userId").equals(str(t, "userId"))
                    && str(a, "Type").equals(str(t, "title")) && !Store.bool(t, "done"));
            if (!todos.isEmpty()) todos.get(0).addProperty("done", true);
        }
        return v1(null);
    }
}
