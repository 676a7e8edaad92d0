// Stand-in for the app's property-management server: the visitor endpoints of /LsInterfaceServer/phoneServer/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Visitors (seed key "visitor"): "people" are the faces the cameras know (pk_faceinfo, name, phone, job, memo,
 * iscustomer, facephotourl), "records" each visit a camera saw (pk_faceinforecord, pk_faceinfo, time, sn, devicename,
 * state 未接待 or 已接待, receiverId: the staff member who received it). Opening a visitor to receive (isY "Y") marks
 * the visit 已接待 by the user. Lists are visits, newest first, paged by currenpage (from 0) and pageSize.
 */
class VisitorApi {
    private final Store store;

    VisitorApi(Store store) {
        this.store = store;
    }

    private List<JsonObject> of(Req r, String key) {
        String account = r.need("AccountCode");
        JsonObject visitor = store.object("visitor");
        List<JsonObject> out = new ArrayList<>();
        if (!visitor.has(key)) return out;
        for (JsonElement e : visitor.getAsJsonArray(key)) {
            if (account.equals(str(e.getAsJsonObject(), "accountCode"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject person(Req r, String pk) {
        for (JsonObject p : of(r, "people")) {
            if (p.get("pk_faceinfo").getAsString().equals(pk)) return p;
        }
        throw new ApiError(404, "访客不存在");
    }

    private List<JsonObject> visitsOf(Req r, String pk) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : of(r, "records")) {
            if (pk.equals(str(v, "pk_faceinfo"))) out.add(v);
        }
        return out;
    }

    /** A list row: the visit with its visitor's name, photo, memo and number of visits. */
    private String rows(Req r, List<JsonObject> visits) {
        visits.sort(Comparator.comparing((JsonObject v) -> String.valueOf(str(v, "time"))).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : SiteApi.page(r, visits)) {
            JsonObject p = person(r, str(v, "pk_faceinfo"));
            JsonObject row = new JsonObject();
            for (String k : new String[]{"pk_faceinforecord", "pk_faceinfo", "time"}) row.addProperty(k, str(v, k));
            for (String k : new String[]{"name", "memo", "facephotourl"}) row.addProperty(k, str(p, k));
            row.addProperty("numbers", String.valueOf(visitsOf(r, str(v, "pk_faceinfo")).size()));
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("data", StubServer.GSON.toJsonTree(rows));
        return v1(out);
    }

    /** queryMyVisitorList: the visits the user received. */
    synchronized String myVisitors(Req r) {
        String user = r.need("UserId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject v : of(r, "records")) {
            if (user.equals(str(v, "receiverId"))) mine.add(v);
        }
        return rows(r, mine);
    }

    /** queryVisitorListByStatistics: the visits of a day, month or year (date) in a state (type). */
    synchronized String visitorsByDate(Req r) {
        String state = r.need("type");
        String date = r.need("date");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject v : of(r, "records")) {
            if (state.equals(str(v, "state")) && String.valueOf(str(v, "time")).startsWith(date)) hits.add(v);
        }
        return rows(r, hits);
    }

    /** queryVisitorList: the visits one camera (sn) saw in a state. */
    synchronized String visitorsOfCamera(Req r) {
        String sn = r.need("sn");
        String state = r.need("state");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject v : of(r, "records")) {
            if (sn.equals(str(v, "sn")) && state.equals(str(v, "state"))) hits.add(v);
        }
        return rows(r, hits);
    }

    /**
     * queryVisitorStatistics: visits a period (statisticsType day, month or year) from starttime to endtime, as
     * written in that period's form (yyyy-MM-dd, yyyy-MM or yyyy), periods without visits left out.
     */
    synchronized String statistics(Req r) {
        String type = r.need("statisticsType");
        int len = "year".equals(type) ? 4 : "month".equals(type) ? 7 : 10;
        String start = r.need("starttime"), end = r.need("endtime");
        Map<String, Integer> counts = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject v : of(r, "records")) {
            String t = String.valueOf(str(v, "time"));
            if (t.length() < len) continue;
            String period = t.substring(0, len);
            if (period.compareTo(start) >= 0 && period.compareTo(end) <= 0) counts.merge(period, 1, Integer::sum);
        }
        JsonArray data = new JsonArray();
        counts.forEach((period, n) -> {
            JsonObject row = new JsonObject();
            row.addProperty("time", period);
            row.addProperty("num", String.valueOf(n));
            data.add(row);
        });
        JsonObject out = new JsonObject();
        out.add("data", data);
        return v1(out);
    }

    /** queryVisitorDetail: a visitor's record and visits; isY "Y" receives the visit opened (pk_faceinforecord). */
    synchronized String detail(Req r) {
        JsonObject p = person(r, r.need("pk_faceinfo"));
        List<JsonObject> visits = visitsOf(r, str(p, "pk_faceinfo"));
        if ("Y".equals(r.opt("isY"))) {
            for (JsonObject v : visits) {
                if (str(v, "pk_faceinforecord").equals(r.opt("pk_faceinforecord")) && "未接待".equals(str(v, "state"))) {
                    v.addProperty("state", "已接待");
                    v.addProperty("receiverId", r.need("UserId"));
                }
            }
        }
        visits.sort(Comparator.comparing((JsonObject v) -> String.valueOf(str(v, "time"))).reversed());
        JsonObject out = p.deepCopy();
        out.remove("accountCode");
        out.addProperty("numbers", String.valueOf(visits.size()));
        JsonArray data = new JsonArray();
        for (JsonObject v : visits) {
            JsonObject row = new JsonObject();
            row.addProperty("time", str(v, "time"));
            row.addProperty("devicename", str(v, "devicename"));
            data.add(row);
        }
        out.add("data", data);
        return v1(out);
    }

    /** saveVisitorInfo: the visitor's name, phone, job, memo and whether a customer, from the record sent (data). */
    synchronized String save(Req r) {
        JsonObject sent = JsonParser.parseString(r.need("data")).getAsJsonObject();
        JsonObject p = person(r, str(sent, "pk_faceinfo"));
        for (String k : new String[]{"name", "phone", "job", "memo", "iscustomer"}) {
            if (sent.has(k)) p.add(k, sent.get(k));
        }
        return v1("");
    }
}
