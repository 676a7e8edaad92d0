// Stand-in for the app's property-management server: the EHS endpoints (应急预案, 事故, 特种作业), /LsInterfaceServer/ehs/*.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * EHS records (seed key "ehs"): "projects" (PkProject, ProjectName, pk_org), the accident type tree "types"
 * (pk_onetype, onetype, child: pk_accidenttype, type_name) that plans and accidents share, and "plans"
 * (pk_contingencyplan, plan_name, pk_project, pk_onetype, pk_accidenttype, type_name, creationtime, its group
 * "group" and its documents "documents": filename, pages). A document is served as a PDF of that many pages.
 */
class EhsApi {
    private final Store store;

    EhsApi(Store store) {
        this.store = store;
    }

    private JsonArray list(String name) {
        JsonObject ehs = store.object("ehs");
        if (!ehs.has(name)) ehs.add(name, new JsonArray());
        return ehs.getAsJsonArray(name);
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static boolean matches(JsonObject o, String key, String wanted) {
        return wanted == null || wanted.equals(str(o, key));
    }

    private JsonObject plan(String pk) {
        for (JsonObject p : objects(list("plans"))) {
            if (pk.equals(str(p, "pk_contingencyplan"))) return p;
        }
        throw new ApiError(404, "预案不存在: " + pk);
    }

    /** The EHS projects of the user (EhsProjectBean). */
    synchronized String projects(Req r) {
        r.need("UserId");
        JsonObject o = new JsonObject();
        o.add("projectDetail", list("projects"));
        return v1(o);
    }

    /** The accident type tree (ContingencyTypeResultBean), for plans and accidents alike. */
    synchronized String types(Req r) {
        r.need("UserId");
        JsonObject o = new JsonObject();
        o.add("typeDetail", list("types"));
        return v1(o);
    }

    /**
     * One page of plans of a project (all projects when none is given), of a first-level type and, when the
     * second-level key differs from it, of that second-level type; with the projects to pick from.
     */
    synchronized String plans(Req r) {
        r.need("UserId");
        String project = r.opt("pk_project"), one = r.opt("pk_onetype"), type = r.opt("pk_accidenttype");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : objects(list("plans"))) {
            if (matches(p, "pk_project", project) && matches(p, "pk_onetype", one)
                    && (type == null || type.equals(one) || type.equals(str(p, "pk_accidenttype")))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"pk_contingencyplan", "plan_name", "type_name", "creationtime"}) {
                    row.add(k, p.get(k));
                }
                found.add(row);
            }
        }
        JsonArray projects = new JsonArray();
        for (JsonObject p : objects(list("projects"))) {
            JsonObject row = new JsonObject();
            row.add("pk_project", p.get("PkProject"));
            row.add("project_name", p.get("ProjectName"));
            projects.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("projectDetail", projects);
        o.add("details", StubServer.GSON.toJsonTree(StubServer.slice(found, r.opt("pageNum"), r.opt("pageSize"))));
        return v1(o);
    }

    /** A plan's sections: its group, and its documents with the address each is fetched from. */
    synchronized String planDetail(Req r) {
        JsonObject plan = plan(r.need("pk_contingencyplan"));
        JsonArray group = plan.has("group") ? plan.getAsJsonArray("group") : new JsonArray();
        JsonArray documents = new JsonArray();
        if (plan.has("documents")) {
            for (JsonObject d : objects(plan.getAsJsonArray("documents"))) {
                JsonObject row = new JsonObject();
                row.add("filename", d.get("filename"));
                row.addProperty("srcfile", r.baseAddress() + "/lsapi/LsInterfaceServer/ehs/planfile?pk_contingencyplan="
                        + str(plan, "pk_contingencyplan") + "&filename=" + str(d, "filename"));
                documents.add(row);
            }
        }
        JsonObject groupSection = new JsonObject();
        groupSection.addProperty("planGroup", "预案小组");
        groupSection.addProperty("planGroupCount", group.size());
        groupSection.add("groupData", group);
        JsonObject documentSection = new JsonObject();
        documentSection.addProperty("billdoc", "附件");
        documentSection.addProperty("billdocCount", documents.size());
        documentSection.add("billdocDetail", documents);
        JsonArray datas = new JsonArray();
        datas.add(groupSection);
        datas.add(documentSection);
        JsonObject o = new JsonObject();
        o.add("type_name", plan.get("type_name"));
        o.add("datas", datas);
        return v1(o);
    }

    /** A plan's document: a PDF with as many pages as the seed says. */
    synchronized String planFile(Req r) {
        JsonObject plan = plan(r.need("pk_contingencyplan"));
        String name = r.need("filename");
        for (JsonObject d : objects(plan.getAsJsonArray("documents"))) {
            if (name.equals(str(d, "filename"))) {
                int pages = d.get("pages").getAsInt();
                StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
                pdf.append("2 0 obj << /Type /Pages /Count ").append(pages).append(" >> endobj\n");
                for (int i = 0; i < pages; i++) {
                    pdf.append(i + 3).append(" 0 obj << /Type /Page /Parent 2 0 R >> endobj\n");
                }
                return pdf.append("%%EOF\n").toString();
            }
        }
        throw new ApiError(404, "附件不存在: " + name);
    }
}
