// Stand-in for the app's property-management server: the rent table (租控表) and fee collection (移动缴费) endpoints
// of /LsInterfaceServer/phoneServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * The rent table lays out the houses of a project's building ("projects") by floor, each with its state ("rentHouses",
 * states in "houseStates"), and counts them by type and state. A house's unpaid fees ("houseFees") are priced
 * (queryConfirmAmount) and put into a payment order whose QR code the app shows ("payOrders"); paid bills are
 * "feeGatherings". Mobile payment adds fees to a house: temporary fees of the project's "ls" fee projects, or periods
 * of the house's "zq" (periodic) fee project, whose next period then starts after them.
 */
class RentControlApi {
    private final Store store;
    private final MainApi main;

    RentControlApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    private static String account(JsonObject u) {
        return str(u, "accountCode");
    }

    private JsonObject project(JsonObject u, String pkProject) {
        JsonObject p = store.find("projects", "pk_project", pkProject);
        if (p == null || !account(u).equals(str(p, "accountCode"))) throw new ApiError(4, "项目不存在");
        return p;
    }

    private static JsonObject byKey(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject state(JsonObject u, String pkState) {
        for (JsonObject s : store.filter("houseStates", s -> account(u).equals(str(s, "accountCode")))) {
            if (pkState.equals(str(s, "pkState"))) return s;
        }
        return null;
    }

    /** queryHouseState: the states a house can be given, with their colours. */
    synchronized String houseStates(Req r) {
        JsonObject u = main.staff(r);
        JsonArray states = new JsonArray();
        for (JsonObject s : store.filter("houseStates", s -> account(u).equals(str(s, "accountCode")))) states.add(s.deepCopy());
        JsonObject result = new JsonObject();
        result.add("houseState", states);
        return v1(result);
    }

    private static String percent(BigDecimal part, BigDecimal whole) {
        if (whole.signum() == 0) return "0%";
        return part.multiply(BigDecimal.valueOf(100)).divide(whole, 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%";
    }

    /** rentControl: the houses of the building pk_build by floor (housevo), the widest floor (maxCol) and the counts by type and state (sum). */
    synchronized String table(Req r) {
        JsonObject u = main.staff(r);
        JsonObject p = project(u, r.need("pk_project"));
        String build = r.need("pk_build");
        Map<String, JsonArray> floors = new LinkedHashMap<>();
        Map<String, BigDecimal[]> sums = new LinkedHashMap<>();
        BigDecimal count = BigDecimal.ZERO;
        BigDecimal area = BigDecimal.ZERO;
        for (JsonElement e : p.getAsJsonArray("houses")) {
            JsonObject h = e.getAsJsonObject();
            if (!build.equals(str(h, "pk_build"))) continue;
            JsonObject rent = store.find("rentHouses", "pk_house", str(h, "pk_house"));
            JsonObject st = rent == null ? null : state(u, str(rent, "house_state"));
            JsonObject floor = byKey(p.getAsJsonArray("floors"), "pk_floor", str(h, "pk_floor"));
            JsonObject cell = new JsonObject();
            for (String k : new String[]{"pk_house", "pk_build", "pk_floor", "build_area"}) cell.addProperty(k, str(h, k));
            cell.addProperty("bill_area", str(h, "build_area"));
            cell.addProperty("pk_project", str(p, "pk_project"));
            cell.addProperty("house_name", str(h, "name"));
            cell.addProperty("house_code", str(h, "hcode"));
            cell.addProperty("floor_name", floor == null ? "" : str(floor, "name"));
            if (st != null) {
                cell.addProperty("house_state", str(st, "pkState"));
                cell.addProperty("houseStateName", str(st, "stateName"));
                cell.add("colorMap", st.get("colorSet").deepCopy());
            }
            floors.computeIfAbsent(str(cell, "floor_name"), k -> new JsonArray()).add(cell);
            String key = (rent == null ? "" : str(rent, "type")) + "\t" + (st == null ? "" : str(st, "stateName"));
            BigDecimal houseArea = new BigDecimal(str(h, "build_area"));
            BigDecimal[] s = sums.computeIfAbsent(key, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            s[0] = s[0].add(BigDecimal.ONE);
            s[1] = s[1].add(houseArea);
            count = count.add(BigDecimal.ONE);
            area = area.add(houseArea);
        }
        JsonArray housevo = new JsonArray();
        int maxCol = 0;
        for (Map.Entry<String, JsonArray> f : floors.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("key", f.getKey());
            row.add("value", f.getValue());
            housevo.add(row);
            maxCol = Math.max(maxCol, f.getValue().size());
        }
        JsonArray sum = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> s : sums.entrySet()) {
            String[] typeState = s.getKey().split("\t", -1);
            JsonObject line = new JsonObject();
            line.addProperty("type", typeState[0]);
            line.addProperty("state", typeState[1]);
            line.addProperty("sum", s.getValue()[0].toPlainString());
            line.addProperty("rate", percent(s.getValue()[0], count));
            JsonObject areasum = new JsonObject();
            areasum.addProperty("area", s.getValue()[1].toPlainString());
            line.add("areasum", areasum);
            line.addProperty("arearate", percent(s.getValue()[1], area));
            sum.add(line);
        }
        JsonObject result = new JsonObject();
        result.addProperty("maxCol", maxCol);
        result.add("housevo", housevo);
        result.add("sum", sum);
        return v1(result);
    }

    /** updateHouseState: the house pk_house takes the state house_state. */
    synchronized String updateState(Req r) {
        String accountCode = r.need("accountCode"); // the app sends no user here
        String pkState = r.need("house_state");
        JsonObject rent = store.find("rentHouses", "pk_house", r.need("pk_house"));
        if (rent == null) throw new ApiError(4, "房屋不存在");
        boolean known = false;
        for (JsonObject s : store.filter("houseStates", s -> accountCode.equals(str(s, "accountCode")))) {
            known |= pkState.equals(str(s, "pkState"));
        }
        if (!known) throw new ApiError(4, "房屋状态不存在");
        rent.addProperty("house_state", pkState);
        return v1("修改成功");
    }

    private List<JsonObject> unpaid(JsonObject u, String pkHouse) {
        return unpaid(store, account(u), pkHouse);
    }

    /** The unpaid fees of the house pkHouse in the account: those 移动缴费 lists and 业户's 欠费 adds up. */
    static List<JsonObject> unpaid(Store store, String accountCode, String pkHouse) {
        return store.filter("houseFees", f -> accountCode.equals(str(f, "accountCode")) && pkHouse.equals(str(f, "pk_house")));
    }

    /** The fees named by feeids (joined by "," or "|"); an unknown one is an error. */
    private List<JsonObject> fees(JsonObject u, String feeIds) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : feeIds.split("[,|]")) {
            JsonObject fee = store.find("houseFees", "feeIds", id);
            if (fee == null || !account(u).equals(str(fee, "accountCode"))) throw new ApiError(4, "费用不存在: " + id);
            out.add(fee);
        }
        return out;
    }

