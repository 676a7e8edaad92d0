// Stand-in for the app's property-management server: fixed assets (/LsInterfaceServer/phoneServer/*: the asset list,
// stock-taking bills, business applications, maintenance records, asset pictures) and the warehouse's forms
// (/LsInterfaceServer/inventory/*).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Seed key "assets": {"assets": [...], "stocktakes": [...], "applyTypes": [...], "orgs": [...], "applies": [...],
 * "maintenance": [...]}, each record with its accountCode. An asset has its pk_fixedasset and the fields of the app's
 * FixedAssetsItem; a stock-taking bill (pk_stocktake, code, orgName, preparedDate) holds its details
 * ("fixedCheckDetailsBeen": pk_fd_stocktake_d, pk_fixedasset, pk_grabstockperson, isPass, isFinish...); a business
 * application (pkBusinessapply, state 待审批/审批通过/审批不通过, applytype, applytypename, memo, pistures, the assets'
 * pks) is added as 待审批; maintenance records name their fixedassetid. Lists page by currenpage (from 0) and pageSize.
 * The warehouse (seed key "inventory"): stores, depts and suppliers of each business unit (pk_domainorg/pk_parent/
 * pk_orgnization), the goods categories (a tree), goods with their free count, and forms (outOrIn "in"/"out", with
 * their details); a submitted form is stored and moves the goods' free count.
 */
class AssetsApi {
    private final Store store;

    AssetsApi(Store store) {
        this.store = store;
    }

