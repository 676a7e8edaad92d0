// Stand-in for the app's web approvals: the contract page addresses (/LsInterfaceServer/xingguang/*) and the pages of 合同审批, 物业审批, 流程审批 and 商业审计.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.Req;

/**
 * Seed key "webApprovals": records (kind contract / wyContract / processApproval / businessAudit, userId, title,
 * state). getContractUrl answers the address of the user's contract page; each page lists the user's records of its
 * kind.
 */
class WebApprovalApi {
    private final Store store;
    private final MainApi main;

    WebApprovalApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    static List<JsonObject> objects(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    /** 合同审批 / 物业审批: the address of the user's page of that kind. */
    String contractUrl(Req r, String kind) {
        JsonObject u = main.staff(r);
        return v1(r.baseAddress() + "/web/" + kind + "?UserId=" + str(u, "userId"));
    }

    /** The page of one kind: the user's records of it, with their state. */
    String page(Req r, String kind, String title) {
        String userId = r.opt("UserId", "userId");
        List<JsonObject> found;
        synchronized (store) {
            found = objects(store.array("webApprovals"), o -> kind.equals(str(o, "kind"))
                    && (userId == null || userId.equals(str(o, "userId"))));
        }
        StringBuilder body = new StringBuilder("<ul>");
        for (JsonObject o : found) body.append("<li>").append(str(o, "title")).append(" ").append(str(o, "state")).append("</li>");
        return html(title, found.isEmpty() ? "<p>暂无待办</p>" : body.append("</ul>").toString());
    }
}
