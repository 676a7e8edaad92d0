// Stand-in for the app's property-management server: a work order's own steps (sign-in at the floor, photos, waiting for material).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static stubserver.Store.str;
import static stubserver.StubServer.okResult;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Steps of the repairer's own bill in "workorders": issign "Y" after the floor's code is scanned, state "2" once the
 * photos before the repair are in (beginimg), state "3" with the finish note and photos (endimg),
 * waiting_for_material "2.进行中" while the work stops for material and "3.已结束" after.
 */
class RepairApi {
    private final Store store;
    private final MainApi main;
    private final WorkApi work;

    RepairApi(Store store, MainApi main, WorkApi work) {
        this.store = store;
        this.main = main;
        this.work = work;
    }

    /** The bill named by the parameter, held by the asking user. */
    private JsonObject myBill(Req r, String param) {
        JsonObject u = main.staff(r);
        JsonObject b = work.bill(r.need(param), u);
        if (!str(u, "userId").equals(str(b, "assignee"))) throw new ApiError(4, "该工单不在您名下");
        return b;
    }

    /** 扫码签到 (workSignAction): pk_floor must be the bill's floor. */
    String workSign(Req r) {
        JsonObject b = myBill(r, "pk_bill");
        String floor = r.need("pk_floor");
        if (!floor.equals(floorOf(b))) {
            JsonObject o = new JsonObject();
            o.addProperty("result", "fail");
            o.addProperty("failmessage", "楼层与工单地址不符");
            return StubServer.GSON.toJson(o);
        }
        synchronized (store) {
            b.addProperty("issign", "Y");
            b.addProperty("signdate", WorkApi.now());
        }
        return okResult("签到成功", null);
    }

    /** The floor a bill is at: its own, or its house's. */
    private String floorOf(JsonObject bill) {
        if (str(bill, "pk_floor") != null) return str(bill, "pk_floor");
        for (JsonObject p : store.filter("projects", p -> String.valueOf(str(bill, "pk_project")).equals(str(p, "pk_project")))) {
            for (JsonElement h : p.getAsJsonArray("houses")) {
                if (h.getAsJsonObject().get("pk_house").getAsString().equals(str(bill, "pk_house"))) return str(h.getAsJsonObject(), "pk_floor");
            }
        }
        return null;
    }

    /** 扫一扫 (sweepAction): barcode, a floor's pk; the user's bills not yet started there (no details when there are none). */
    String sweep(Req r) {
        JsonObject u = main.staff(r);
        String floor = r.need("barcode");
        if (store.filter("projects", p -> str(u, "accountCode").equals(str(p, "accountCode"))
                && p.getAsJsonArray("floors").toString().contains("\"pk_floor\":\"" + floor + "\"")).isEmpty()) {
            throw new ApiError(4, "未找到该楼层");
        }
        List<JsonObject> hits = store.filter("workorders", o -> str(u, "userId").equals(str(o, "assignee"))
                && "1".equals(str(o, "state")) && floor.equals(floorOf(o)));
        JsonObject page = WorkApi.billPage(r, hits, str(u, "userId"));
        for (JsonElement d : page.getAsJsonArray("details")) d.getAsJsonObject().addProperty("pk_floor", floor);
        if (hits.isEmpty()) page.remove("details");
        return okResult("", page);
    }

    /** 工单图片 (uploadWorkBillFiles, multipart): stage 1 the photos before the repair (starts it), 2 the finish with its note; the bill keeps the place sent (latitude, longitude). */
    String uploadFiles(Req r) {
        JsonObject b = myBill(r, "pk_bill");
        String stage = r.need("stage");
        JsonArray photos = new JsonArray();
        for (Map.Entry<String, byte[]> f : r.fileParts) {
            JsonObject photo = new JsonObject();
            photo.addProperty("fileurl", r.baseAddress() + "/files/" + store.putFile(f.getValue()));
            photos.add(photo);
        }
        synchronized (store) {
            if ("1".equals(stage)) {
                if (!"Y".equals(str(b, "issign"))) throw new ApiError(4, "请先签到");
                b.add("beginimg", photos);
                b.addProperty("state", "2");
                b.addProperty("begindate", WorkApi.now());
            } else if ("2".equals(stage)) {
                if (!"2".equals(str(b, "state"))) throw new ApiError(4, "工单还没有开始维修");
                b.add("endimg", photos);
                b.addProperty("state", "3");
                b.addProperty("finishdate", WorkApi.now());
                b.addProperty("finishsituation", r.opt("finishsituation"));
                b.addProperty("reason_analysis", r.opt("reason_analysis"));
                for (JsonObject t : store.filter("todos", t -> str(b, "pk_bill").equals(str(t, "billId")))) t.addProperty("done", true);
            } else {
                throw new ApiError(4, "stage 只能是 1 或 2");
            }
            if (r.opt("latitude") != null && !r.opt("latitude").isEmpty()) {
                b.addProperty("latitude", r.opt("latitude"));
                b.addProperty("longitude", r.opt("longitude"));
            }
        }
        return okResult("上传成功", null);
    }

