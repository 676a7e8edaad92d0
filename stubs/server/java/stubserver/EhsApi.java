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
 * Special work: the kinds "specialTypes" (pk_datadictionary, name) and the records "specialWorks"
 * (pk_specialwork, pk_project, pk_worktype, worktype, work_detail, work_address, apply_date, applicant,
 * finish_state, audit). A new or changed record waits for audit (待审核); an audit that passes lets the work
 * start (未完成), one that fails sends it back to the applicant (自由); finished work waits for the finishing audit
 * (完成待审核), which closes it (完成已审核) or sends it back (未完成). Each step is kept under "steps".
 * Accidents "accidents" (pk_accidentevent, pk_project, pk_org, pk_onetype, pk_accidenttype, accident_type,
 * happen_time, address, state 处理中/已完成, experience, government, verdict, the entries injured/property/safe,
 * pushIds, files; once finished measure, reason, finish_state, suggest, finishPushIds). The staff to notify
 * are the seed's "staff" of the organisation.
 * Enter/exit bills (seed key "enterExit"): "inBills" (pk_inbill) and "outBills" (pk_outbill, pk_inbill of the
 * entry), each with the shop's facts, its assets "assetsList", files "billdoc", audits "execudes", its state
 * billstate (未审核, 已通过, 已驳回), its creator and its auditor (user ids); "contracts" (pk_project, contractcode,
 * the shop, area, signatory, assets, auditor) that a new entry bill is made from.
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

    /** The record of the list whose key is pk; an unknown one is an error answer naming what it is. */
    private JsonObject record(String name, String key, String pk, String what) {
        for (JsonObject o : objects(list(name))) {
            if (pk.equals(str(o, key))) return o;
        }
        throw new ApiError(404, what + "不存在: " + pk);
    }

    private JsonObject plan(String pk) {
        return record("plans", "pk_contingencyplan", pk, "预案");
    }

    /** Whether the day of the date-time lies from the start day to the end day (either may be missing). */
    private static boolean inDays(String dateTime, String start, String end) {
        String day = dateTime.substring(0, 10);
        return (start == null || day.compareTo(start.substring(0, 10)) >= 0) && (end == null || day.compareTo(end.substring(0, 10)) <= 0);
    }

    /** A page of the records found, with the next page's number, empty on the last page. */
    static String paged(Req r, List<JsonObject> found) {
        int page = StubServer.intOr(r.opt("pageNum"), 1), size = StubServer.intOr(r.opt("pageSize"), 15);
        JsonObject o = new JsonObject();
        o.addProperty("nextPage", page * size < found.size() ? String.valueOf(page + 1) : "");
        o.add("datas", StubServer.GSON.toJsonTree(StubServer.slice(found, String.valueOf(page), String.valueOf(size))));
        return v1(o);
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

    private static final List<String> WAITING = java.util.Arrays.asList("未完成", "待审核", "完成待审核");

    private JsonObject specialWork(String pk) {
        return record("specialWorks", "pk_specialwork", pk, "特种作业");
    }

    /** A record as the app reads it: Show_button "Y" while a step is left to do. */
    private static JsonObject shown(JsonObject w) {
        JsonObject row = w.deepCopy();
        row.remove("steps");
        row.addProperty("Show_button", "完成已审核".equals(str(w, "finish_state")) ? "N" : "Y");
        return row;
    }

    /** The kinds of special work (SpecialTypeBean). */
    synchronized String specialTypes(Req r) {
        r.need("UserId");
        JsonObject o = new JsonObject();
        o.add("data", list("specialTypes"));
        return v1(o);
    }

    /** One page of a project's special work, newest first, by kind, apply day range and state; isMine "Y" keeps what waits. */
    synchronized String specialWorks(Req r) {
        r.need("UserId");
        String project = r.opt("pk_project"), kind = r.opt("pk_worktype"), state = r.opt("finish_state");
        String start = r.opt("start_time"), end = r.opt("end_time");
        boolean mine = "Y".equals(r.opt("isMine"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : objects(list("specialWorks"))) {
            if (matches(w, "pk_project", project) && matches(w, "pk_worktype", kind) && matches(w, "finish_state", state)
                    && inDays(str(w, "apply_date"), start, end) && (!mine || WAITING.contains(str(w, "finish_state")))) {
                found.add(shown(w));
            }
        }
        found.sort((a, b) -> str(b, "apply_date").compareTo(str(a, "apply_date")));
        return paged(r, found);
    }

    synchronized String specialWorkDetail(Req r) {
        return v1(shown(specialWork(r.need("pk_specialwork"))));
    }

    /** A new record of a project, or the change of a free (自由) one; either way it waits for audit. */
    synchronized String saveSpecialWork(Req r) {
        String pkKind = r.need("pk_worktype");
        JsonObject kind = record("specialTypes", "pk_datadictionary", pkKind, "作业类型");
        JsonObject w;
        String pk = r.opt("pk_specialwork");
        if (pk == null) {
            w = new JsonObject();
            w.addProperty("pk_specialwork", "SW" + (list("specialWorks").size() + 1001));
            w.addProperty("pk_project", r.need("pk_project"));
            w.addProperty("apply_date", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            JsonObject user = store.userById(r.need("UserId"), null);
            w.addProperty("applicant", str(user, "name"));
            list("specialWorks").add(w);
        } else {
            w = specialWork(pk);
            if (!"自由".equals(str(w, "finish_state"))) throw new ApiError(409, "当前状态不可修改");
        }
        w.addProperty("pk_worktype", pkKind);
        w.addProperty("worktype", str(kind, "name"));
        w.addProperty("work_detail", r.need("work_detail"));
        w.addProperty("work_address", r.opt("work_address"));
        w.addProperty("finish_state", "待审核");
        return v1("提交成功");
    }

    /** Finishing (完成) or auditing (审核, 完工审核 with spot_check_result Y/N) a record in the state that step needs. */
    synchronized String changeSpecialWorkState(Req r) {
        JsonObject w = specialWork(r.need("pk_specialwork"));
        String step = r.need("state"), content = r.need("content"), from = str(w, "finish_state");
        boolean pass = "Y".equals(r.opt("spot_check_result"));
        String to;
        if ("完成".equals(step) && "未完成".equals(from)) to = "完成待审核";
        else if ("审核".equals(step) && "待审核".equals(from)) to = pass ? "未完成" : "自由";
        else if ("完工审核".equals(step) && "完成待审核".equals(from)) to = pass ? "完成已审核" : "未完成";
        else throw new ApiError(409, "当前状态不可" + step);
        JsonObject record = new JsonObject();
        record.addProperty("state", step);
        record.addProperty("content", content);
        record.addProperty("suggest", r.opt("suggest"));
        record.addProperty("photos", r.fileParts.size());
        if (!w.has("steps")) w.add("steps", new JsonArray());
        w.getAsJsonArray("steps").add(record);
        w.addProperty("finish_state", to);
        w.addProperty("audit", content);
        return v1("提交成功");
    }

    private JsonObject accident(String pk) {
        return record("accidents", "pk_accidentevent", pk, "事故");
    }

    /** An accident as the app reads it: Show_button "Y" while it is being handled. */
    private static JsonObject shownAccident(JsonObject a) {
        JsonObject row = a.deepCopy();
        row.addProperty("Show_button", "处理中".equals(str(a, "state")) ? "Y" : "N");
        return row;
    }

    /** One page of a project's accidents, latest first, by type, day range and state; isMine "Y" keeps those being handled. */
    synchronized String accidents(Req r) {
        r.need("UserId");
        String project = r.opt("pk_project"), one = r.opt("pk_onetype"), type = r.opt("pk_accidenttype");
        String state = r.opt("state"), start = r.opt("start_time"), end = r.opt("end_time");
        boolean mine = "Y".equals(r.opt("isMine"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : objects(list("accidents"))) {
            if (matches(a, "pk_project", project) && matches(a, "pk_onetype", one)
                    && (type == null || type.equals(one) || type.equals(str(a, "pk_accidenttype")))
                    && matches(a, "state", state) && (!mine || "处理中".equals(str(a, "state")))
                    && inDays(str(a, "happen_time"), start, end)) {
                found.add(shownAccident(a));
            }
        }
        found.sort((a, b) -> str(b, "happen_time").compareTo(str(a, "happen_time")));
        return paged(r, found);
    }

    synchronized String accidentDetail(Req r) {
        return v1(shownAccident(accident(r.need("pk_accidentevent"))));
    }

    /** The staff of an organisation, to notify (NotificationPersonBean). */
    synchronized String pushPersons(Req r) {
        String org = r.need("pk_org");
        JsonArray data = new JsonArray();
        for (JsonObject s : store.filter("staff", o -> org.equals(str(o, "pk_org")))) {
            JsonObject row = new JsonObject();
            row.add("pk_staff", s.get("pk_psn"));
            row.add("name", s.get("psnname"));
            data.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return v1(o);
    }

    /** A new accident of a project, of a second-level type, being handled from now on. */
    synchronized String addAccident(Req r) {
        String pkProject = r.need("pk_project");
        JsonObject project = record("projects", "PkProject", pkProject, "项目");
        String pkType = r.need("pk_accidenttype");
        JsonObject one = null, type = null;
        for (JsonObject t : objects(list("types"))) {
            if (pkType.equals(str(t, "pk_onetype"))) {
                one = t;
                type = t;
            }
            for (JsonObject c : objects(t.getAsJsonArray("child"))) {
                if (pkType.equals(str(c, "pk_accidenttype"))) {
                    one = t;
                    type = c;
                }
            }
        }
        if (type == null) throw new ApiError(404, "事故类型不存在: " + pkType);
        JsonObject a = new JsonObject();
        a.addProperty("pk_accidentevent", "AE" + (list("accidents").size() + 1001));
        a.addProperty("pk_project", pkProject);
        a.add("pk_org", project.get("pk_org"));
        a.add("pk_onetype", one.get("pk_onetype"));
        a.addProperty("pk_accidenttype", pkType);
        a.addProperty("accident_type", type.has("type_name") ? str(type, "type_name") : str(type, "onetype"));
        for (String k : new String[]{"happen_time", "address", "experience"}) a.addProperty(k, r.need(k));
        for (String k : new String[]{"government", "verdict", "pushIds"}) a.addProperty(k, r.opt(k));
        a.addProperty("state", "处理中");
        a.addProperty("creator", r.need("UserId"));
        for (String k : new String[]{"injured", "property", "safe"}) {
            a.add(k, r.opt(k) == null ? new JsonArray() : com.google.gson.JsonParser.parseString(r.opt(k)));
        }
        a.addProperty("files", r.fileParts.size());
        list("accidents").add(a);
        return v1("提交成功");
    }

    /** Finishing an accident being handled: its measures, cause, outcome and opinion, and who is told. */
    synchronized String finishAccident(Req r) {
        JsonObject a = accident(r.need("pk_accidentevent"));
        if (!"处理中".equals(str(a, "state"))) throw new ApiError(409, "事件已完成");
        for (String k : new String[]{"measure", "reason", "finish_state", "suggest"}) a.addProperty(k, r.need(k));
        a.addProperty("finishPushIds", r.need("pushIds"));
        a.addProperty("state", "已完成");
        return v1("事件完成");
    }

    private JsonArray bills(boolean in) {
        JsonObject enterExit = store.object("enterExit");
        String name = in ? "inBills" : "outBills";
        if (!enterExit.has(name)) enterExit.add(name, new JsonArray());
        return enterExit.getAsJsonArray(name);
    }

    private JsonObject bill(boolean in, String pk) {
        for (JsonObject b : objects(bills(in))) {
            if (pk.equals(str(b, in ? "pk_inbill" : "pk_outbill"))) return b;
        }
        throw new ApiError(404, "单据不存在: " + pk);
    }

    /** A page of entry or exit bills: those the user is to audit (isAudit Y, still 未审核) or the user's own. */
    synchronized String inOutBills(Req r) {
        String user = r.need("UserId");
        boolean in = "in".equals(r.need("billtype")), audit = "Y".equals(r.opt("isAudit"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : objects(bills(in))) {
            if (audit ? user.equals(str(b, "auditor")) && "未审核".equals(str(b, "billstate")) : user.equals(str(b, "creator"))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"pk_inbill", "pk_outbill", "clientname", "billstate"}) row.add(k, b.get(k));
                row.add("projectname", b.get("projectName"));
                row.add("billdate", b.get(in ? "indate" : "outdate"));
                found.add(row);
            }
        }
        JsonObject o = new JsonObject();
        o.add("datas", StubServer.GSON.toJsonTree(StubServer.slice(found, r.opt("pageNum"), r.opt("pageSize"))));
        return v1(o);
    }

    synchronized String inBillDetail(Req r) {
        return v1(bill(true, r.need("pk_inbill")));
    }

    synchronized String outBillDetail(Req r) {
        return v1(bill(false, r.need("pk_outbill")));
    }

    /** Passes (Y) or rejects (N) a bill that waits for audit, keeping the opinion and whether the site was inspected. */
    synchronized String inOutAudit(Req r) {
        String pk = r.need("pk_bill");
        boolean in = pk.startsWith("IN");
        JsonObject b = bill(in, pk);
        if (!"未审核".equals(str(b, "billstate"))) throw new ApiError(409, "单据已审核");
        boolean pass = "Y".equals(r.need("result"));
        JsonObject audit = new JsonObject();
        audit.addProperty("auditor", str(store.userById(r.need("UserId"), null), "name"));
        audit.addProperty("result", pass ? "通过" : "驳回");
        audit.addProperty("opinion", r.opt("opinion"));
        audit.addProperty("inspect", r.opt("inspect"));
        audit.addProperty("audittime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        if (!b.has("execudes")) b.add("execudes", new JsonArray());
        b.getAsJsonArray("execudes").add(audit);
        b.addProperty("billstate", pass ? "已通过" : "已驳回");
        return v1(pass ? "通过成功" : "驳回成功");
    }

    /** The projects a bill can be for (EhsProjectBean). */
    synchronized String inOutProjects(Req r) {
        return projects(r);
    }

    /** The contracts of a project whose shop's name holds the keyword (ContractInfo). */
    synchronized String contracts(Req r) {
        String project = r.need("pk_project"), keyword = r.opt("keyword");
        JsonArray datas = new JsonArray();
        for (JsonObject c : objects(store.object("enterExit").getAsJsonArray("contracts"))) {
            if (project.equals(str(c, "pk_project")) && (keyword == null || str(c, "clientname").contains(keyword))) datas.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("datas", datas);
        return v1(o);
    }

    /** A new entry bill of a contract, by the user, waiting for the contract's auditor. */
    synchronized String addInBill(Req r) {
        String code = r.need("contractcode");
        JsonObject contract = null;
        for (JsonObject c : objects(store.object("enterExit").getAsJsonArray("contracts"))) {
            if (code.equals(str(c, "contractcode"))) contract = c;
        }
        if (contract == null) throw new ApiError(404, "合同不存在: " + code);
        JsonObject b = new JsonObject();
        b.addProperty("pk_inbill", "IN" + (bills(true).size() + 1001));
        b.add("projectName", record("projects", "PkProject", r.need("pk_project"), "项目").get("ProjectName"));
        b.addProperty("contractname", code);
        for (String k : new String[]{"clientname", "clientcode", "contractpeople", "handleprople"}) b.addProperty(k, r.opt(k));
        b.addProperty("indate", r.need("indate"));
        b.addProperty("area", Double.parseDouble(r.need("area")));
        b.addProperty("entrydeposit", Double.parseDouble(r.need("entrydeposit")));
        b.addProperty("billstate", "未审核");
        b.addProperty("creator", r.need("UserId"));
        b.add("auditor", contract.get("auditor"));
        b.add("assetsList", contract.get("assetsList"));
        b.add("billdoc", new JsonArray());
        b.add("execudes", new JsonArray());
        bills(true).add(b);
        return v1("提交成功");
    }

    /** A rejected entry bill of the user with a new entry day, deposit and operator, waiting for audit again. */
    synchronized String updateInBill(Req r) {
        JsonObject b = bill(true, r.need("pk_inbill"));
        if (!r.need("UserId").equals(str(b, "creator")) || !"已驳回".equals(str(b, "billstate"))) {
            throw new ApiError(409, "当前单据不可修改");
        }
        b.addProperty("indate", r.need("indate"));
        b.addProperty("entrydeposit", Double.parseDouble(r.need("entrydeposit")));
        b.addProperty("handleprople", r.opt("handleprople"));
        b.addProperty("billstate", "未审核");
        return v1("提交成功");
    }

    private boolean hasExitBill(String pk_inbill) {
        for (JsonObject o : objects(bills(false))) {
            if (pk_inbill.equals(str(o, "pk_inbill"))) return true;
        }
        return false;
    }

    /** A page of the project's passed entry bills that have no exit bill yet, by the shop's name (EnterListInfo). */
    synchronized String passedInBills(Req r) {
        String name = str(record("projects", "PkProject", r.need("pk_project"), "项目"), "ProjectName");
        String keyword = r.opt("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : objects(bills(true))) {
            if (name.equals(str(b, "projectName")) && "已通过".equals(str(b, "billstate")) && !hasExitBill(str(b, "pk_inbill"))
                    && (keyword == null || str(b, "clientname").contains(keyword))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"pk_inbill", "clientname", "billstate"}) row.add(k, b.get(k));
                row.add("projectname", b.get("projectName"));
                row.add("billdate", b.get("indate"));
                found.add(row);
            }
        }
        JsonObject o = new JsonObject();
        o.add("datas", StubServer.GSON.toJsonTree(StubServer.slice(found, r.opt("pageNum"), r.opt("pageSize"))));
        return v1(o);
    }

    /** An exit bill of a passed entry bill: the exit day and the assets with their fines, summed; it waits for audit. */
    synchronized String addOutBill(Req r) {
        JsonObject in = bill(true, r.need("pk_inbill"));
        if (!"已通过".equals(str(in, "billstate")) || hasExitBill(str(in, "pk_inbill"))) throw new ApiError(409, "该进场单不可退场");
        JsonObject assets = com.google.gson.JsonParser.parseString(r.need("assetsList")).getAsJsonObject();
        double sum = 0;
        for (java.util.Map.Entry<String, JsonElement> kind : assets.entrySet()) {
            for (JsonElement asset : kind.getValue().getAsJsonArray()) sum += asset.getAsJsonObject().get("fakuanjine").getAsDouble();
        }
        JsonObject b = new JsonObject();
        b.addProperty("pk_outbill", "OUT" + (bills(false).size() + 1001));
        for (String k : new String[]{"pk_inbill", "clientname", "clientcode", "projectName", "indate", "area", "contractpeople",
                "entrydeposit", "handleprople", "auditor"}) b.add(k, in.get(k));
        b.addProperty("outdate", r.need("outdate"));
        b.addProperty("sumfakuanjine", sum);
        b.addProperty("billstate", "未审核");
        b.addProperty("creator", r.need("UserId"));
        b.add("assetsList", assets);
        b.add("billdoc", new JsonArray());
        b.add("execudes", new JsonArray());
        bills(false).add(b);
        return v1("提交成功");
    }
}
