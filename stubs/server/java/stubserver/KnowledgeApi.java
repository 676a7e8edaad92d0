// Stand-in for the app's property-management server: the knowledge base (知识库), /LsInterfaceServer/knowledge/*, and its entries' pages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Seed key "knowledge": "types" (pk_type, typename) and "entries" (pk_knowledge, pk_project, pk_type, typename, title,
 * createtime, content). The list filters by project, type and a keyword in the title or text, newest first; each
 * entry carries the address of its page, which this server serves as HTML.
 */
class KnowledgeApi {
    private final Store store;
    private final MainApi main;

    KnowledgeApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    private JsonArray list(String name) {
        synchronized (store) {
            JsonObject k = store.object("knowledge");
            if (!k.has(name)) k.add(name, new JsonArray());
            return k.getAsJsonArray(name);
        }
    }

    String types(Req r) {
        main.staff(r);
        return v1(list("types"));
    }

    /** One page (KnowledgeItemBean) of the project's entries of the type (all when empty) holding the keyword. */
    String entries(Req r) {
        main.staff(r);
        String project = r.need("pk_project");
        String type = r.opt("pk_type");
        String keyword = r.opt("keyword");
        List<JsonObject> found = WebApprovalApi.objects(list("entries"), o -> project.equals(str(o, "pk_project"))
                && (type == null || type.equals(str(o, "pk_type")))
                && (keyword == null || str(o, "title").contains(keyword) || str(o, "content").contains(keyword)));
        found.sort((a, b) -> str(b, "createtime").compareTo(str(a, "createtime")));
        for (int i = 0; i < found.size(); i++) {
            JsonObject o = found.get(i).deepCopy();
            o.remove("content");
            o.addProperty("url", r.baseAddress() + "/web/knowledge?pk_knowledge=" + str(o, "pk_knowledge"));
            found.set(i, o);
        }
        return EhsApi.paged(r, found);
    }

    /** The page of one entry. */
    String page(Req r) {
        String pk = r.need("pk_knowledge");
        List<JsonObject> found = WebApprovalApi.objects(list("entries"), o -> pk.equals(str(o, "pk_knowledge")));
        if (found.isEmpty()) throw new ApiError(404, "知识不存在: " + pk);
        JsonObject o = found.get(0);
        return WebApprovalApi.html(str(o, "title"), "<p>" + str(o, "typename") + "  " + str(o, "createtime") + "</p>" + str(o, "content"));
    }
}
