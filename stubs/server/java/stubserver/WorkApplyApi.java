// Stand-in for the app's property-management server: a repairer's applications on his work order (helpers, more hours, delay, paid to free).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.Store.str;
import static stubserver.StubServer.okResult;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * The assignee of a bill in "workorders" calls helpers (kept on the bill as "helpers") and applies for more hours,
 * a delay or paid-to-free: each application is a waiting record in "approvals" (see {@link ApproveApi}) sponsored by
 * the assignee and audited by the bill's creator, who gets an approval to-do.
 */
class WorkApplyApi {
    private final Store store;
    private final WorkApi work;

    WorkApplyApi(Store store, WorkApi work) {
        this.store = store;
        this.work = work;
    }

    /** The bill named by Pk_bill/pk_bill, held by the asking user (UserID, UserId or userid). */
    private JsonObject myBill(Req r, JsonObject[] user) {
        user[0] = store.userById(r.need("UserID", "UserId", "userid"), r.need("AccountCode", "accountcode"));
        if (user[0] == null) throw new ApiError(4, "用户不存在");
        JsonObject b = work.bill(r.need("Pk_bill", "pk_bill"), user[0]);
        if (!str(user[0], "userId").equals(str(b, "assignee"))) throw new ApiError(4, "该工单不在您名下");
        return b;
    }

    /** A waiting application of the given type on the bill, with its to-do for the auditor. */
    private JsonObject apply(JsonObject bill, JsonObject user, String type, String reason, String minutes) {
        synchronized (store) {
            for (JsonObject a : store.filter("approvals", a -> str(bill, "pk_bill").equals(str(a, "Pk_bill"))
                    && type.equals(str(a, "Type")) && "待审批".equals(str(a, "State")))) {
                throw new ApiError(4, "该工单已有待审批的" + type);
            }
            JsonObject a = new JsonObject();
            a.addProperty("Pk_approval", "AP" + String.format("%03d", store.array("approvals").size() + 1));
            a.addProperty("accountCode", str(user, "accountCode"));
            a.addProperty("sponsor", str(user, "userId"));
            a.addProperty("auditor", str(bill, "creator"));
            a.addProperty("Type", type);
            a.addProperty("State", "待审批");
            a.addProperty("StartTime", WorkApi.now());
            a.addProperty("Pk_bill", str(bill, "pk_bill"));
            a.addProperty("Param01", str(bill, "pk_billtype"));
            a.addProperty("Param02", reason);
            a.addProperty("Param03", minutes);
            store.add("approvals", a);
            JsonObject todo = new JsonObject();
            todo.addProperty("id", "T" + (store.array("todos").size() + 1));
            todo.addProperty("userId", str(bill, "creator"));
            todo.addProperty("order", "待办任务");
            todo.addProperty("title", type);
            todo.addProperty("billId", str(bill, "pk_bill"));
            todo.addProperty("done", false);
            store.add("todos", todo);
            return a;
        }
    }

    /** 呼叫增援 (workOperationHelp): to_pk_psns (comma-separated staff pks) help on the bill for proportion percent of its money. */
    String help(Req r) {
        JsonObject[] u = new JsonObject[1];
        JsonObject bill = myBill(r, u);
        JsonArray helpers = new JsonArray();
        for (String psn : r.need("to_pk_psns").split(",")) {
            if (store.filter("staff", s -> psn.equals(str(s, "pk_psn"))).isEmpty()) throw new ApiError(4, "人员不存在");
            JsonObject h = new JsonObject();
            h.addProperty("pk_psn", psn);
            h.addProperty("proportion", r.opt("proportion") == null ? "0" : r.opt("proportion"));
            helpers.add(h);
        }
        synchronized (store) {
            bill.add("helpers", helpers);
        }
        return okResult("呼叫增援成功", null);
    }

    /** 追加工时 (billAddTime, multipart): Reason, AddTime in minutes, pictures. */
    String addTime(Req r) {
        JsonObject[] u = new JsonObject[1];
        JsonObject bill = myBill(r, u);
        if (!"3".equals(str(bill, "state"))) throw new ApiError(4, "工单未完成，不能追加工时");
        String minutes = r.opt("AddTime");
        if (minutes == null || !minutes.matches("\\d+") || Integer.parseInt(minutes) == 0) throw new ApiError(4, "请输入追加的工时(分钟)");
        if (r.opt("Reason") == null) throw new ApiError(4, "请输入追加工时的原因");
        JsonObject a = apply(bill, u[0], "工单增加工时", r.opt("Reason"), minutes);
        JsonArray pictures = new JsonArray();
        for (Map.Entry<String, byte[]> f : r.fileParts) pictures.add(r.baseAddress() + "/files/" + store.putFile(f.getValue()));
        synchronized (store) {
            a.add("ImgFile", pictures);
        }
        return v1(null);
    }

    /** 单据延期申请 (ApplyDealyBill): Reason, AddTime in seconds (kept in minutes, as the approvals show it). */
    String delay(Req r) {
        JsonObject[] u = new JsonObject[1];
        JsonObject bill = myBill(r, u);
        int seconds = StubServer.intOr(r.need("AddTime"), 0);
        apply(bill, u[0], "单据延期申请", r.need("Reason"), String.valueOf(seconds / 60));
        return v1(null);
    }

    /** 延时申请 (queryApplyDealyList): the bill's delay applications, addtime in minutes (the follow records show it /60 as hours). */
    String delays(Req r) {
        JsonObject[] u = new JsonObject[1];
        JsonObject bill = myBill(r, u);
        JsonArray rows = new JsonArray();
        for (JsonObject a : store.filter("approvals", a -> str(bill, "pk_bill").equals(str(a, "Pk_bill")) && "单据延期申请".equals(str(a, "Type")))) {
            JsonObject row = new JsonObject();
            row.addProperty("start_time", str(a, "StartTime"));
            row.addProperty("reason", str(a, "Param02"));
            row.addProperty("addtime", str(a, "Param03"));
            row.addProperty("opinions", str(a, "Opinions"));
            row.addProperty("approval_state", "待审批".equals(str(a, "State")) ? "已提交" : str(a, "State"));
            rows.add(row);
        }
        return v1(rows);
    }

    /** 有偿转无偿 (workBillChangeApply): ApprovalType 1 with the explanation changememo, for a paid bill. */
    String paidToFree(Req r) {
        JsonObject[] u = new JsonObject[1];
        JsonObject bill = myBill(r, u);
        if (!"1".equals(r.need("ApprovalType"))) throw new ApiError(4, "不支持的申请类型");
        if (!String.valueOf(str(bill, "servetype")).startsWith("有偿")) throw new ApiError(4, "该工单不是有偿维修");
        JsonObject a = apply(bill, u[0], "工单有偿转无偿", str(bill, "billcontent"), str(bill, "billtype"));
        synchronized (store) {
            a.addProperty("changememo", r.need("changememo"));
        }
        return v1(null);
    }
}
