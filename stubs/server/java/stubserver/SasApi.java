// Stand-in for the SAS service behind the SAS login (/userauth/login): node jobs, plans, tasks and budget (节点作业/计划/任务/预算).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.v1;
import static stubserver.StubServer.v2;
import static stubserver.WorkApi.now;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Records of the seed's "sasJobs", "sasJobTemplates", "sasPlans", "sasTasks", "sasBudgetSubjects" and
 * "sasBudgets"; every row carries "name" and "description" lines for the list screens.
 */
class SasApi {
    private final Store store;
    private final AccountApi accounts;

    SasApi(Store store, AccountApi accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    /** The signed-in SAS user (by the token of /userauth/login). */
    private JsonObject caller(Req r) {
        JsonObject user = accounts.caller(r);
        if (user == null) throw new ApiError(401, "请先登录");
        return user;
    }

    private String newId(String kind, String prefix) {
        return prefix + String.format("%03d", store.array(kind).size() + 1);
    }

    private JsonObject record(String kind, Req r) {
        JsonObject o = store.find(kind, "id", r.need("id"));
        if (o == null) throw new ApiError(404, "记录不存在");
        return o;
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** queryUserIfmAction: the SAS account (userCode, password) of a company user. */
    String userInfo(Req r) {
        JsonObject u = store.userById(r.need("userid"), r.need("accountcode"));
        if (u == null) throw new ApiError(4, "用户不存在");
        JsonObject info = new JsonObject();
        info.addProperty("userCode", str(u, "phone") != null ? str(u, "phone") : str(u, "userCode"));
        info.addProperty("password", str(u, "password"));
        return v1(info);
    }

    // ---- 节点作业 ----

    /** The node jobs, of one job type and/or whose name holds the search; plus the job types of the templates. */
    String jobs(Req r) {
        caller(r);
        String type = r.opt("jobType");
        String name = r.opt("name");
        JsonObject out = new JsonObject();
        JsonArray types = new JsonArray();
        for (JsonObject t : store.filter("sasJobTemplates", t -> true)) {
            JsonObject row = new JsonObject();
            row.addProperty("name", str(t, "jobType"));
            if (!types.contains(row)) types.add(row);
        }
        out.add("types", types);
        out.add("records", array(store.filter("sasJobs", j -> (type == null || type.equals(str(j, "jobType")))
                && (name == null || str(j, "name").contains(name)))));
        return v2("查询成功", out);
    }

    /** All the records of a kind (templates, budget projects, commercial activities, task labels). */
    String list(String kind, Req r) {
        caller(r);
        return v2("查询成功", array(store.filter(kind, t -> true)));
    }

    /** The staff of the caller's company, who can be given jobs and tasks. */
    String executors(Req r) {
        JsonObject me = caller(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.filter("users", u -> Store.bool(u, "company")
                && str(u, "tenantCode").equals(str(me, "tenantCode")))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(u, "userId"));
            row.addProperty("name", str(u, "name"));
            out.add(row);
        }
        return v2("查询成功", out);
    }

    /** One job per executor from a template, for a week. */
    String createJobs(Req r) {
        JsonObject me = caller(r);
        JsonObject template = store.find("sasJobTemplates", "id", r.need("templateId"));
        if (template == null) throw new ApiError(404, "作业模板不存在");
        String week = r.need("week");
        JsonArray tasks = new com.google.gson.JsonParser().parse(r.need("tasks")).getAsJsonArray();
        if (tasks.size() == 0) throw new ApiError(406, "请添加作业任务");
        String[] executors = r.need("executorIds").split(",");
        for (String executor : executors) {
            JsonObject staff = store.userById(executor, null);
            if (staff == null) throw new ApiError(404, "执行人不存在");
            JsonObject job = new JsonObject();
            job.addProperty("id", newId("sasJobs", "J"));
            job.addProperty("templateId", str(template, "id"));
            job.addProperty("jobType", str(template, "jobType"));
            job.addProperty("name", str(template, "name"));
            job.addProperty("executorId", executor);
            job.addProperty("week", week);
            job.add("tasks", tasks);
            job.addProperty("creatorId", str(me, "userId"));
            job.addProperty("description", str(staff, "name") + " · " + week + " · 未开始");
            store.add("sasJobs", job);
        }
        return v2("创建成功", executors.length);
    }

    /** Whether the caller carries out a job ("staff"), gave it ("instructor") or neither (""). */
    private static String role(JsonObject me, JsonObject job) {
        String userId = str(me, "userId");
        return userId.equals(str(job, "executorId")) ? "staff" : userId.equals(str(job, "creatorId")) ? "instructor" : "";
    }

    /** A job with its tasks (each with its evaluations as its list line), their points summed, and the caller's role. */
    String jobDetail(Req r) {
        JsonObject me = caller(r);
        JsonObject job = record("sasJobs", r).deepCopy();
        job.addProperty("role", role(me, job));
        int total = 0;
        JsonArray tasks = job.has("tasks") ? job.getAsJsonArray("tasks") : new JsonArray();
        for (int i = 0; i < tasks.size(); i++) {
            JsonObject task = tasks.get(i).getAsJsonObject();
            total += task.get("point").getAsInt();
            task.addProperty("description", "分值 " + str(task, "point") + " · 自评 " + (task.has("staffPoint") ? str(task, "staffPoint") : "-")
                    + " · 导师 " + (task.has("instructorPoint") ? str(task, "instructorPoint") : "-"));
        }
        job.add("tasks", tasks);
        job.addProperty("point", "总分值 " + total);
        return v2("查询成功", job);
    }

    /** The executor's own or the instructor's evaluation of a task of a job, no more than the task's point. */
    String evaluateJob(Req r) {
        JsonObject me = caller(r);
        JsonObject job = record("sasJobs", r);
        String role = role(me, job);
        if (role.isEmpty()) throw new ApiError(403, "无权评价");
        JsonObject task = job.getAsJsonArray("tasks").get(Integer.parseInt(r.need("index"))).getAsJsonObject();
        int point = Integer.parseInt(r.need("point"));
        if (point < 0 || point > task.get("point").getAsInt()) throw new ApiError(406, "评分不能超过 " + str(task, "point") + " 分");
        task.addProperty(role + "Point", String.valueOf(point));
        task.addProperty(role + "Evaluation", r.need("evaluation"));
        return v2("评价成功", task);
    }

    // ---- 计划 ----

    /** The plans of one department (all when none is sent), plus the departments to pick from. */
    String plans(Req r) {
        caller(r);
        String dept = r.opt("deptId");
        JsonObject out = new JsonObject();
        List<JsonObject> departments = new ArrayList<>();
        for (JsonObject org : store.filter("orgs", o -> !str(o, "pk_parent").isEmpty())) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(org, "pk_org"));
            row.addProperty("name", str(org, "name"));
            departments.add(row);
        }
        out.add("departments", array(departments));
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject p : store.filter("sasPlans", p -> dept == null || dept.equals(str(p, "deptId")))) {
            plans.add(planRow(p));
        }
        out.add("records", array(plans));
        return v2("查询成功", out);
    }

    /** A copy of a plan with its time span and its list line. */
    private static JsonObject planRow(JsonObject plan) {
        JsonObject row = plan.deepCopy();
        row.addProperty("time", str(plan, "startTime") + " 至 " + str(plan, "endTime"));
        row.addProperty("description", str(plan, "deptName") + " · " + row.get("time").getAsString());
        return row;
    }

    String addPlan(Req r) {
        JsonObject me = caller(r);
        String name = r.opt("planName");
        if (name == null) throw new ApiError(406, "请输入计划名称");
        JsonObject org = store.find("orgs", "pk_org", r.opt("deptId"));
        if (org == null) throw new ApiError(406, "请选择部门");
        JsonObject plan = new JsonObject();
        plan.addProperty("id", newId("sasPlans", "P"));
        plan.addProperty("name", name);
        plan.addProperty("target", r.opt("planTarget"));
        plan.addProperty("taskNum", r.opt("planNum"));
        plan.addProperty("deptId", str(org, "pk_org"));
        plan.addProperty("deptName", str(org, "name"));
        plan.addProperty("principal", str(me, "name"));
        plan.addProperty("startTime", r.opt("startTime"));
        plan.addProperty("endTime", r.opt("endTime"));
        plan.addProperty("loop", r.opt("loop"));
        plan.addProperty("state", "进行中");
        plan.addProperty("createTime", now());
        store.add("sasPlans", plan);
        return v2("保存成功", planRow(plan));
    }

    String plan(Req r) {
        caller(r);
        JsonObject plan = planRow(record("sasPlans", r));
        plan.add("tasks", array(store.filter("sasTasks", t -> str(plan, "id").equals(str(t, "planId")))));
        return v2("查询成功", plan);
    }

    // ---- 任务 ----

    /**
     * The caller's tasks (kind "mine": those it carries out), those waiting for its audit (kind "audit") or those it
     * audited that ended in the state sent (kind "audited").
     */
    String tasks(Req r) {
        JsonObject me = caller(r);
        String kind = r.opt("kind");
        String userId = str(me, "userId");
        String state = "audit".equals(kind) ? "待审核" : r.opt("state");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.filter("sasTasks", t -> "mine".equals(kind) ? userId.equals(str(t, "executorId"))
                : userId.equals(str(t, "auditorId")) && str(t, "state").equals(state))) {
            JsonObject row = t.deepCopy();
            row.addProperty("description", str(t, "endTime") + " · " + str(t, "state"));
            out.add(row);
        }
        return v2("查询成功", out);
    }

    String task(Req r) {
        caller(r);
        return v2("查询成功", record("sasTasks", r));
    }

    /** The executor reports a task done (finish content, actual cost): it waits for audit. */
    String finishTask(Req r) {
        caller(r);
        JsonObject task = record("sasTasks", r);
        String content = r.opt("content");
        if (content == null) throw new ApiError(406, "请输入完成情况");
        task.addProperty("finishContent", content);
        task.addProperty("actualCost", r.opt("cost"));
        task.addProperty("fileNode", r.opt("node"));
        task.addProperty("finishTime", now());
        task.addProperty("state", "待审核");
        return v2("提交成功", task);
    }

    /** The auditor passes (with a point and an evaluation) or rejects a task waiting for audit. */
    String auditTask(Req r) {
        caller(r);
        JsonObject task = record("sasTasks", r);
        if (!"待审核".equals(str(task, "state"))) throw new ApiError(406, "任务不在审核中");
        boolean pass = "1".equals(r.need("pass"));
        if (pass) {
            String point = r.opt("point");
            if (point == null) throw new ApiError(406, "请输入评分");
            task.addProperty("point", point);
            task.addProperty("evaluation", r.opt("evaluation"));
        }
        task.addProperty("state", pass ? "已完成" : "已驳回");
        return v2(pass ? "审核通过" : "已驳回", task);
    }

    // ---- 预算 ----

    /** Budget applications, waiting (state 待审核) or done; plus the subjects one can apply against. */
    String budgets(Req r) {
        caller(r);
        String state = r.opt("state");
        JsonObject out = new JsonObject();
        out.add("subjects", array(store.filter("sasBudgetSubjects", s -> true)));
        out.add("records", array(store.filter("sasBudgets", b -> state == null
                || ("待审核".equals(state) == "待审核".equals(str(b, "state"))))));
        return v2("查询成功", out);
    }

    String applyBudget(Req r) {
        JsonObject me = caller(r);
        JsonObject subject = store.find("sasBudgetSubjects", "id", r.need("subjectId"));
        if (subject == null) throw new ApiError(404, "预算科目不存在");
        String money = r.opt("money");
        if (money == null) throw new ApiError(406, "请输入申请金额");
        JsonObject apply = new JsonObject();
        apply.addProperty("id", newId("sasBudgets", "B"));
        apply.addProperty("subjectId", str(subject, "id"));
        apply.addProperty("name", str(subject, "name") + " 追加 " + money + " 元");
        apply.addProperty("money", money);
        apply.addProperty("applicant", str(me, "name"));
        apply.addProperty("state", "待审核");
        apply.addProperty("createTime", now());
        apply.addProperty("description", str(me, "name") + " · 待审核");
        store.add("sasBudgets", apply);
        return v2("申请成功", apply);
    }

    /** Passing an application adds its money to the subject's budget. */
    String auditBudget(Req r) {
        caller(r);
        JsonObject apply = record("sasBudgets", r);
        if (!"待审核".equals(str(apply, "state"))) throw new ApiError(406, "申请已审核");
        boolean pass = "1".equals(r.need("pass"));
        if (pass) {
            JsonObject subject = store.find("sasBudgetSubjects", "id", str(apply, "subjectId"));
            subject.addProperty("budget", subject.get("budget").getAsDouble() + Double.parseDouble(str(apply, "money")));
            subject.addProperty("description", "预算 " + subject.get("budget").getAsString() + " 元 · 已用 " + str(subject, "spent") + " 元");
        }
        apply.addProperty("state", pass ? "已通过" : "已驳回");
        apply.addProperty("description", str(apply, "applicant") + " · " + str(apply, "state"));
        return v2(pass ? "审核通过" : "已驳回", apply);
    }

    /** The budget account with its adjustments (money moved into it), newest first. */
    String budgetAdjustments(Req r) {
        caller(r);
        JsonObject subject = store.find("sasBudgetSubjects", "id", r.need("subjectId"));
        if (subject == null) throw new ApiError(404, "预算科目不存在");
        JsonObject out = subject.deepCopy();
        List<JsonObject> adjustments = store.filter("sasBudgetAdjustments", a -> str(subject, "id").equals(str(a, "subjectId")));
        java.util.Collections.reverse(adjustments);
        out.add("adjustments", array(adjustments));
        return v2("查询成功", out);
    }

    /** Moves money into an account from another, no more than the other has left (budget less spent). */
    String adjustBudget(Req r) {
        JsonObject me = caller(r);
        JsonObject to = store.find("sasBudgetSubjects", "id", r.need("subjectId"));
        JsonObject from = store.find("sasBudgetSubjects", "id", r.need("fromId"));
        if (to == null || from == null) throw new ApiError(404, "预算科目不存在");
        if (to == from) throw new ApiError(406, "调出科目不能是本科目");
        double money = Double.parseDouble(r.need("money"));
        if (money <= 0 || money > left(from)) throw new ApiError(406, "调出科目余额不足");
        setBudget(from, from.get("budget").getAsDouble() - money);
        setBudget(to, to.get("budget").getAsDouble() + money);
        JsonObject adjustment = new JsonObject();
        adjustment.addProperty("id", newId("sasBudgetAdjustments", "A"));
        adjustment.addProperty("subjectId", str(to, "id"));
        adjustment.addProperty("fromId", str(from, "id"));
        adjustment.addProperty("money", r.need("money"));
        adjustment.addProperty("name", "从 " + str(from, "name") + " 调入 " + r.need("money") + " 元");
        adjustment.addProperty("description", str(me, "name") + " · " + now());
        store.add("sasBudgetAdjustments", adjustment);
        return v2("调整成功", to);
    }

    private static double left(JsonObject subject) {
        return subject.get("budget").getAsDouble() - subject.get("spent").getAsDouble();
    }

    private static void setBudget(JsonObject subject, double budget) {
        subject.addProperty("budget", budget);
        subject.addProperty("description", "预算 " + subject.get("budget").getAsString() + " 元 · 已用 " + str(subject, "spent") + " 元");
    }

    // ---- 月度任务 ----

    private JsonObject reportOf(JsonObject user, String month) {
        for (JsonObject report : store.filter("sasMonthReports", m -> str(user, "userId").equals(str(m, "userId")) && month.equals(str(m, "month")))) {
            return report;
        }
        return null;
    }

    /** A report with its tasks, each with its list line. */
    private JsonObject withTasks(JsonObject report) {
        JsonObject out = report.deepCopy();
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject t : store.filter("sasTasks", t -> str(report, "id").equals(str(t, "reportId")))) {
            JsonObject row = t.deepCopy();
            row.addProperty("description", str(t, "principal") + " · " + str(t, "endTime") + " · " + str(t, "state"));
            tasks.add(row);
        }
        out.add("tasks", array(tasks));
        return out;
    }

    /** The caller's report of a month with its tasks (state 未创建 while it has none). */
    String monthReport(Req r) {
        JsonObject report = reportOf(caller(r), r.need("month"));
        if (report != null) return v2("查询成功", withTasks(report));
        JsonObject none = new JsonObject();
        none.addProperty("state", "未创建");
        none.add("tasks", new JsonArray());
        return v2("查询成功", none);
    }

    /** A task added to the caller's report of the month (made on the first task), while the report is open. */
    String addMonthTask(Req r) {
        JsonObject me = caller(r);
        String month = r.need("month");
        JsonObject dept = store.find("orgs", "pk_org", r.need("deptId"));
        JsonObject principal = store.userById(r.need("principalId"), null);
        if (dept == null || principal == null) throw new ApiError(404, "部门或负责人不存在");
        String subjectId = r.opt("subjectId");
        if (subjectId != null) {
            JsonObject subject = store.find("sasBudgetSubjects", "id", subjectId);
            if (subject == null) throw new ApiError(404, "预算科目不存在");
            if (Double.parseDouble(r.need("money")) > left(subject)) throw new ApiError(406, "预算不足, 请先调整预算");
        }
        JsonObject report = reportOf(me, month);
        if (report == null) {
            report = new JsonObject();
            report.addProperty("id", newId("sasMonthReports", "M"));
            report.addProperty("userId", str(me, "userId"));
            report.addProperty("userName", str(me, "name"));
            report.addProperty("month", month);
            report.addProperty("state", "草稿");
            store.add("sasMonthReports", report);
        } else if (!"草稿".equals(str(report, "state")) && !"已驳回".equals(str(report, "state"))) {
            throw new ApiError(406, "月度任务已提交");
        }
        JsonObject task = new JsonObject();
        task.addProperty("id", newId("sasTasks", "K"));
        task.addProperty("reportId", str(report, "id"));
        task.addProperty("name", r.need("name"));
        task.addProperty("describe", r.opt("memo"));
        task.addProperty("deptName", str(dept, "name"));
        task.addProperty("principal", str(principal, "name"));
        task.addProperty("executorId", str(principal, "userId"));
        task.addProperty("auditorId", str(me, "userId"));
        for (String key : new String[]{"startTime", "endTime", "learn", "urgency", "labels", "subjectId", "budgetMonth", "money"}) {
            task.addProperty(key, r.opt(key));
        }
        JsonObject commercial = store.find("sasCommercialActivities", "id", r.opt("commercialId"));
        task.addProperty("commercialName", commercial == null ? null : str(commercial, "name"));
        task.addProperty("state", "未下达");
        store.add("sasTasks", task);
        return v2("保存成功", task);
    }

    String commitMonthReport(Req r) {
        JsonObject report = reportOf(caller(r), r.need("month"));
        if (report == null) throw new ApiError(406, "请先新建月度任务");
        report.addProperty("state", "待审核");
        return v2("提交成功", report);
    }

    /** The month reports of others waiting for audit, with their tasks. */
    String monthAudits(Req r) {
        JsonObject me = caller(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.filter("sasMonthReports", m -> "待审核".equals(str(m, "state")) && !str(me, "userId").equals(str(m, "userId")))) {
            out.add(withTasks(m));
        }
        return v2("查询成功", out);
    }

    /** A passed report's tasks are given out (进行中); a rejected report opens again for its author. */
    String auditMonthReport(Req r) {
        caller(r);
        JsonObject report = record("sasMonthReports", r);
        if (!"待审核".equals(str(report, "state"))) throw new ApiError(406, "月度任务不在审核中");
        boolean pass = "1".equals(r.need("pass"));
        report.addProperty("state", pass ? "已通过" : "已驳回");
        if (pass) {
            store.filter("sasTasks", t -> str(report, "id").equals(str(t, "reportId"))).forEach(t -> t.addProperty("state", "进行中"));
        }
        return v2(pass ? "审核通过" : "已驳回", report);
    }
}
