// Stand-in for the app's property-management server: the attendance endpoints of /LsInterfaceServer/phoneServer/.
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
 * Attendance: the clock-ins are the sign records ("signs", written by signAction); the leave types (seed key
 * "leaveTypes": accountCode, name, remain); the applications ("attendanceApplies": id, accountCode, userId,
 * approverId, businessType, formComponentValues, state 待审批/已通过/已拒绝/已撤销, approverReason, createTime), each
 * sent to the approver the seed names for its applicant ("attendanceApprover": userId → approver's userId).
 */
class AttendanceApi {
    private final Store store;
    private final MainApi main;

    AttendanceApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    /** queryPunchRecords: the user's clock-ins of the month (yyyy-MM), newest first. */
    String punchRecords(Req r) {
        String userId = str(main.staff(r), "userId");
        String month = r.need("month");
        List<JsonObject> signs = store.filter("signs",
                s -> userId.equals(str(s, "userId")) && String.valueOf(str(s, "time")).startsWith(month));
        signs.sort(Comparator.comparing((JsonObject s) -> str(s, "time")).reversed());
        return v1(signs);
    }

    /** queryLeaveTypes: the leave types of the user's company. */
    String leaveTypes(Req r) {
        String account = str(main.staff(r), "accountCode");
        return v1(store.filter("leaveTypes", t -> account.equals(str(t, "accountCode"))));
    }

    /** submitAttendanceApply: a new application (businessType, formComponentValues) waiting for the user's approver. */
    synchronized String submit(Req r) {
        JsonObject u = main.staff(r);
        String approver = str(store.object("attendanceApprover"), str(u, "userId"));
        if (approver == null) throw new ApiError(4, "未设置审批人");
        JsonObject a = new JsonObject();
        a.addProperty("id", "AA" + (store.array("attendanceApplies").size() + 1001));
        a.addProperty("accountCode", str(u, "accountCode"));
        a.addProperty("userId", str(u, "userId"));
        a.addProperty("approverId", approver);
        a.addProperty("businessType", r.need("businessType"));
        a.addProperty("formComponentValues", r.need("formComponentValues"));
        a.addProperty("state", "待审批");
        a.addProperty("approverReason", "");
        a.addProperty("createTime", WorkApi.now());
        store.add("attendanceApplies", a);
        return v1("提交成功");
    }

    /**
     * queryAttendanceApply: role "mine", the user's applications (of businessType when sent); role "approve", those
     * the user approves, state 待审批 (waiting) or 已审批 (decided). Newest first.
     */
    String list(Req r) {
        JsonObject u = main.staff(r);
        String me = str(u, "userId");
        String type = r.opt("businessType");
        boolean waiting = "待审批".equals(r.opt("state"));
        List<JsonObject> found = "approve".equals(r.need("role"))
                ? store.filter("attendanceApplies", a -> me.equals(str(a, "approverId"))
                        && waiting == "待审批".equals(str(a, "state")) && !"已撤销".equals(str(a, "state")))
                : store.filter("attendanceApplies", a -> me.equals(str(a, "userId"))
                        && (type == null || type.equals(str(a, "businessType"))));
        found.sort(Comparator.comparing((JsonObject a) -> str(a, "createTime")).reversed());
        JsonArray result = new JsonArray();
        for (JsonObject a : found) {
            JsonObject view = a.deepCopy();
            view.add("originator", person(str(a, "userId"), str(a, "accountCode")));
            view.add("approver", person(str(a, "approverId"), str(a, "accountCode")));
            result.add(view);
        }
        return v1(result);
    }

    private JsonObject person(String userId, String accountCode) {
        JsonObject user = store.userById(userId, accountCode);
        JsonObject view = new JsonObject();
        view.addProperty("username", user == null ? "" : str(user, "name"));
        view.addProperty("profilePhoto", user == null ? "" : str(user, "headImg"));
        return view;
    }

    /** attendanceApproval: operation 同意/拒绝 (by the approver, with reason) or 撤销 (by the applicant) on a waiting one. */
    synchronized String approve(Req r) {
        String me = str(main.staff(r), "userId");
        JsonObject a = store.find("attendanceApplies", "id", r.need("id"));
        if (a == null) throw new ApiError(404, "申请不存在");
        if (!"待审批".equals(str(a, "state"))) throw new ApiError(4, "该申请已处理");
        String operation = r.need("operation");
        boolean revoke = "撤销".equals(operation);
        if (!revoke && !"同意".equals(operation) && !"拒绝".equals(operation)) throw new ApiError(4, "operation 只能是 同意、拒绝 或 撤销");
        if (!me.equals(str(a, revoke ? "userId" : "approverId"))) throw new ApiError(4, revoke ? "只能撤销自己的申请" : "您不是该申请的审批人");
        a.addProperty("state", revoke ? "已撤销" : "同意".equals(operation) ? "已通过" : "已拒绝");
        if (!revoke) a.addProperty("approverReason", r.opt("reason") == null ? "" : r.opt("reason"));
        return v1(operation + "成功");
    }
}
