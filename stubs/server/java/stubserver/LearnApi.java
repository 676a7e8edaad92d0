// Stand-in for the app's staff service: the learning platform (/learn), pushed reports (/lpi), staff files (/sas, /staffmng/staff) and location uploads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import static stubserver.Store.str;
import static stubserver.StubServer.paging;
import static stubserver.StubServer.slice;
import static stubserver.StubServer.v2;
import static stubserver.WorkApi.now;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * Endpoints behind the login token (code/message/data). The learner is the logged-in account, keyed by its phone
 * (or userId); the seed's "learn" object holds courses, questions, answers, replies, messages, points...
 */
class LearnApi {
    private final Store store;
    private final AccountApi accounts;
    private final MainApi main;

    LearnApi(Store store, AccountApi accounts, MainApi main) {
        this.store = store;
        this.accounts = accounts;
        this.main = main;
    }

    /** The learner key of the logged-in account. */
    private String learner(Req r) {
        JsonObject a = accounts.caller(r);
        if (a == null) throw new ApiError(401, "请先登录");
        return str(a, "phone") != null ? str(a, "phone") : str(a, "userId");
    }

    /** One list of the seed's "learn" object (created empty when absent). */
    private JsonArray learnArray(String kind) {
        synchronized (store) {
            if (!store.object("learn").has(kind)) store.object("learn").add(kind, new JsonArray());
            return store.object("learn").getAsJsonArray(kind);
        }
    }

