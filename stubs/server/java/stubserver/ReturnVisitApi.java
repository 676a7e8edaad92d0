// Stand-in for the app's property-management server: the return visits (回访) of finished work orders, /LsInterfaceServer/phoneServer/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * A finished bill of "workorders" (state "3") waits for its visit (billstate 4) until a visit is recorded in its
 * "visits" array ({VisitWay, Type, VisitTime, Content, Timely, Attitude, Satisfied, Operator}), then it is visited
 * (billstate 5). Bills are of type 0 (工单); the caller is the bill's cellpeople/cellphone.
 */
class ReturnVisitApi {
    private final Store store;
    private final MainApi main;
    private final WorkApi work;

    ReturnVisitApi(Store store, MainApi main, WorkApi work) {
        this.store = store;
        this.main = main;
        this.work = work;
    }

    private static boolean visited(JsonObject b) {
        return b.has("visits") && b.getAsJsonArray("visits").size() > 0;
    }

    /** QueryBillListForAPP: finished bills by billstate (4 not visited, 5 visited) and billtype (empty: all), rows startrow..endrow. */
    String list(Req r) {
        JsonObject u = main.staff(r);
        boolean wantVisited = "5".equals(r.need("billstate"));
        String type = r.opt("billtype");
        List<JsonObject> hits = store.filter("workorders", b -> str(u, "accountCode").equals(str(b, "accountCode"))
                && "3".equals(str(b, "state")) && visited(b) == wantVisited && (type == null || "0".equals(type)));
        hits.sort(Comparator.comparing((JsonObject b) -> String.valueOf(str(b, "finishdate"))).reversed());
        int from = StubServer.intOr(r.opt("startrow"), 1), to = Math.min(hits.size(), StubServer.intOr(r.opt("endrow"), hits.size()));
        JsonArray details = new JsonArray();
        for (JsonObject b : hits.subList(Math.min(from - 1, to), to)) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"pk_bill", "billcode", "cellpeople", "cellphone", "pk_project"}) row.addProperty(k, str(b, k));
            row.addProperty("billtype", str(b, "wotype"));
            row.addProperty("worktype", str(b, "billtype"));
            row.addProperty("content", str(b, "billcontent"));
            row.addProperty("housename", str(b, "address"));
            row.addProperty("prepareddate", str(b, "busidate"));
            row.addProperty("finishtime", str(b, "finishdate"));
            row.addProperty("billstate", wantVisited ? "5.已回访" : "4.待回访");
            details.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("Details", details);
        result.addProperty("BillCount", hits.size());
        return v1(result);
    }

    /** queryOrderDetailsAction: a bill's house and its visits (Pk_bill). */
    String detail(Req r) {
        JsonObject b = work.bill(r.need("Pk_bill"), main.staff(r));
        JsonObject result = new JsonObject();
        result.addProperty("HouseName", str(b, "address"));
        result.add("Vist", b.has("visits") ? b.get("visits") : new JsonArray());
        return v1(result);
    }

    /** addClientVisitRecord: records a visit of a finished bill by the user (the signature is part "pic" on site). */
    String add(Req r) {
        JsonObject u = main.staff(r);
        JsonObject b = work.bill(r.need("Pk_bill"), u);
        if (!"3".equals(str(b, "state"))) throw new ApiError(4, "工单未完成，不能回访");
        JsonObject visit = new JsonObject();
        for (String k : new String[]{"VisitWay", "Satisfied", "Timely", "Attitude", "Content"}) visit.addProperty(k, r.need(k));
        visit.addProperty("Type", r.opt("VistType"));
        visit.addProperty("VisitTime", WorkApi.now());
        visit.addProperty("Operator", str(u, "name"));
        byte[] sign = r.fileBytes.get("pic");
        if (sign != null) visit.addProperty("sign", store.putFile(sign));
        synchronized (store) {
            if (!b.has("visits")) b.add("visits", new JsonArray());
            b.getAsJsonArray("visits").add(visit);
        }
        return v1(null);
    }
}