    private List<JsonObject> of(Req r, String key) {
        String account = r.need("AccountCode");
        JsonObject assets = store.object("assets");
        List<JsonObject> out = new ArrayList<>();
        if (!assets.has(key)) assets.add(key, new JsonArray());
        for (JsonElement e : assets.getAsJsonArray(key)) {
            if (account.equals(str(e.getAsJsonObject(), "accountCode"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject asset(Req r, String pk) {
        for (JsonObject a : of(r, "assets")) {
            if (pk.equals(str(a, "pk_fixedasset"))) return a;
        }
        throw new ApiError(404, "资产不存在");
    }

    private String userName(Req r) {
        JsonObject user = store.userById(r.need("UserID", "UserId"), r.need("AccountCode"));
        return user == null ? "" : str(user, "name");
    }

    /** The pictures sent as file parts, stored and answered as their URLs. */
    private JsonArray pictures(Req r) {
        JsonArray urls = new JsonArray();
        for (Map.Entry<String, byte[]> f : r.fileParts) {
            urls.add(r.baseAddress() + "/files/" + store.putFile(f.getValue()));
        }
        return urls;
    }

    // ---- assets and stock-taking ----

    String list(Req r) {
        JsonObject o = new JsonObject();
        o.add("list", StubServer.GSON.toJsonTree(of(r, "assets")));
        return v1(o);
    }

    String addPictures(Req r) {
        JsonObject asset = asset(r, r.need("fixedassetid"));
        if (!asset.has("picture")) asset.add("picture", new JsonArray());
        for (JsonElement url : pictures(r)) {
            JsonObject picture = new JsonObject();
            picture.add("url", url);
            asset.getAsJsonArray("picture").add(picture);
        }
        return v1(new JsonObject());
    }

    String stocktakes(Req r) {
        JsonObject o = new JsonObject();
        o.add("fdsDatas", StubServer.GSON.toJsonTree(of(r, "stocktakes")));
        return v1(o);
    }

    private List<JsonObject> details(Req r, String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject found = null;
            for (JsonObject bill : of(r, "stocktakes")) {
                for (JsonElement d : bill.getAsJsonArray("fixedCheckDetailsBeen")) {
                    if (id.trim().equals(str(d.getAsJsonObject(), "pk_fd_stocktake_d"))) found = d.getAsJsonObject();
                }
            }
            if (found == null) throw new ApiError(404, "盘点明细不存在: " + id);
            out.add(found);
        }
        return out;
    }

    /** Takes the details for this user; one another user holds already refuses the whole request. */
    String grab(Req r) {
        String user = r.need("UserID");
        List<JsonObject> details = details(r, r.need("pk_fd_stocktake_ds"));
        for (JsonObject d : details) {
            String holder = str(d, "pk_grabstockperson");
            if (holder != null && !holder.isEmpty() && !holder.equals(user)) throw new ApiError(4, "资产已被他人领取");
        }
        for (JsonObject d : details) d.addProperty("pk_grabstockperson", user);
        return v1(new JsonObject());
    }

    String giveBack(Req r) {
        String user = r.need("UserID");
        for (JsonObject d : details(r, r.need("pk_fd_stocktake_ds"))) {
            if (user.equals(str(d, "pk_grabstockperson"))) d.addProperty("pk_grabstockperson", "");
        }
        return v1(new JsonObject());
    }

    /** The results of counted details: passed ("2") or not ("1", with the reason); the bill keeps its count. */
    String submit(Req r) {
        String pk = r.need("pk_stocktake");
        JsonObject bill = null;
        for (JsonObject b : of(r, "stocktakes")) {
            if (pk.equals(str(b, "pk_stocktake"))) bill = b;
        }
        if (bill == null) throw new ApiError(404, "盘点单不存在");
        JsonArray results = JsonParser.parseString(r.need("fds_dDatas")).getAsJsonArray();
        List<String> ids = new ArrayList<>();
        for (JsonElement e : results) ids.add(str(e.getAsJsonObject(), "pk_fd_stocktake_d"));
        List<JsonObject> details = details(r, String.join(",", ids));
        for (int i = 0; i < details.size(); i++) {
            JsonObject result = results.get(i).getAsJsonObject();
            boolean pass = result.get("stocktakeresult").getAsBoolean();
            details.get(i).addProperty("isPass", pass ? "2" : "1");
            details.get(i).addProperty("falseReason", pass ? "" : str(result, "unreason"));
            details.get(i).addProperty("isstocktake", "已盘点");
            details.get(i).addProperty("isFinish", "2");
            details.get(i).addProperty("isSubmit", "2");
        }
        int counted = 0;
        for (JsonElement d : bill.getAsJsonArray("fixedCheckDetailsBeen")) {
            if ("2".equals(str(d.getAsJsonObject(), "isFinish"))) counted++;
        }
        bill.addProperty("counted", counted);
        return v1(new JsonObject());
    }

    // ---- business applications ----

    String applyTypes(Req r) {
        return v1(StubServer.GSON.toJsonTree(store.object("assets").getAsJsonArray("applyTypes")));
    }

    String orgs(Req r) {
        return v1(StubServer.GSON.toJsonTree(of(r, "orgs")));
    }

    String applies(Req r) {
        String user = r.need("UserID");
        String state = r.opt("state"), type = r.opt("applytype");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : of(r, "applies")) {
            if (!user.equals(str(a, "pk_psn"))) continue;
            if (state != null && !state.isEmpty() && !state.equals(str(a, "state"))) continue;
            if (type != null && !type.isEmpty() && !type.equals(str(a, "applytype"))) continue;
            out.add(a);
        }
        out.sort((a, b) -> String.valueOf(str(b, "applydate")).compareTo(String.valueOf(str(a, "applydate"))));
        return v1(SiteApi.page(r, out));
    }

    String apply(Req r) {
        String pk = r.need("pk_businessapply");
        for (JsonObject a : of(r, "applies")) {
            if (pk.equals(str(a, "pkBusinessapply"))) {
                JsonObject detail = a.deepCopy();
                JsonArray assets = new JsonArray();
                for (String id : str(a, "pk_fixedassets").split(",")) {
                    JsonObject asset = asset(r, id), look = new JsonObject();
                    look.addProperty("pk_fixedasset", id);
                    look.addProperty("fixcode", str(asset, "code"));
                    look.addProperty("fixname", str(asset, "fixedasset_name"));
                    look.addProperty("categoryname", str(asset, "category_name"));
                    assets.add(look);
                }
                detail.add("fixedassets", assets);
                return v1(detail);
            }
        }
        throw new ApiError(404, "申请不存在");
    }

    String addApply(Req r) {
        String type = r.need("applytype");
        String typeName = null;
        for (JsonElement t : store.object("assets").getAsJsonArray("applyTypes")) {
            if (type.equals(str(t.getAsJsonObject(), "pkDatadictionary"))) typeName = str(t.getAsJsonObject(), "name");
        }
        if (typeName == null) throw new ApiError(4, "申请类型不存在");
        for (String id : r.need("pk_fixedassets").split(",")) asset(r, id);
        JsonObject a = new JsonObject();
        a.addProperty("accountCode", r.need("AccountCode"));
        a.addProperty("pkBusinessapply", "BA" + (of(r, "applies").size() + 1) + System.nanoTime() % 1000);
        a.addProperty("pk_psn", r.need("UserID"));
        a.addProperty("psnname", userName(r));
        a.addProperty("pk_org", r.need("pk_org"));
        a.addProperty("applytype", type);
        a.addProperty("applytypename", typeName);
        a.addProperty("state", "待审批");
        a.addProperty("applydate", LocalDate.now().toString());
        a.addProperty("memo", r.opt("memo"));
        a.addProperty("pk_fixedassets", r.need("pk_fixedassets"));
        a.add("pistures", pictures(r));
        store.object("assets").getAsJsonArray("applies").add(a);
        return v1(new JsonObject());
    }

    // ---- maintenance ----

    String maintenance(Req r) {
        String asset = r.need("fixedassetid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : of(r, "maintenance")) {
            if (asset.equals(str(m, "fixedassetid"))) out.add(m);
        }
        out.sort((a, b) -> String.valueOf(str(b, "maintenanceDate")).compareTo(String.valueOf(str(a, "maintenanceDate"))));
        JsonObject o = new JsonObject();
        o.add("maintenanceHistory", StubServer.GSON.toJsonTree(SiteApi.page(r, out)));
        return v1(o);
    }

    String addMaintenance(Req r) {
        asset(r, r.need("fixedassetid"));
        JsonObject m = new JsonObject();
        m.addProperty("accountCode", r.need("AccountCode"));
        m.addProperty("fixedassetid", r.need("fixedassetid"));
        m.addProperty("pk_psn", r.need("UserID"));
        m.addProperty("personName", userName(r));
        m.addProperty("maintenanceContent", r.need("maintenanceContent"));
        m.addProperty("maintenanceDate", r.need("maintenanceDate"));
        m.add("pictures", pictures(r));
        store.object("assets").getAsJsonArray("maintenance").add(m);
        return v1(new JsonObject());
    }

    // ---- warehouse ----

    private List<JsonObject> inventory(String key, String orgKey, String org) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.object("inventory").getAsJsonArray(key)) {
            if (org == null || org.equals(str(e.getAsJsonObject(), orgKey))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    String inventoryBd(Req r) {
        String org = r.need("pk_org");
        JsonObject o = new JsonObject();
        o.add("stores", StubServer.GSON.toJsonTree(inventory("stores", "pk_domainorg", org)));
        o.add("depts", StubServer.GSON.toJsonTree(inventory("depts", "pk_parent", org)));
        o.add("supplier", StubServer.GSON.toJsonTree("Y".equalsIgnoreCase(r.opt("withSupplier"))
                ? inventory("suppliers", "pk_orgnization", org) : new ArrayList<>()));
        return v1(o);
    }

    String goodsTypes(Req r) {
        return v1(store.object("inventory").getAsJsonArray("types"));
    }

    String goods(Req r) {
        String type = r.opt("pk_type"), text = r.opt("searchText");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : inventory("goods", "pk_store", r.need("pk_store"))) {
            if (type != null && !type.equals(str(g, "pk_invcl"))) continue;
            if (text != null && !str(g, "invname").contains(text) && !str(g, "invcode").contains(text)) continue;
            out.add(g);
        }
        // The app reads an empty ErrorMsg as "no goods found", so a page of goods comes with none.
        JsonObject o = new JsonObject();
        o.addProperty("StateCode", 0);
        o.addProperty("ErrorMsg", out.isEmpty() ? "" : null);
        o.add("Result", StubServer.GSON.toJsonTree(out));
        return StubServer.GSON.toJson(o);
    }

    String forms(Req r) {
        String code = r.opt("billCode"), begin = r.opt("beginDate"), end = r.opt("endDate");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : inventory("forms", "outOrIn", r.need("outOrIn"))) {
            String day = str(f, "bussits");
            if (code != null && !str(f, "code").contains(code)) continue;
            if (begin != null && day.compareTo(begin) < 0 || end != null && day.substring(0, 10).compareTo(end) > 0) continue;
            JsonObject row = f.deepCopy();
            row.remove("details");
            out.add(row);
        }
        out.sort((a, b) -> str(b, "bussits").compareTo(str(a, "bussits")));
        JsonObject o = new JsonObject();
        o.add("datas", StubServer.GSON.toJsonTree(SiteApi.page(r, out)));
        return v1(o);
    }

    String formDetails(Req r) {
        String pk = r.need("pk_storebusiness");
        for (JsonObject f : inventory("forms", "pk_storebusiness", pk)) return v1(f.getAsJsonArray("details"));
        throw new ApiError(4, "单据不存在");
    }

    private static String nameOf(List<JsonObject> list, String key, String pk, String nameKey) {
        for (JsonObject o : list) {
            if (pk != null && pk.equals(str(o, key))) return str(o, nameKey);
        }
        return "";
    }

    /** A stock-in or stock-out form; stock-out takes no more than the free count. */
    String submitForm(Req r) {
        String org = r.need("pk_org"), storeId = r.need("pk_store"), outOrIn = r.need("outOrIn");
        List<JsonObject> goods = inventory("goods", "pk_store", storeId);
        JsonArray details = new JsonArray();
        long index = 0;
        for (JsonElement e : JsonParser.parseString(r.need("details")).getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            JsonObject g = null;
            for (JsonObject candidate : goods) {
                if (str(candidate, "pk_invbasedoc").equals(str(d, "pk_invbasedoc"))) g = candidate;
            }
            if (g == null) throw new ApiError(4, "物料不存在");
            long quantity = Long.parseLong(str(d, "quantity"));
            int free = g.get("freecount").getAsInt();
            if ("out".equals(outOrIn) && quantity > free) throw new ApiError(4, str(g, "invname") + "库存不足");
            JsonObject detail = new JsonObject();
            detail.addProperty("indexno", ++index);
            detail.addProperty("invname", str(g, "invname"));
            detail.addProperty("invspec", str(g, "invspec"));
            detail.addProperty("measname", str(g, "measname"));
            detail.addProperty("quantity", quantity);
            detail.addProperty("taxprice", Double.parseDouble(str(d, "taxprice")));
            detail.addProperty("taxrate", Double.parseDouble(str(d, "taxrate")));
            detail.addProperty("amount", Double.parseDouble(str(d, "amount") == null || str(d, "amount").isEmpty() ? "0" : str(d, "amount")));
            details.add(detail);
        }
        if (details.size() == 0) throw new ApiError(4, "没有可提交的数据");
        for (int i = 0; i < details.size(); i++) {
            JsonObject d = JsonParser.parseString(r.need("details")).getAsJsonArray().get(i).getAsJsonObject();
            for (JsonObject g : goods) {
                if (str(g, "pk_invbasedoc").equals(str(d, "pk_invbasedoc"))) {
                    long quantity = Long.parseLong(str(d, "quantity"));
                    g.addProperty("freecount", g.get("freecount").getAsInt() + ("in".equals(outOrIn) ? quantity : -quantity));
                }
            }
        }
        List<JsonObject> forms = inventory("forms", "outOrIn", null);
        JsonObject f = new JsonObject();
        f.addProperty("pk_storebusiness", "SB" + (forms.size() + 1));
        f.addProperty("code", ("in".equals(outOrIn) ? "RK" : "CK") + String.format("%04d", forms.size() + 1));
        f.addProperty("outOrIn", outOrIn);
        f.addProperty("pk_org", org);
        f.addProperty("org_name", nameOf(store.filter("orgs", o -> true), "pk_org", org, "name"));
        f.addProperty("storehousename", nameOf(inventory("stores", "pk_domainorg", org), "pk_storehouse", storeId, "storehousename"));
        f.addProperty("dept", nameOf(inventory("depts", "pk_parent", org), "pk_org", r.opt("pk_dept"), "name"));
        f.addProperty("client_name", nameOf(inventory("suppliers", "pk_orgnization", org), "pk_client", r.opt("pk_supplier"), "client_name"));
        f.addProperty("bussitype", "in".equals(outOrIn) ? "入库" : "出库");
        f.addProperty("bussits", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        f.addProperty("state", "自由");
        f.addProperty("pk_bill", r.opt("pk_bill"));
        f.add("details", details);
        store.object("inventory").getAsJsonArray("forms").add(f);
        return v1(new JsonObject());
    }
}