    private List<JsonObject> learn(String kind, java.util.function.Predicate<JsonObject> p) {
        synchronized (store) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : learnArray(kind)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
            return out;
        }
    }

    private void addLearn(String kind, JsonObject o) {
        synchronized (store) {
            learnArray(kind).add(o);
        }
    }

    private static void newest(List<JsonObject> l, String key) {
        l.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, key))).reversed());
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    /** A page of copies, each given a "description" line made from the item. */
    private static String page(Req r, List<JsonObject> l, Function<JsonObject, String> desc) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) {
            JsonObject c = o.deepCopy();
            if (desc != null) c.addProperty("description", desc.apply(o));
            out.add(c);
        }
        return v2("成功", paging(r, out));
    }

    // ---- points, sign-in ----

    private int points(String who, String kind) {
        return learn("points", p -> who.equals(str(p, "learner")) && kind.equals(str(p, "kind"))).stream().mapToInt(p -> num(p, "value")).sum();
    }

    private boolean signedToday(String who) {
        String today = LocalDate.now().toString();
        return !learn("signIns", s -> who.equals(str(s, "learner")) && today.equals(str(s, "date"))).isEmpty();
    }

    String integralAndExp(Req r) {
        String who = learner(r);
        int exp = points(who, "exp");
        JsonObject o = new JsonObject();
        o.addProperty("expValuer", exp);
        o.addProperty("creditValue", points(who, "credit"));
        o.addProperty("signInState", signedToday(who));
        o.addProperty("expRank", exp < 100 ? "学徒" : exp < 500 ? "技工" : "专家");
        return v2("成功", o);
    }

    String signIn(Req r) {
        String who = learner(r);
        synchronized (store) {
            if (signedToday(who)) throw new ApiError(406, "今天已经签到过了");
            JsonObject s = new JsonObject();
            s.addProperty("learner", who);
            s.addProperty("date", LocalDate.now().toString());
            s.addProperty("createTime", now());
            addLearn("signIns", s);
            addPoints(who, "credit", "每日签到", 5);
            addPoints(who, "exp", "每日签到", 2);
        }
        return v2("签到成功", null);
    }

    private void addPoints(String who, String kind, String title, int value) {
        JsonObject p = new JsonObject();
        p.addProperty("learner", who);
        p.addProperty("kind", kind);
        p.addProperty("title", title);
        p.addProperty("value", value);
        p.addProperty("createTime", now());
        addLearn("points", p);
    }

    String expRecord(Req r) {
        String who = learner(r);
        List<JsonObject> l = learn("points", p -> who.equals(str(p, "learner")) && "exp".equals(str(p, "kind")));
        newest(l, "createTime");
        return page(r, l, p -> "+" + num(p, "value") + " 经验  " + str(p, "createTime"));
    }

    String signInRecord(Req r) {
        String who = learner(r);
        List<JsonObject> l = learn("signIns", s -> who.equals(str(s, "learner")));
        newest(l, "date");
        return page(r, l, s -> "签到 " + str(s, "createTime"));
    }

    /** Credit tasks with the learner's progress: a task is done when a points record of its title exists today. */
    String creditTask(Req r) {
        String who = learner(r);
        String today = LocalDate.now().toString();
        return page(r, learn("creditTasks", t -> true), t -> "+" + num(t, "credit") + " 积分  "
                + (learn("points", p -> who.equals(str(p, "learner")) && str(t, "title").equals(str(p, "title"))
                && String.valueOf(str(p, "createTime")).startsWith(today)).isEmpty() ? "未完成" : "已完成"));
    }

    // ---- lists ----

    /** sort=hot: most viewed first; otherwise newest first. */
    private List<JsonObject> sorted(Req r, List<JsonObject> l, String hotKey) {
        if ("hot".equals(r.opt("sort"))) l.sort(Comparator.comparingInt((JsonObject o) -> num(o, hotKey)).reversed());
        else newest(l, "createTime");
        return l;
    }

    String consults(Req r) {
        learner(r);
        return page(r, sorted(r, learn("consults", o -> true), "views"), o -> str(o, "createTime") + "  " + num(o, "views") + "次阅读");
    }

    String courses(Req r) {
        learner(r);
        return page(r, sorted(r, learn("courses", o -> true), "learners"), o -> str(o, "lecturer") + "  " + num(o, "learners") + "人在学");
    }

    String recommendedCourses(Req r) {
        learner(r);
        List<JsonObject> l = learn("courses", o -> Store.bool(o, "recommend"));
        l.sort(Comparator.comparingInt((JsonObject o) -> num(o, "learners")).reversed());
        return page(r, l, o -> str(o, "lecturer") + "  " + num(o, "learners") + "人在学");
    }

    String lecturers(Req r) {
        learner(r);
        return page(r, learn("lecturers", o -> true), o -> str(o, "title") + "  " + learn("courses", c -> str(o, "name").equals(str(c, "lecturer"))).size() + "门课程");
    }

    String evaluations(Req r) {
        String who = learner(r);
        String state = r.opt("state");
        return page(r, learn("evaluations", o -> who.equals(str(o, "learner")) && (state == null || state.equals(str(o, "state")))),
                o -> "1".equals(str(o, "state")) ? "得分 " + str(o, "score") : "截止 " + str(o, "deadline"));
    }

    private int answerCount(JsonObject q) {
        return learn("answers", a -> str(q, "issueId").equals(str(a, "issueId"))).size();
    }

    String questions(Req r) {
        learner(r);
        List<JsonObject> l = learn("questions", o -> true);
        if ("hot".equals(r.opt("sort"))) l.sort(Comparator.comparingInt(this::answerCount).reversed());
        else newest(l, "createTime");
        return page(r, l, q -> answerCount(q) + "个回答  " + str(q, "createTime"));
    }

    String exams(Req r) {
        String who = learner(r);
        List<JsonObject> l = learn("exams", o -> who.equals(str(o, "learner")));
        newest(l, "examTime");
        return page(r, l, o -> str(o, "examTime") + (o.has("score") ? "  得分 " + str(o, "score") : "  未考"));
    }

    String messages(Req r) {
        String who = learner(r);
        List<JsonObject> l = learn("messages", o -> who.equals(str(o, "learner")));
        newest(l, "msgDt");
        return v2("成功", paging(r, l));
    }

    // ---- mine ----

    String mineCourses(Req r) {
        String who = learner(r);
        String state = r.opt("state");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : learn("myCourses", o -> who.equals(str(o, "learner")) && (state == null || state.equals(str(o, "state"))))) {
            for (JsonObject c : learn("courses", c -> str(c, "id").equals(str(m, "courseId")))) {
                JsonObject o = c.deepCopy();
                o.addProperty("progress", num(m, "progress"));
                out.add(o);
            }
        }
        return page(r, out, o -> "已学 " + num(o, "progress") + "%");
    }

    String mineCollections(Req r) {
        String who = learner(r);
        String type = r.opt("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : learn("collections", o -> who.equals(str(o, "learner")) && (type == null || type.equals(str(o, "type"))))) {
            boolean course = "course".equals(str(m, "type"));
            out.addAll(learn(course ? "courses" : "questions", c -> str(m, "refId").equals(str(c, course ? "id" : "issueId"))));
        }
        return page(r, out, o -> "收藏于 " + str(o, "createTime"));
    }

    String mineQuestions(Req r) {
        String who = learner(r);
        List<JsonObject> l = learn("questions", o -> who.equals(str(o, "learner")));
        newest(l, "createTime");
        return page(r, l, q -> answerCount(q) + "个回答  " + str(q, "createTime"));
    }

    String mineAnswers(Req r) {
        String who = learner(r);
        List<JsonObject> l = learn("answers", o -> who.equals(str(o, "learner")));
        newest(l, "createTime");
        return page(r, l, a -> num(a, "likes") + "赞  " + str(a, "createTime"));
    }

    String mineAttentions(Req r) {
        String who = learner(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : learn("attentions", o -> who.equals(str(o, "learner")))) {
            out.addAll(learn("lecturers", l -> str(m, "lecturerId").equals(str(l, "id"))));
        }
        return page(r, out, o -> str(o, "title"));
    }

    // ---- question answers and replies ----

    String answers(Req r) {
        learner(r);
        String issueId = r.need("issueId");
        List<JsonObject> l = learn("answers", a -> issueId.equals(str(a, "issueId")));
        l.sort(Comparator.comparingInt((JsonObject a) -> num(a, "likes")).reversed());
        return page(r, l, a -> str(a, "author") + "  " + num(a, "likes") + "赞  "
                + learn("replies", x -> str(a, "replyId").equals(str(x, "replyId"))).size() + "条回复");
    }

    String replies(Req r) {
        learner(r);
        String replyId = r.need("replyId");
        List<JsonObject> l = learn("replies", x -> replyId.equals(str(x, "replyId")));
        l.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "createTime"))));
        return page(r, l, x -> str(x, "author") + "  " + str(x, "createTime"));
    }

    private JsonObject answer(String replyId) {
        List<JsonObject> l = learn("answers", a -> replyId.equals(str(a, "replyId")));
        if (l.isEmpty()) throw new ApiError(406, "回答不存在");
        return l.get(0);
    }

    /** Adds a reply under an answer and tells the answer's author. */
    String addReply(Req r) {
        String who = learner(r);
        JsonObject a = answer(r.need("replyId"));
        String content = r.need("content");
        String name = nameOf(r);
        JsonObject x = new JsonObject();
        x.addProperty("replyId", str(a, "replyId"));
        x.addProperty("issueId", str(a, "issueId"));
        x.addProperty("content", content);
        x.addProperty("author", name);
        x.addProperty("learner", who);
        x.addProperty("createTime", now());
        addLearn("replies", x);
        tell(who, str(a, "learner"), name + " 回复了你的回答", content, str(a, "issueId"), str(a, "replyId"));
        return v2("回复成功", null);
    }

    /** The name the logged-in account shows under what it writes. */
    private String nameOf(Req r) {
        JsonObject account = accounts.caller(r);
        return str(account, "nickname") != null ? str(account, "nickname") : str(account, "name");
    }

    /** A message to the learner "to" about a new answer (replyId null: parentId "0") or reply; none to the writer. */
    private void tell(String who, String to, String title, String content, String issueId, String replyId) {
        if (who.equals(to)) return;
        JsonObject m = new JsonObject();
        m.addProperty("learner", to);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("msgDt", now());
        m.addProperty("issueId", issueId);
        if (replyId != null) m.addProperty("replyId", replyId);
        m.addProperty("parentId", replyId == null ? "0" : replyId);
        addLearn("messages", m);
    }

    /** One like per learner and answer. */
    String likeReply(Req r) {
        String who = learner(r);
        JsonObject a = answer(r.need("replyId"));
        synchronized (store) {
            if (WorkApi.listed(a, "likedBy", who)) throw new ApiError(406, "您已经点过赞了");
            if (!a.has("likedBy")) a.add("likedBy", new JsonArray());
            a.getAsJsonArray("likedBy").add(who);
            a.addProperty("likes", num(a, "likes") + 1);
        }
        return v2("点赞成功", null);
    }

    // ---- course and consultation details, course comments, answering a question ----

    /** A record of one learning list by its key; an unknown one is the error the detail screens show. */
    private JsonObject record(String kind, String key, String id, String missing) {
        List<JsonObject> l = learn(kind, o -> id.equals(str(o, key)));
        if (l.isEmpty()) throw new ApiError(406, missing);
        return l.get(0);
    }

    /** The image-text of a course or consultation (the seed's "contents", by refId). */
    private String content(String refId) {
        List<JsonObject> l = learn("contents", o -> refId.equals(str(o, "refId")));
        return l.isEmpty() ? "" : str(l.get(0), "content");
    }

    /** 课程详情: the course with its image-text, likes, and whether the learner has liked and collected it. */
    String courseDetail(Req r) {
        String who = learner(r);
        JsonObject c = record("courses", "id", r.need("courseId"), "课程不存在").deepCopy();
        c.addProperty("content", content(str(c, "id")));
        c.addProperty("likes", num(c, "likes"));
        c.addProperty("liked", WorkApi.listed(c, "likedBy", who));
        c.addProperty("collected", !learn("collections", o -> who.equals(str(o, "learner"))
                && "course".equals(str(o, "type")) && str(c, "id").equals(str(o, "refId"))).isEmpty());
        c.remove("likedBy");
        return v2("成功", c);
    }

    String courseComments(Req r) {
        learner(r);
        String courseId = r.need("courseId");
        List<JsonObject> l = learn("courseComments", o -> courseId.equals(str(o, "courseId")));
        newest(l, "createTime");
        return page(r, l, o -> str(o, "author") + "  " + str(o, "createTime"));
    }

    String addCourseComment(Req r) {
        String who = learner(r);
        JsonObject c = record("courses", "id", r.need("courseId"), "课程不存在");
        String content = r.need("content");
        if (content.trim().isEmpty()) throw new ApiError(406, "评论内容不能为空");
        JsonObject o = new JsonObject();
        o.addProperty("courseId", str(c, "id"));
        o.addProperty("learner", who);
        o.addProperty("author", nameOf(r));
        o.addProperty("content", content);
        o.addProperty("createTime", now());
        addLearn("courseComments", o);
        return v2("评论成功", null);
    }

    /** 收藏 / 取消收藏: toggles the learner's collection of the course; data says whether it is now collected. */
    String collectCourse(Req r) {
        String who = learner(r);
        JsonObject c = record("courses", "id", r.need("courseId"), "课程不存在");
        synchronized (store) {
            JsonArray all = learnArray("collections");
            for (int i = 0; i < all.size(); i++) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (who.equals(str(o, "learner")) && "course".equals(str(o, "type")) && str(c, "id").equals(str(o, "refId"))) {
                    all.remove(i);
                    return v2("已取消收藏", false);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("learner", who);
            o.addProperty("type", "course");
            o.addProperty("refId", str(c, "id"));
            o.addProperty("createTime", now());
            all.add(o);
        }
        return v2("收藏成功", true);
    }

    /** One like per learner and course. */
    String likeCourse(Req r) {
        String who = learner(r);
        JsonObject c = record("courses", "id", r.need("courseId"), "课程不存在");
        synchronized (store) {
            if (WorkApi.listed(c, "likedBy", who)) throw new ApiError(406, "您已经点过赞了");
            if (!c.has("likedBy")) c.add("likedBy", new JsonArray());
            c.getAsJsonArray("likedBy").add(who);
            c.addProperty("likes", num(c, "likes") + 1);
        }
        return v2("点赞成功", num(c, "likes"));
    }

    /** 资讯详情: the consultation with its image-text; each reading counts a view. */
    String consultDetail(Req r) {
        learner(r);
        JsonObject n = record("consults", "id", r.need("ifmId"), "资讯不存在");
        synchronized (store) {
            n.addProperty("views", num(n, "views") + 1);
        }
        JsonObject o = n.deepCopy();
        o.addProperty("content", content(str(n, "id")));
        return v2("成功", o);
    }

    /** 回答: a new answer to the question; its asker is told. */
    String addAnswer(Req r) {
        String who = learner(r);
        JsonObject q = record("questions", "issueId", r.need("issueId"), "问题不存在");
        String content = r.need("content");
        if (content.trim().isEmpty()) throw new ApiError(406, "回答内容不能为空");
        String name = nameOf(r);
        JsonObject a = new JsonObject();
        a.addProperty("replyId", "R" + System.nanoTime());
        a.addProperty("issueId", str(q, "issueId"));
        a.addProperty("learner", who);
        a.addProperty("author", name);
        a.addProperty("content", content);
        a.addProperty("likes", 0);
        a.addProperty("createTime", now());
        addLearn("answers", a);
        tell(who, str(q, "learner"), name + " 回答了你的问题", content, str(q, "issueId"), null);
        return v2("回答成功", null);
    }

    // ---- pushed reports, staff files ----

    /** 日报/周报/月报 (/lpi/push/list?cycle=day|week|month): a plain list, newest first; none for a personal user. */
    String pushes(Req r) {
        JsonObject account = accounts.caller(r);
        if (account == null) throw new ApiError(401, "请先登录");
        JsonObject staff = accounts.staffOf(account);
        String cycle = r.need("cycle");
        List<JsonObject> l = staff == null ? new ArrayList<>()
                : store.filter("pushes", p -> str(staff, "userId").equals(str(p, "userId")) && cycle.equals(str(p, "cycle")));
        newest(l, "pushTime");
        l.replaceAll(p -> { // a report's page is served here: its path made absolute
            JsonObject c = p.deepCopy();
            if (str(c, "pushUrl") != null && str(c, "pushUrl").startsWith("/")) c.addProperty("pushUrl", r.baseAddress() + str(c, "pushUrl"));
            return c;
        });
        return v2("成功", slice(l, r.opt("pageNum"), r.opt("pageSize")));
    }

    /** 员工档案 (/staffmng/staff/detail?userId=): a staff member of the caller's company. */
    String staffDetail(Req r) {
        JsonObject me = main.tokenStaff(r);
        JsonObject u = store.userById(r.need("userId"), str(me, "accountCode"));
        if (u == null) throw new ApiError(406, "员工不存在");
        JsonObject d = u.has("detail") ? u.getAsJsonObject("detail").deepCopy() : new JsonObject();
        d.addProperty("realName", str(u, "name"));
        d.addProperty("sex", str(u, "sex"));
        d.addProperty("phone", str(u, "phone") != null ? str(u, "phone") : str(u, "mobile"));
        d.addProperty("hiredate", str(u, "hireDate"));
        JsonObject org = new JsonObject();
        org.addProperty("name", str(store.find("orgs", "pk_org", str(u, "pk_org")), "name"));
        d.add("organization", org);
        return v2("成功", d);
    }

    /** 更换头像: keeps the picture and answers its address. */
    String uploadProfilePhoto(Req r) {
        JsonObject account = accounts.caller(r);
        if (account == null) throw new ApiError(401, "请先登录");
        byte[] bytes = r.fileBytes.get("file");
        if (bytes == null || bytes.length == 0) throw new ApiError(406, "请选择图片");
        String url = r.baseAddress() + "/files/" + store.putFile(bytes);
        synchronized (store) {
            account.addProperty("profilePhoto", url);
        }
        return v2("上传成功", url);
    }

    /** 定位记录 (/sas/jobs/record): the staff member's uploaded locations, newest first. */
    String jobsRecord(Req r) {
        JsonObject u = main.tokenStaff(r);
        List<JsonObject> l = store.filter("positions", p -> str(u, "userId").equals(str(p, "userId")));
        newest(l, "positioningDt");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : l) {
            JsonObject o = new JsonObject();
            o.addProperty("title", str(p, "architecture") != null && !str(p, "architecture").isEmpty() ? str(p, "architecture") : str(p, "location"));
            o.addProperty("description", str(p, "positioningDt") + "  " + str(p, "location"));
            out.add(o);
        }
        return v2("成功", paging(r, out));
    }

    /** 岗位经理 (/sas/jobs/manager): counselor, the mean of the evaluation scores, the latest comment. */
    String jobsManager(Req r) {
        JsonObject u = main.tokenStaff(r);
        JsonObject m = store.find("jobsManagers", "userId", str(u, "userId"));
        if (m == null) throw new ApiError(406, "暂无岗位经理");
        JsonArray scores = m.getAsJsonArray("scores");
        double sum = 0;
        for (JsonElement s : scores) sum += s.getAsDouble();
        JsonObject o = new JsonObject();
        o.addProperty("counselorName", str(m, "counselorName"));
        o.addProperty("average", scores.size() == 0 ? "" : String.format("%.1f", sum / scores.size()));
        o.addProperty("evaluation", str(m, "evaluation"));
        return v2("成功", o);
    }

    private static double total(JsonObject rec) {
        double t = 0;
        for (JsonElement e : rec.getAsJsonArray("items")) t += e.getAsJsonObject().get("value").getAsDouble();
        return t;
    }

    private static double item(JsonObject rec, String name) {
        for (JsonElement e : rec.getAsJsonArray("items")) {
            if (name.equals(str(e.getAsJsonObject(), "name"))) return e.getAsJsonObject().get("value").getAsDouble();
        }
        return -1;
    }

    /** Rank (1 = highest) of mine among the records, by the score, within records accepted by the scope. */
    private String rank(List<JsonObject> recs, JsonObject mine, Function<JsonObject, Double> score, java.util.function.Predicate<JsonObject> scope) {
        int rank = 1, n = 0;
        for (JsonObject o : recs) {
            if (!scope.test(o)) continue;
            n++;
            if (score.apply(o) > score.apply(mine)) rank++;
        }
        return rank + "/" + n;
    }

    private JsonObject ranking(List<JsonObject> recs, JsonObject mine, Function<JsonObject, Double> score) {
        JsonObject u = store.userById(str(mine, "userId"), null);
        JsonObject o = new JsonObject();
        o.addProperty("project", rank(recs, mine, score, x -> str(u, "pk_org").equals(str(store.userById(str(x, "userId"), null), "pk_org"))));
        o.addProperty("company", rank(recs, mine, score, x -> str(u, "accountCode").equals(str(store.userById(str(x, "userId"), null), "accountCode"))));
        o.addProperty("group", rank(recs, mine, score, x -> true));
        return o;
    }

    /** 薪资排名 (/sas/salary/ranking?month=yyyy-MM): the month's pay items, total, and ranks in unit/company/group. */
    String salaryRanking(Req r) {
        JsonObject u = main.tokenStaff(r);
        String month = r.need("month");
        List<JsonObject> recs = store.filter("salaries", s -> month.equals(str(s, "month")));
        JsonObject mine = recs.stream().filter(s -> str(u, "userId").equals(str(s, "userId"))).findFirst().orElse(null);
        if (mine == null) throw new ApiError(406, month + " 暂无薪资数据");
        JsonObject o = new JsonObject();
        o.addProperty("totalWages", String.format("%.2f", total(mine)));
        o.add("synthesize", ranking(recs, mine, LearnApi::total));
        if (item(mine, "绩效") >= 0) o.add("performance", ranking(recs, mine, s -> item(s, "绩效")));
        if (item(mine, "奖金") >= 0) o.add("bonus", ranking(recs, mine, s -> item(s, "奖金")));
        o.add("items", mine.getAsJsonArray("items"));
        return v2("成功", o);
    }

    /** 个人档案 (/sas/person/document): ability scores, their count, and ranks of the total in unit/company/tenant. */
    String personDocument(Req r) {
        JsonObject u = main.tokenStaff(r);
        List<JsonObject> recs = store.filter("abilities", a -> true);
        JsonObject mine = recs.stream().filter(a -> str(u, "userId").equals(str(a, "userId"))).findFirst().orElse(null);
        if (mine == null) throw new ApiError(406, "暂无档案数据");
        JsonObject rk = ranking(recs, mine, LearnApi::total);
        JsonObject o = new JsonObject();
        o.addProperty("count", String.format("%.0f", total(mine)));
        o.addProperty("projectRanking", str(rk, "project"));
        o.addProperty("companyRanking", str(rk, "company"));
        o.addProperty("tenantRanking", str(rk, "group"));
        JsonArray items = new JsonArray();
        for (JsonElement e : mine.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.addProperty("description", "得分 " + str(i, "value"));
            items.add(i);
        }
        o.add("items", items);
        return v2("成功", o);
    }

    /** 上传定位点 (position/location/upload, form): latitude, longitude, positioningDt, location, architecture. */
    String uploadLocation(Req r) {
        JsonObject u = main.tokenStaff(r);
        JsonObject p = new JsonObject();
        p.addProperty("userId", str(u, "userId"));
        p.addProperty("latitude", r.need("latitude"));
        p.addProperty("longitude", r.need("longitude"));
        p.addProperty("positioningDt", r.opt("positioningDt") != null ? r.opt("positioningDt") : now());
        p.addProperty("location", r.opt("location"));
        p.addProperty("architecture", r.opt("architecture"));
        store.add("positions", p);
        return v2("上传成功", null);
    }

    /** 上传异常点 (position/abnormal/upload, JSON): address, longitude, latitude, type 进入围栏|离开围栏. */
    String uploadAbnormal(Req r) {
        JsonObject u = main.tokenStaff(r);
        String type = r.need("type");
        if (!type.equals("进入围栏") && !type.equals("离开围栏")) throw new ApiError(406, "type 无效");
        JsonObject p = new JsonObject();
        p.addProperty("userId", str(u, "userId"));
        p.addProperty("address", r.opt("address"));
        p.addProperty("longitude", r.need("longitude"));
        p.addProperty("latitude", r.need("latitude"));
        p.addProperty("type", type);
        p.addProperty("time", now());
        store.add("abnormals", p);
        return v2("上传成功", null);
    }
}
