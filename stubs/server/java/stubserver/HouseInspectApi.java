// Stand-in for the app's property-management server: house inspection and delivery (验房/交付), /LsInterfaceServer/phoneServer/*.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Houses to inspect and deliver (seed key "houseInspect"): projects, house types, buildings with their units, the
 * spaces and check items of an inspection ("spaces"), problem types, responsible firms, houses and reform bills.
 * A house's state runs 1 未开始 → 2 已申领 (claimed: "operator" is the user) → 3 已开始 → 4 待整改 (problems sent:
 * one reform bill each) or 6 已通过 → 5 待复查 (every reform done) → 6 (review passed) or back to 4 → 7 已交付.
 * A reform bill's State is 1 待整改, 2 整改完成 (awaiting review), 3 复验通过.
 */
class HouseInspectApi {
    private static final String[] STATES = {"", "未开始", "已申领", "已开始", "待整改", "待复查", "已通过", "已交付"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Store store;

    HouseInspectApi(Store store) {
        this.store = store;
    }

    private JsonArray list(String key) {
        JsonObject data = store.object("houseInspect");
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    private List<JsonObject> where(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) {
            if (value == null || value.equals(str(e.getAsJsonObject(), field))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject one(String key, String field, String value) {
        List<JsonObject> l = where(key, field, value);
        return value == null || l.isEmpty() ? null : l.get(0);
    }

    private JsonObject house(Req r, String... names) {
        JsonObject h = one("houses", "PkHouse", r.need(names));
        if (h == null) throw new ApiError(4, "房屋不存在");
        return h;
    }

    /** The house, claimed by the requesting user. */
    private JsonObject ownHouse(Req r, String... names) {
        JsonObject h = house(r, names);
        if (!r.need("UserID", "userid").equals(str(h, "operator"))) throw new ApiError(4, "该房屋不是您申领的");
        return h;
    }

    private static int state(JsonObject h) {
        return Integer.parseInt(str(h, "state"));
    }

    private static void setState(JsonObject h, int state) {
        h.addProperty("state", String.valueOf(state));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** "1栋1单元101" (building, unit when there is one, number). */
    private String houseName(JsonObject h) {
        JsonObject b = one("buildings", "PkBuild", str(h, "PkBuild"));
        String unit = "";
        for (JsonElement u : b.getAsJsonArray("units")) {
            if (str(u.getAsJsonObject(), "PkUnit").equals(str(h, "PkUnit"))) unit = str(u.getAsJsonObject(), "UnitName");
        }
        return str(b, "BuildName") + unit + str(h, "HouseSerialNumber");
    }

    private String name(String key, String field, String value, String nameField) {
        return str(one(key, field, value), nameField);
    }

    private static int finished(List<JsonObject> houses) {
        int n = 0;
        for (JsonObject h : houses) {
            if (state(h) >= 6) n++;
        }
        return n;
    }

    /** 验房首页: the projects (the asked one, else the first, leads) and the house types of the leading one with their counts. */
    synchronized String homePage(Req r) {
        String pk = r.opt("PkProject");
        List<JsonObject> projects = where("projects", null, null);
        if (pk == null && !projects.isEmpty()) pk = str(projects.get(0), "PkProject");
        JsonArray projectRows = new JsonArray();
        for (JsonObject p : projects) {
            List<JsonObject> houses = where("houses", "PkProject", str(p, "PkProject"));
            JsonObject o = p.deepCopy();
            o.addProperty("HouseSumNum", String.valueOf(houses.size()));
            o.addProperty("HouseFinishNum", String.valueOf(finished(houses)));
            if (str(p, "PkProject").equals(pk)) addFirst(projectRows, o); else projectRows.add(o);
        }
        JsonArray types = new JsonArray();
        for (JsonObject t : where("houseTypes", "PkProject", pk)) {
            List<JsonObject> houses = where("houses", "PkHouseType", str(t, "PkHouseType"));
            JsonObject o = t.deepCopy();
            o.addProperty("HouseTypeImageUrl", "");
            o.addProperty("HouseSumNum", String.valueOf(houses.size()));
            o.addProperty("HouseFinishNum", String.valueOf(finished(houses)));
            types.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("Project", projectRows);
        o.add("HouseType", types);
        return v1(o);
    }

    /** Puts o in front of the array. */
    private static void addFirst(JsonArray a, JsonObject o) {
        a.add(o);
        for (int i = a.size() - 1; i > 0; i--) a.set(i, a.get(i - 1));
        a.set(0, o);
    }

    /**
     * The houses of a house type: counts by state (UpDatas), the buildings and units that hold them (UnitDatas), and
     * one page of floors with their rooms (RoomDatas), narrowed to a building (BuildOrUnitCode 1) or unit (0).
     */
    synchronized String houseList(Req r) {
        String project = r.need("PkProject");
        String type = r.need("PkHouseType");
        String pick = r.opt("BuildPKOrUnitPK");
        String pickField = "0".equals(r.opt("BuildOrUnitCode")) ? "PkUnit" : "PkBuild";
        List<JsonObject> houses = new ArrayList<>();
        for (JsonObject h : where("houses", "PkHouseType", type)) {
            if (project.equals(str(h, "PkProject"))) houses.add(h);
        }
        JsonArray counts = new JsonArray();
        for (int s = 1; s < STATES.length; s++) {
            int n = 0;
            for (JsonObject h : houses) {
                if (state(h) == s) n++;
            }
            JsonObject c = new JsonObject();
            c.addProperty("HouseState", s);
            c.addProperty("Content", s);
            c.addProperty("HouseStateName", STATES[s]);
            c.addProperty("Amount", String.valueOf(n));
            counts.add(c);
        }
        JsonArray buildings = new JsonArray();
        Map<String, JsonObject> floors = new LinkedHashMap<>();
        for (JsonObject b : where("buildings", "PkProject", project)) {
            boolean holds = false;
            for (JsonObject h : houses) {
                if (str(b, "PkBuild").equals(str(h, "PkBuild"))) holds = true;
            }
            if (!holds) continue;
            JsonObject row = new JsonObject();
            row.addProperty("BuildName", str(b, "BuildName"));
            row.addProperty("PkBuild", str(b, "PkBuild"));
            row.addProperty("UnitType", 1);
            JsonArray units = new JsonArray();
            for (JsonElement u : b.getAsJsonArray("units")) {
                JsonObject unit = u.getAsJsonObject().deepCopy();
                unit.addProperty("UnitType", 0);
                units.add(unit);
            }
            row.add("detail", units);
            buildings.add(row);
            for (JsonObject h : houses) {
                if (!str(b, "PkBuild").equals(str(h, "PkBuild")) || (pick != null && !pick.equals(str(h, pickField)))) continue;
                String floorKey = str(h, "PkBuild") + "/" + str(h, "PkFloor");
                JsonObject floor = floors.computeIfAbsent(floorKey, k -> {
                    JsonObject f = new JsonObject();
                    f.addProperty("FloorName", str(b, "BuildName") + str(h, "FloorName"));
                    f.addProperty("PkFloor", str(h, "PkFloor"));
                    f.add("Rooms", new JsonArray());
                    return f;
                });
                JsonObject room = new JsonObject();
                room.addProperty("HouseSerialNumber", str(h, "HouseSerialNumber"));
                room.addProperty("PkHouse", str(h, "PkHouse"));
                room.addProperty("ClolerCode", state(h));
                floor.getAsJsonArray("Rooms").add(room);
            }
        }
        List<JsonObject> all = new ArrayList<>(floors.values());
        List<JsonObject> page = StubServer.slice(all, r.opt("Page"), r.opt("PageSize"));
        int pageNo = StubServer.intOr(r.opt("Page"), 1);
        int size = StubServer.intOr(r.opt("PageSize"), Math.max(1, all.size()));
        JsonObject rooms = new JsonObject();
        rooms.addProperty("NextPage", pageNo * size < all.size() ? String.valueOf(pageNo + 1) : "");
        rooms.add("Datas", StubServer.GSON.toJsonTree(page));
        JsonObject o = new JsonObject();
        o.add("UpDatas", counts);
        o.add("UnitDatas", buildings);
        o.add("RoomDatas", rooms);
        return v1(o);
    }

    /** A house's state, who claimed it and whether that is the requesting user. */
    synchronized String houseState(Req r) {
        JsonObject h = house(r, "PkHouse");
        String operator = str(h, "operator");
        JsonObject o = new JsonObject();
        o.addProperty("PkHouse", str(h, "PkHouse"));
        o.addProperty("HouseStateCode", str(h, "state"));
        o.addProperty("HouseStateName", STATES[state(h)]);
        o.addProperty("IsOperator", operator != null && operator.equals(r.opt("userid")));
        o.addProperty("OperatorName", operator == null ? "" : str(store.userById(operator, null), "name"));
        o.addProperty("HouseTypeImageCode", str(h, "PkHouseType"));
        o.addProperty("HouseTypeImageUrl", "");
        return v1(o);
    }

    /** OperationalType 0 claims a house not yet started; 1 gives up a claim of one's own. */
    synchronized String applyOrAbolish(Req r) {
        String user = r.need("userid");
        JsonObject h = house(r, "PkHouse");
        if ("1".equals(r.need("OperationalType"))) {
            if (state(h) != 2 || !user.equals(str(h, "operator"))) throw new ApiError(4, "只能放弃自己申领的房屋");
            setState(h, 1);
            h.remove("operator");
            h.remove("begindate");
        } else {
            if (state(h) != 1) throw new ApiError(4, "房屋已被申领");
            setState(h, 2);
            h.addProperty("operator", user);
            h.addProperty("begindate", now());
        }
        return v1("");
    }

    /** Starts (or resumes) the inspection of one's claimed house: the house header and what there is to check. */
    synchronized String startCheck(Req r) {
        JsonObject h = ownHouse(r, "PkHouse");
        if (state(h) != 2 && state(h) != 3) throw new ApiError(4, "房屋" + STATES[state(h)] + "，不能验房");
        setState(h, 3);
        String pk = str(h, "PkHouse");
        JsonObject details = new JsonObject();
        details.addProperty("InspectionBillCode", "YF-" + pk);
        details.addProperty("ProjectName", name("projects", "PkProject", str(h, "PkProject"), "ProjectName"));
        details.addProperty("HouseCode", houseName(h));
        details.addProperty("ClientName", str(h, "client"));
        details.addProperty("PkClient", "C-" + pk);
        details.addProperty("HouseLayoutName", name("houseTypes", "PkHouseType", str(h, "PkHouseType"), "HouseTypeName"));
        JsonObject o = new JsonObject();
        o.addProperty("PkHouse", pk);
        o.addProperty("PkInspectionBill", "HIB-" + pk);
        o.addProperty("PkInspectionRecord", "HIR-" + pk);
        o.add("HouseDetils", details);
        o.add("ProblemTypeDatas", list("problemTypes").deepCopy());
        o.add("FirmDatas", list("firms").deepCopy());
        o.add("CheckContent", list("spaces").deepCopy());
        return v1(o);
    }

    /** The space and the check item a problem was found at. */
    private JsonObject[] spaceAndItem(String pkSpace, String pkItem) {
        for (JsonObject s : where("spaces", "PkHouseType", pkSpace)) {
            for (JsonElement c : s.getAsJsonArray("CheckProjects")) {
                if (str(c.getAsJsonObject(), "PkCheckProject").equals(pkItem)) return new JsonObject[]{s, c.getAsJsonObject()};
            }
        }
        throw new ApiError(4, "检查项不存在: " + pkItem);
    }

    /** The inspection found problems (Content: one per check item, with the owner's signature): a reform bill each; the house waits for reform. */
    synchronized String addReformBills(Req r) {
        JsonObject h = ownHouse(r, "Pk_house");
        if (state(h) != 3) throw new ApiError(4, "房屋" + STATES[state(h)] + "，不能上报问题");
        JsonArray problems = JsonParser.parseString(r.need("Content")).getAsJsonArray();
        if (problems.size() == 0) throw new ApiError(4, "没有问题可上报");
        for (JsonElement e : problems) {
            JsonObject p = e.getAsJsonObject();
            JsonObject[] at = spaceAndItem(str(p, "Pk_housetype"), str(p, "Pk_inspectionitem"));
            JsonObject bill = new JsonObject();
            bill.addProperty("Pk_bill", "HR" + (list("reforms").size() + 1));
            bill.addProperty("Pk_house", str(h, "PkHouse"));
            bill.addProperty("Pk_inspectionbill", r.opt("Pk_inspectionbill"));
            bill.addProperty("Pk_inspectionitem", str(p, "Pk_inspectionitem"));
            bill.addProperty("Pk_housetype", str(p, "Pk_housetype"));
            bill.addProperty("InspectionitemName", str(at[1], "CheckProjectName"));
            bill.addProperty("HousetypeName", str(at[0], "HouseTypeName"));
            bill.addProperty("Severity", str(p, "Severity"));
            bill.addProperty("Content", str(p, "Problem"));
            bill.addProperty("Supplier", name("firms", "PkFirm", str(p, "Pk_supplier"), "FirmName"));
            bill.addProperty("PicName", str(p, "PicName"));
            bill.addProperty("State", "1");
            bill.addProperty("Zg_count", 0);
            bill.add("Beforeimg", new JsonArray());
            list("reforms").add(bill);
        }
        h.addProperty("clientSign", r.opt("ClientSign"));
        setState(h, 4);
        return v1("");
    }

    /** The inspection found nothing: the house has passed. */
    synchronized String passCheck(Req r) {
        JsonObject h = ownHouse(r, "PkHouse");
        if (state(h) != 3) throw new ApiError(4, "房屋" + STATES[state(h)] + "，不能验房通过");
        setState(h, 6);
        return v1("");
    }

    /** 我的验房单: one's houses in the asked state, a page at a time. */
    synchronized String billList(Req r) {
        String user = r.need("userid");
        String state = r.need("State");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : where("houses", "operator", user)) {
            if (!state.equals(str(h, "state"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Pk_house", str(h, "PkHouse"));
            o.addProperty("HouseName", houseName(h));
            o.addProperty("datadictionaryname", name("houseTypes", "PkHouseType", str(h, "PkHouseType"), "HouseTypeName"));
            o.addProperty("projectname", name("projects", "PkProject", str(h, "PkProject"), "ProjectName"));
            o.addProperty("begindate", str(h, "begindate"));
            o.addProperty("BillCode", "YF-" + str(h, "PkHouse"));
            o.addProperty("Pk_bill", "HIB-" + str(h, "PkHouse"));
            o.addProperty("State", STATES[state(h)]);
            rows.add(o);
        }
        int page = StubServer.intOr(r.opt("page"), 1);
        int size = StubServer.intOr(r.opt("pageSize"), Math.max(1, rows.size()));
        JsonObject o = new JsonObject();
        o.addProperty("NextPage", page * size < rows.size() ? String.valueOf(page + 1) : "");
        o.add("Bills", StubServer.GSON.toJsonTree(StubServer.slice(rows, r.opt("page"), r.opt("pageSize"))));
        return v1(o);
    }

    /**
     * A house's reform bills by space: State 1 those to reform, 2 those reformed (awaiting review or passed),
     * 3 those awaiting review, 4 those passed.
     */
    synchronized String reformList(Req r) {
        JsonObject h = house(r, "Pk_house");
        String wanted;
        switch (r.need("State")) {
            case "1": wanted = "1"; break;
            case "2": wanted = "23"; break;
            case "3": wanted = "2"; break;
            case "4": wanted = "3"; break;
            default: throw new ApiError(4, "State 只能是 1 到 4");
        }
        Map<String, JsonArray> bySpace = new LinkedHashMap<>();
        for (JsonObject b : where("reforms", "Pk_house", str(h, "PkHouse"))) {
            if (!wanted.contains(str(b, "State"))) continue;
            bySpace.computeIfAbsent(str(b, "HousetypeName"), k -> new JsonArray()).add(b.deepCopy());
        }
        JsonArray bills = new JsonArray();
        for (Map.Entry<String, JsonArray> e : bySpace.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("typeName", e.getKey());
            group.add("detail", e.getValue());
            bills.add(group);
        }
        JsonObject o = new JsonObject();
        o.addProperty("project_name", name("projects", "PkProject", str(h, "PkProject"), "ProjectName"));
        o.addProperty("house_name", houseName(h));
        o.addProperty("houseTypeName", name("houseTypes", "PkHouseType", str(h, "PkHouseType"), "HouseTypeName"));
        o.addProperty("begindate", str(h, "begindate"));
        o.add("Bills", bills);
        return v1(o);
    }

    /** Reform done for the bills (Pk_bill, ";"-separated); once none is left to reform, the house awaits review. */
    synchronized String finishReform(Req r) {
        JsonObject h = null;
        for (String pk : r.need("Pk_bill").split(";")) {
            JsonObject b = one("reforms", "Pk_bill", pk);
            if (b == null || !"1".equals(str(b, "State"))) throw new ApiError(4, "整改单不存在或已完成: " + pk);
            b.addProperty("State", "2");
            b.addProperty("Sponsordate", now());
            h = one("houses", "PkHouse", str(b, "Pk_house"));
        }
        boolean open = false;
        for (JsonObject b : where("reforms", "Pk_house", str(h, "PkHouse"))) {
            if ("1".equals(str(b, "State"))) open = true;
        }
        if (!open && state(h) == 4) setState(h, 5);
        return v1("");
    }

    /** The reform bills of one check item of a house. */
    synchronized String reformDetail(Req r) {
        JsonObject h = house(r, "pk_house");
        String item = r.need("pk_inspectionitem");
        JsonArray bills = new JsonArray();
        for (JsonObject b : where("reforms", "Pk_house", str(h, "PkHouse"))) {
            if (item.equals(str(b, "Pk_inspectionitem"))) bills.add(b.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("Bills", bills);
        return v1(o);
    }

    /**
     * Review results (Content: Pk_bill, Result 1 passed / 0 failed, Situation, AfterImgs): a failed bill goes back to
     * reform; the house passes when all its bills have, else it waits for reform again.
     */
    synchronized String reinspection(Req r) {
        JsonObject h = house(r, "Pk_house");
        if (state(h) != 5) throw new ApiError(4, "房屋" + STATES[state(h)] + "，不能复验");
        for (JsonElement e : JsonParser.parseString(r.need("Content")).getAsJsonArray()) {
            JsonObject result = e.getAsJsonObject();
            JsonObject b = one("reforms", "Pk_bill", str(result, "Pk_bill"));
            if (b == null || !"2".equals(str(b, "State"))) throw new ApiError(4, "整改单不在待复验: " + str(result, "Pk_bill"));
            boolean pass = "1".equals(str(result, "Result"));
            b.addProperty("State", pass ? "3" : "1");
            b.addProperty("Afterimg", str(result, "AfterImgs"));
            b.addProperty("ReviewSituation", str(result, "Situation"));
            if (!pass) b.addProperty("Zg_count", b.get("Zg_count").getAsInt() + 1);
        }
        boolean allPassed = true, open = false;
        for (JsonObject b : where("reforms", "Pk_house", str(h, "PkHouse"))) {
            allPassed &= "3".equals(str(b, "State"));
            open |= "1".equals(str(b, "State"));
        }
        if (allPassed) setState(h, 6); else if (open) setState(h, 4);
        return v1("");
    }

    /** What delivery starts from: the house's meters, keys, owner and inspection bill. */
    synchronized String beforeDelivery(Req r) {
        JsonObject h = house(r, "PkHouse");
        JsonObject o = new JsonObject();
        o.addProperty("PkHouse", str(h, "PkHouse"));
        o.addProperty("PkInspectionBill", "HIB-" + str(h, "PkHouse"));
        o.addProperty("ClientName", str(h, "client"));
        for (String k : new String[]{"MeternumElectric", "MeternumWatera", "MeternumWaterb", "MeternumWaterc", "MeternumGas", "DoorKeyNum"}) {
            o.addProperty(k, str(h, k));
        }
        return v1(o);
    }

    /** Hands a passed house over: readings, cards, satisfaction and both signatures are kept with it. */
    synchronized String delivery(Req r) {
        JsonObject h = house(r, "PkHouse");
        if (state(h) != 6) throw new ApiError(4, "房屋" + STATES[state(h)] + "，不能交付");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"PkInspectionBill", "MeternumElectric", "MeternumWatera", "MeternumWaterb", "MeternumWaterc",
                "MeternumGas", "DoorKeyNum", "CardAccess", "CardDoorlock", "CardPowerrate", "CardGas", "MakeTwoBookRoom",
                "SatisfactionQuality", "SatisfactionDesign", "SatisfactionDelivery", "SatisfactionServe"}) {
            d.addProperty(k, r.opt(k));
        }
        d.addProperty("ClientSignatureImageName", r.need("ClientSignatureImageName"));
        d.addProperty("StaffSignatureImageName", r.need("StaffSignatureImageName"));
        d.addProperty("deliveredBy", r.opt("UserID"));
        d.addProperty("time", now());
        h.add("delivery", d);
        setState(h, 7);
        return v1("");
    }
}
