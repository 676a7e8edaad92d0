// Stand-in for the app's property-management server: the owner information (业户信息) endpoints of
// /LsInterfaceServer/phoneServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.okResult;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Owner information (seed key "owners"): the clients of a house, each an owner or a tenant ("role"), with their arrears
 * (the house's unpaid fees), contacts ("linklist") and work orders ("orders", state 1 未完成, 2 未回访, 3 已回访; the counts
 * shown are computed from them). A changed mobile number is stored.
 */
class OwnerApi {
    private final Store store;
    private final MainApi main;

    OwnerApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    private JsonArray copies(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            JsonObject c = o.deepCopy();
            for (String k : new String[]{"accountCode", "role", "linklist", "orders"}) c.remove(k);
            List<String> states = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement e : o.getAsJsonArray("orders")) states.add(str(e.getAsJsonObject(), "state"));
            c.addProperty("unfinished", String.valueOf(java.util.Collections.frequency(states, "1")));
            c.addProperty("unvisit", String.valueOf(java.util.Collections.frequency(states, "2")));
            c.addProperty("visited", String.valueOf(java.util.Collections.frequency(states, "3")));
            c.addProperty("total", String.valueOf(states.size()));
            java.math.BigDecimal arrears = java.math.BigDecimal.ZERO; // the house's unpaid fees, those 欠费 and 移动缴费 list
            for (JsonObject f : RentControlApi.unpaid(store, str(o, "accountCode"), str(o, "pk_house"))) {
                arrears = arrears.add(new java.math.BigDecimal(str(f, "uncollectedAmount")));
            }
            c.addProperty("arrears", arrears.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            out.add(c);
        }
        return out;
    }

    /** queryHouseHolderInformation: the owners (ownerships) and tenants (ownerinfos) of the house pk_houses. */
    synchronized String holders(Req r) {
        JsonObject u = main.staff(r);
        String house = r.need("pk_houses");
        List<JsonObject> clients = store.filter("owners", o -> str(u, "accountCode").equals(str(o, "accountCode")) && house.equals(str(o, "pk_house")));
        if (clients.isEmpty()) throw new ApiError(4, "该房屋没有业户信息");
        JsonObject fields = new JsonObject();
        fields.add("ownerships", copies(clients.stream().filter(c -> "owner".equals(str(c, "role"))).collect(java.util.stream.Collectors.toList())));
        fields.add("ownerinfo", copies(clients.stream().filter(c -> "tenant".equals(str(c, "role"))).collect(java.util.stream.Collectors.toList())));
        return okResult("", fields);
    }

    private JsonObject client(String accountCode, String pkClient) {
        for (JsonObject o : store.filter("owners", o -> accountCode.equals(str(o, "accountCode")))) {
            if (pkClient.equals(str(o, "pk_client"))) return o;
        }
        throw new ApiError(4, "客户不存在");
    }

    /** queryContactorByHolder: the contacts of the client pk_client ({result, data:[{pk_client, linklist}]}). */
    synchronized String contacts(Req r) {
        JsonObject u = main.staff(r);
        JsonObject c = client(str(u, "accountCode"), r.need("pk_client"));
        JsonObject one = new JsonObject();
        one.addProperty("pk_client", str(c, "pk_client"));
        one.add("linklist", c.get("linklist").deepCopy());
        JsonArray data = new JsonArray();
        data.add(one);
        JsonObject fields = new JsonObject();
        fields.add("data", data);
        return okResult("", fields);
    }

    /** queryHouseOrderInformation: the client's orders of the house, by state 1 未完成, 2 未回访, 3 已回访, 4 all ({result, datas}). */
    synchronized String orders(Req r) {
        JsonObject c = client(r.need("accountcode"), r.need("pk_client")); // the app sends no user here
        String state = r.need("state");
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement e : c.getAsJsonArray("orders")) {
            if ("4".equals(state) || state.equals(str(e.getAsJsonObject(), "state"))) list.add(e.deepCopy());
        }
        JsonObject house = new JsonObject();
        house.addProperty("pk_house", str(c, "pk_house"));
        house.addProperty("house_code", str(c, "house_code"));
        house.addProperty("house_name", str(c, "houseaddress"));
        house.add("maintenance_list", list);
        JsonArray datas = new JsonArray();
        datas.add(house);
        JsonObject fields = new JsonObject();
        fields.add("datas", datas);
        return okResult("", fields);
    }

    /** updateOwnerInformation: the client's new mobile number (cellPhone, may be empty) and, when sent, name (client_name). */
    synchronized String update(Req r) {
        JsonObject u = main.staff(r);
        JsonObject c = client(str(u, "accountCode"), r.need("pk_client"));
        String phone = r.opt("cellPhone");
        c.addProperty("cellphone", phone == null ? "" : phone);
        String name = r.opt("client_name");
        if (name != null) c.addProperty("client_name", name);
        return v1("修改成功");
    }
}
