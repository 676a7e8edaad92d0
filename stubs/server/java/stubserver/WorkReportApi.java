// Stand-in for the app's property-management server: the work report endpoints of /LsInterfaceServer/phoneServer/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Work reports (seed key "workreports"): pk_workreport, accountCode, pk_staff (the user id), staffname, orgname,
 * deptname, workstarttime, workendtime, submittime, workcontent, workposition, jingdu, weidu, memo, billstate
 * (未提交 or 已提交) and billdoc (the photos, [{srcfile}]). A report is started (未提交) and later submitted.
 */
class WorkReportApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Store store;

    WorkReportApi(Store store) {
        this.store = store;
    }

    private JsonObject report(Req r) {
        String pk = r.need("pk_workreport");
        String account = r.need("AccountCode");
        List<JsonObject> hits = store.filter("workreports",
                w -> pk.equals(str(w, "pk_workreport")) && account.equals(str(w, "accountCode")));
        if (hits.isEmpty()) throw new ApiError(404, "工作上报不存在");
        return hits.get(0);
    }

    /** queryworkreportlist: the user's reports in a state (全部: all), newest first, a page (page, pageSize). */
    synchronized String list(Req r) {
        String user = r.need("UserID");
        String account = r.need("AccountCode");
        String state = r.need("billstate");
        List<JsonObject> mine = store.filter("workreports", w -> user.equals(str(w, "pk_staff"))
                && account.equals(str(w, "accountCode")) && ("全部".equals(state) || state.equals(str(w, "billstate"))));
        mine.sort(Comparator.comparing((JsonObject w) -> String.valueOf(str(w, "workstarttime"))).reversed());
        JsonObject page = new JsonObject();
        page.addProperty("total", mine.size());
        page.add("datas", StubServer.GSON.toJsonTree(StubServer.slice(mine, r.opt("page"), r.opt("pageSize"))));
        return v1(page);
    }

    /** addworkreport: starts a report now with its content, place and photos (parts "pic"). */
    synchronized String add(Req r) {
        JsonObject user = store.userById(r.need("UserID"), r.need("AccountCode"));
        if (user == null) throw new ApiError(404, "用户不存在");
        JsonObject w = new JsonObject();
        w.addProperty("pk_workreport", "WR" + (store.array("workreports").size() + 1001));
        w.addProperty("accountCode", str(user, "accountCode"));
        w.addProperty("pk_staff", str(user, "userId"));
        w.addProperty("staffname", str(user, "name"));
        JsonObject dept = store.find("orgs", "pk_org", str(user, "pk_org"));
        JsonObject org = dept == null ? null : store.find("orgs", "pk_org", str(dept, "pk_parent"));
        w.addProperty("deptname", dept == null ? "" : str(dept, "name"));
        w.addProperty("orgname", org == null ? "" : str(org, "name"));
        w.addProperty("workcontent", r.need("workcontent"));
        w.addProperty("workposition", r.need("workposition"));
        w.addProperty("jingdu", r.need("jingdu"));
        w.addProperty("weidu", r.need("weidu"));
        w.addProperty("workstarttime", LocalDateTime.now().format(TIME));
        w.addProperty("billstate", "未提交");
        JsonArray docs = new JsonArray();
        for (Map.Entry<String, byte[]> pic : r.fileParts) {
            if (!"pic".equals(pic.getKey()) || pic.getValue().length == 0) continue;
            JsonObject doc = new JsonObject();
            doc.addProperty("srcfile", r.baseAddress() + "/files/" + store.putFile(pic.getValue()));
            docs.add(doc);
        }
        w.add("billdoc", docs);
        store.add("workreports", w);
        return v1(null);
    }

    /** queryworkreprtdetails: one report (pk_workreport) of a staff member (pk_staff). */
    synchronized String detail(Req r) {
        JsonObject w = report(r);
        if (!r.need("pk_staff").equals(str(w, "pk_staff"))) throw new ApiError(404, "工作上报不存在");
        return v1(w);
    }

    /** submitworkreport: completes a started report with its content, end time and remarks. */
    synchronized String submit(Req r) {
        JsonObject w = report(r);
        if (!"未提交".equals(str(w, "billstate"))) throw new ApiError(406, "该工作上报已提交");
        w.addProperty("workcontent", r.need("workcontent"));
        w.addProperty("workendtime", r.need("workendtime"));
        w.addProperty("memo", r.opt("memo") == null ? "" : r.opt("memo"));
        w.addProperty("submittime", LocalDateTime.now().format(TIME));
        w.addProperty("billstate", "已提交");
        return v1(null);
    }
}
