// Stand-in for the app's property-management server: a work order's materials and payment (its fees, the pay ways,
// the collection code the customer scans).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * A bill in "workorders" takes its materials from the warehouse's stock-out forms submitted with its pk_bill. A paid
 * repair carries its fees (workfee, materialfee, otherfee, as given when the customer signs; until then materialfee
 * is what its materials cost) and, once a way is chosen, "pay": {payway, payway_desc, tradeNo, pay_time, payStatus
 * "0" unpaid / "1" paid}, islock "Y" when paid elsewhere. The pay ways offered are the seed's "payWaySet".
 */
class WorkPayApi {
    private static final Map<String, String> WAYS = Map.of("10", "微信支付", "11", "现金支付", "12", "支付宝支付", "24", "摇摇支付");
    private final Store store;
    private final MainApi main;
    private final WorkApi work;

    WorkPayApi(Store store, MainApi main, WorkApi work) {
        this.store = store;
        this.main = main;
        this.work = work;
    }

    /** The materials taken for a bill: the lines of the stock-out forms submitted with its pk_bill. */
    static JsonArray materials(Store store, JsonObject bill) {
        JsonArray out = new JsonArray();
        JsonObject inventory = store.object("inventory");
        if (!inventory.has("forms")) return out;
        for (JsonElement e : inventory.getAsJsonArray("forms")) {
            JsonObject form = e.getAsJsonObject();
            if (!str(bill, "pk_bill").equals(str(form, "pk_bill"))) continue;
            for (JsonElement line : form.getAsJsonArray("details")) {
                JsonObject m = new JsonObject();
                m.addProperty("materialname", str(line.getAsJsonObject(), "invname"));
                m.addProperty("taxprice", str(line.getAsJsonObject(), "taxprice"));
                m.addProperty("outnum", str(line.getAsJsonObject(), "quantity"));
                out.add(m);
            }
        }
        return out;
    }

    static String materialFee(JsonArray materials) {
        double sum = 0;
        for (JsonElement e : materials) {
            sum += Double.parseDouble(str(e.getAsJsonObject(), "taxprice")) * Double.parseDouble(str(e.getAsJsonObject(), "outnum"));
        }
        return money(sum);
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** A fee of the bill; the material fee, until given, is what its materials cost. */
    private double fee(JsonObject bill, String key) {
        String v = str(bill, key);
        if ((v == null || v.isEmpty()) && "materialfee".equals(key)) v = materialFee(materials(store, bill));
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private JsonObject bill(Req r, String param) {
        return work.bill(r.need(param), main.staff(r));
    }

    private static JsonObject pay(JsonObject bill) {
        return bill.has("pay") ? bill.getAsJsonObject("pay") : new JsonObject();
    }

    /** 支付方式 (QueryPayWaySet): the ways the collection offers. */
    String payWays(Req r) {
        return v1(store.object("payWaySet"));
    }

    /** 支付详情 (QueryBillPayDetail, billid/billtype): the bill's fees, their total and its payment. */
    String detail(Req r) {
        JsonObject b = bill(r, "billid");
        JsonObject pay = pay(b);
        JsonObject o = new JsonObject();
        o.addProperty("billid", str(b, "pk_bill"));
        o.addProperty("billcode", str(b, "billcode"));
        o.addProperty("pk_project", str(b, "pk_project"));
        o.addProperty("content", str(b, "billcontent"));
        o.addProperty("billsource", str(b, "billsource") == null ? "" : str(b, "billsource"));
        o.addProperty("islock", "Y".equals(str(b, "islock")) ? "Y" : "N");
        o.addProperty("amountSum", money(fee(b, "workfee") + fee(b, "materialfee") + fee(b, "otherfee")));
        o.addProperty("payStatus", str(pay, "payStatus") == null ? "0" : str(pay, "payStatus"));
        for (String k : new String[]{"payway", "payway_desc", "tradeNo", "pay_time"}) o.addProperty(k, str(pay, k));
        JsonArray lines = new JsonArray();
        String[][] fees = {{"人工费", "workfee"}, {"材料费", "materialfee"}, {"其他费用", "otherfee"}};
        for (String[] f : fees) {
            JsonObject line = new JsonObject();
            line.addProperty("feename", f[0]);
            line.addProperty("amount", money(fee(b, f[1])));
            lines.add(line);
        }
        o.add("detailList", lines);
        return v1(o);
    }

    /**
     * 收款 (PrecreateOrder, orderId/amount/payway): the amount must be the bill's total. The scan ways answer the
     * collection code (urlCode) made from the bill, the way and the amount; cash (11) answers none and waits unpaid.
     */
    String precreate(Req r) {
        JsonObject b = bill(r, "orderId");
        String way = r.need("payway");
        if (!WAYS.containsKey(way)) throw new ApiError(4, "不支持的支付方式");
        double total = fee(b, "workfee") + fee(b, "materialfee") + fee(b, "otherfee");
        if (Math.abs(Double.parseDouble(r.need("amount")) - total) > 0.005) throw new ApiError(4, "金额与账单不符");
        synchronized (store) {
            JsonObject pay = pay(b);
            if ("1".equals(str(pay, "payStatus"))) throw new ApiError(4, "该账单已支付");
            b.add("pay", pay);
            String tradeNo = "PAY" + str(b, "pk_bill") + way;
            pay.addProperty("payway", way);
            pay.addProperty("payway_desc", WAYS.get(way));
            pay.addProperty("tradeNo", tradeNo);
            pay.addProperty("pay_time", WorkApi.now());
            pay.addProperty("payStatus", "0");
            JsonObject o = new JsonObject();
            o.addProperty("urlCode", "11".equals(way) ? "" : r.baseAddress() + "/pay/" + tradeNo + "?amount=" + money(total));
            return v1(o);
        }
    }

    /** 重置支付方式 (ConfirmResetPayWay): an unpaid bill's way is cleared so another can be chosen. */
    String reset(Req r) {
        JsonObject b = bill(r, "billid");
        if ("1".equals(str(pay(b), "payStatus"))) throw new ApiError(4, "该账单已支付");
        b.remove("pay");
        return v1(null);
    }

    /** 其他支付 (LockBillPayStatus): the bill is locked as paid elsewhere. */
    String lock(Req r) {
        bill(r, "billid").addProperty("islock", "Y");
        return v1(null);
    }
}