    /** 停工待料 (workEndStarving): HandleType 1 stops the work for material, 0 takes it up again. */
    String waitMaterial(Req r) {
        JsonObject b = myBill(r, "Pk_bill");
        boolean stop = "1".equals(r.need("HandleType"));
        if (!"2".equals(str(b, "state"))) throw new ApiError(4, "工单不在维修中");
        if (stop == "2.进行中".equals(str(b, "waiting_for_material"))) throw new ApiError(4, stop ? "已在停工待料" : "没有在停工待料");
        b.addProperty("waiting_for_material", stop ? "2.进行中" : "3.已结束");
        return v1("停工待料操作成功");
    }

    /** 客户评价 (clientSignAction, multipart): the customer's ratings and signature (pic) on a finished bill, a paid repair's fees (WorkFee, MaterialFee, OtherFee); state "4" after. */
    String clientSign(Req r) {
        JsonObject b = myBill(r, "maintainId");
        if (!"3".equals(str(b, "state"))) throw new ApiError(4, "工单还没有完成");
        if (r.fileBytes.isEmpty()) throw new ApiError(4, "用户签字不能为空");
        JsonObject evaluation = new JsonObject();
        for (String k : new String[]{"isTimely", "professionalLevel", "serviceAttitude", "clientSelectOpinion", "MoneySum", "charged_object"}) {
            evaluation.addProperty(k, r.opt(k));
        }
        evaluation.addProperty("sign", r.baseAddress() + "/files/" + store.putFile(r.fileBytes.values().iterator().next()));
        synchronized (store) {
            b.add("evaluation", evaluation);
            b.addProperty("tenantsautographimage", str(evaluation, "sign"));
            // the detail reads the opinion and the time, level and attitude ratings under these names
            b.addProperty("clientselectopinion", str(evaluation, "clientSelectOpinion"));
            b.addProperty("define14", str(evaluation, "isTimely"));
            b.addProperty("define13", str(evaluation, "professionalLevel"));
            b.addProperty("define16", str(evaluation, "serviceAttitude"));
            for (String k : new String[]{"WorkFee", "MaterialFee", "OtherFee"}) {
                if (r.opt(k) != null) b.addProperty(k.toLowerCase(), r.opt(k));
            }
            b.addProperty("state", "4");
        }
        return v1("评价成功");
    }

    /** 联系人 (queryContacts): the company's staff by department, each with the open bills they hold (billcount). */
    String contacts(Req r) {
        JsonObject u = main.staff(r);
        JsonArray details = new JsonArray();
        for (JsonObject org : store.filter("orgs", o -> str(u, "accountCode").equals(str(o, "accountCode")))) {
            JsonArray members = new JsonArray();
            for (JsonObject p : store.filter("staff", s -> str(org, "pk_org").equals(str(s, "pk_org")))) {
                JsonObject m = new JsonObject();
                for (String k : new String[]{"pk_psn", "psnname", "phone", "issign"}) m.addProperty(k, str(p, k));
                m.addProperty("positionname", str(org, "name"));
                m.addProperty("billcount", store.filter("workorders", b -> ("1".equals(str(b, "state")) || "2".equals(str(b, "state")))
                        && store.filter("users", x -> str(p, "pk_psn").equals(str(x, "pk_psn")) && str(x, "userId").equals(str(b, "assignee"))).size() > 0).size());
                members.add(m);
            }
            if (members.size() == 0) continue;
            JsonObject d = new JsonObject();
            d.addProperty("department_name", str(org, "name"));
            d.add("department_members", members);
            details.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("details", details);
        return okResult("", o);
    }
}