    /** queryHouseFeeNoPaid: the unpaid fees of the house pk_house. */
    synchronized String noPaid(Req r) {
        JsonObject u = main.staff(r);
        JsonArray list = new JsonArray();
        for (JsonObject f : unpaid(u, r.need("pk_house"))) {
            JsonObject c = f.deepCopy();
            c.remove("accountCode");
            list.add(c);
        }
        return v1(list);
    }

    /** queryConfirmAmount: what the fees feeids come to (accruedAmount), their discount (adjust_amount) and what is to pay. */
    synchronized String confirmAmount(Req r) {
        JsonObject u = main.staff(r);
        String ids = r.need("feeids");
        BigDecimal accrued = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO;
        for (JsonObject f : fees(u, ids)) {
            accrued = accrued.add(new BigDecimal(str(f, "uncollectedAmount")));
            discount = discount.add(new BigDecimal(str(f, "discountAmount")));
        }
        JsonObject result = new JsonObject();
        result.addProperty("feeids", ids);
        result.addProperty("accruedAmount", accrued.setScale(2, RoundingMode.HALF_UP).toPlainString());
        result.addProperty("adjust_amount", discount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        result.addProperty("payableAmount", accrued.subtract(discount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        return v1(result);
    }

    /** createPayOrder: an order for the fees feeids at realpayamount, which must be what they come to; its QR code (url) and id. */
    synchronized String createOrder(Req r) {
        JsonObject u = main.staff(r);
        String ids = r.need("feeids");
        BigDecimal payable = BigDecimal.ZERO;
        for (JsonObject f : fees(u, ids)) {
            payable = payable.add(new BigDecimal(str(f, "uncollectedAmount"))).subtract(new BigDecimal(str(f, "discountAmount")));
        }
        if (payable.compareTo(new BigDecimal(r.need("realpayamount"))) != 0) throw new ApiError(4, "实付金额与费用不符");
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "PO" + (store.array("payOrders").size() + 1));
        order.addProperty("accountCode", account(u));
        order.addProperty("feeids", ids);
        order.addProperty("pk_house", r.need("pk_house"));
        order.addProperty("pk_client", r.opt("pk_client"));
        order.addProperty("amount", payable.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("source", r.opt("source"));
        order.addProperty("state", "待支付");
        store.add("payOrders", order);
        JsonObject result = new JsonObject();
        result.addProperty("order_id", str(order, "order_id"));
        result.addProperty("url", r.baseAddress() + "/pay/" + str(order, "order_id"));
        return v1(result);
    }

    /** queryHouseFeePaid: the house's paid bills, newest first, by page and size. */
    synchronized String paid(Req r) {
        JsonObject u = main.staff(r);
        String house = r.need("pk_house");
        List<JsonObject> bills = store.filter("feeGatherings", g -> account(u).equals(str(g, "accountCode")) && house.equals(str(g, "pk_house")));
        bills.sort((a, b) -> str(b, "bill_date").compareTo(str(a, "bill_date")));
        int size = Integer.parseInt(r.need("size"));
        int from = (Integer.parseInt(r.need("page")) - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonObject g : bills.subList(Math.min(from, bills.size()), Math.min(from + size, bills.size()))) {
            JsonObject c = new JsonObject();
            for (String k : new String[]{"pk_gathering", "pk_house", "gathering_amount", "gathering_code", "bill_date", "projectname"}) c.addProperty(k, str(g, k));
            list.add(c);
        }
        return v1(list);
    }

    /** queryHouseFeePaidDetail: the bill pk_gathering with its fees. */
    synchronized String paidDetail(Req r) {
        JsonObject u = main.staff(r);
        JsonObject g = store.find("feeGatherings", "pk_gathering", r.need("pk_gathering"));
        if (g == null || !account(u).equals(str(g, "accountCode"))) throw new ApiError(4, "收款单不存在");
        JsonObject c = g.deepCopy();
        c.remove("accountCode");
        return v1(c);
    }

    /** queryAllowLsappAddFeesAction: the project's temporary fee projects (lsfee) and the house's periodic ones (zqfee). */
    synchronized String feeProjects(Req r) {
        JsonObject u = main.staff(r);
        String house = r.need("pk_house");
        project(u, r.need("pk_project"));
        JsonArray ls = new JsonArray();
        JsonArray zq = new JsonArray();
        for (JsonObject f : store.filter("feeProjects", f -> account(u).equals(str(f, "accountCode")) && r.opt("pk_project").equals(str(f, "pk_project")))) {
            JsonObject c = new JsonObject();
            for (String k : new String[]{"pk_projectid", "pk_unitprojectid", "projectname"}) if (f.has(k)) c.addProperty(k, str(f, k));
            if ("ls".equals(str(f, "kind"))) ls.add(c);
            else if (house.equals(str(f, "pk_house"))) zq.add(c);
        }
        JsonObject result = new JsonObject();
        result.add("zqfee", zq);
        result.add("lsfee", ls);
        return v1(result);
    }

    private JsonObject unitProject(JsonObject u, String pkUnitProject) {
        JsonObject f = store.find("feeProjects", "pk_unitprojectid", pkUnitProject);
        if (f == null || !account(u).equals(str(f, "accountCode"))) throw new ApiError(4, "收费项目不存在");
        return f;
    }

    /** queryPeriodFeeDetailAction: where the house's next period of the fee project starts, its monthly money and months a period. */
    synchronized String periodDetail(Req r) {
        JsonObject f = unitProject(main.staff(r), r.need("pk_unitprojectid"));
        JsonObject result = new JsonObject();
        for (String k : new String[]{"begindate", "monthmoney", "periodunit", "projectname"}) result.add(k, f.get(k));
        return v1(result);
    }

    private void addFee(JsonObject u, String pkHouse, String name, BigDecimal money, String start, String end) {
        JsonObject fee = new JsonObject();
        fee.addProperty("accountCode", account(u));
        fee.addProperty("pk_house", pkHouse);
        fee.addProperty("feeIds", "FE" + pkHouse + "-" + (store.array("houseFees").size() + 1));
        fee.addProperty("pay_pattern", "2");
        fee.addProperty("checked", "N");
        fee.addProperty("feeName", name);
        fee.addProperty("price", money.toPlainString());
        fee.addProperty("uncollectedAmount", money);
        fee.addProperty("discountAmount", "0");
        fee.addProperty("costStartDate", start);
        fee.addProperty("costEndDate", end);
        fee.addProperty("receiptEndDate", end);
        fee.addProperty("billDate", LocalDate.now().toString());
        store.add("houseFees", fee);
    }

    /** submitTemFeeAction: the temporary fees of datas ([{pk_projectid, money, costdate, startdate, enddate}]) added to the house pk_house. */
    synchronized String temporaryFees(Req r) {
        JsonObject u = main.staff(r);
        String house = r.need("pk_house");
        JsonArray datas = JsonParser.parseString(r.need("datas")).getAsJsonArray();
        for (JsonElement e : datas) {
            JsonObject d = e.getAsJsonObject();
            JsonObject project = store.find("feeProjects", "pk_projectid", str(d, "pk_projectid"));
            if (project == null || !"ls".equals(str(project, "kind"))) throw new ApiError(4, "收费项目不存在");
            addFee(u, house, str(project, "projectname"), new BigDecimal(str(d, "money")), str(d, "startdate"), str(d, "enddate"));
        }
        return v1("提交成功");
    }

    /** createPeriodFeesAction: periodnum periods of the house's fee project pk_unitprojectid, from its begindate; the next one starts after them. */
    synchronized String periodFees(Req r) {
        JsonObject u = main.staff(r);
        JsonObject f = unitProject(u, r.need("pk_unitprojectid"));
        int months = f.get("periodunit").getAsInt() * Integer.parseInt(r.need("periodnum"));
        if (months <= 0) throw new ApiError(4, "周期数不正确");
        LocalDate begin = LocalDate.parse(str(f, "begindate"));
        LocalDate next = begin.plusMonths(months);
        BigDecimal money = f.get("monthmoney").getAsBigDecimal().multiply(BigDecimal.valueOf(months)).setScale(2, RoundingMode.HALF_UP);
        addFee(u, str(f, "pk_house"), str(f, "projectname"), money, begin.toString(), next.minusDays(1).toString());
        f.addProperty("begindate", next.toString());
        return v1("提交成功");
    }
}
