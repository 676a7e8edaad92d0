/*
 * Covers the SAS modules reached through 更多 (节点作业, 计划, 任务, 预算) on a Device from MoreModules.open,
 * with each test starting from a fresh server. Most tests follow the same pattern: submit too
 * early and check the refusal toast, fill the screen, submit, then read the server store through
 * records and check the screen again. The records helper is also used by SasScreensTest.
 */
package com.taldarex.wuye.sas;

import com.google.gson.JsonObject;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;
import com.taldarex.wuye.sas.budget.BudgetApplyActivity;
import com.taldarex.wuye.sas.budget.BudgetAuditActivity;
import com.taldarex.wuye.sas.jobs.CreateJobsTaskActivity;
import com.taldarex.wuye.sas.jobs.CreateJobsTaskMangerActivity;
import com.taldarex.wuye.sas.jobs.NodeJobsManagerActivity;
import com.taldarex.wuye.sas.plan.PlanDetailActivity;
import com.taldarex.wuye.sas.plan.PlanManagerActivity;
import com.taldarex.wuye.sas.task.ui.AuditRecordActivity;
import com.taldarex.wuye.sas.task.ui.AuditTaskInfoDetailActivity;
import com.taldarex.wuye.sas.task.ui.CommonTaskInfoDetailActivity;
import com.taldarex.wuye.sas.task.ui.TaskManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SAS through 更多 (节点作业, 计划, 任务, 预算), each screen filled after the SAS login. */
@RunWith(RobolectricTestRunner.class)
public class SasTest {

    @Before
    public void start() throws Exception {
        Device.freshServer();
    }

    static List<JsonObject> records(String kind, String key, String value) throws Exception {
        // Keeps the objects of one kind whose key is present and whose value, as a string, equals
        // value. A number stored as 5000 matches "5000", but a stored 5000.0 would not, and a key
        // that holds an object makes getAsString throw.
        return Device.server().store.filter(kind, o -> o.has(key) && value.equals(o.get(key).getAsString()));
    }

    @Test
    public void nodeJobsAreGivenToExecutorsFromATemplate() throws Exception {
        Device device = MoreModules.open("节点作业");
        // Waits for the job list to load before the screen class is checked.
        device.settle(1500);
        assertTrue(device.describe(), device.current() instanceof NodeJobsManagerActivity);
        MoreModules.assertShows(device, "大堂保洁作业", "王芳 · 第51周 · 进行中");
        device.run("tap 新建");
        assertTrue(device.current() instanceof CreateJobsTaskMangerActivity);
        device.run("tap 提交");
        // The refusals come in a fixed order as the form fills: first the template, then the
        // executor, then the tasks.
        assertEquals("请选择作业模板", ShadowToast.getTextOfLatestToast());
        device.run("tap 选择作业模板");
        device.run("tap 电梯月度保养作业");
        device.run("tap 选择作业周");
        // The week is the one Calendar gives on the day the test runs; in week 51, for example,
        // the cell tapped is 第51周. That same string is later expected on the saved job and on its
        // list row.
        String week = "第" + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR) + "周";
        device.run("tap " + week);
        device.run("tap 提交");
        assertEquals("请选择执行人", ShadowToast.getTextOfLatestToast());
        device.run("tap 选择执行人");
        device.run("tap 张伟");
        // Tapping tv_show_executor opens the picker again to add a second executor, and both names
        // then show joined by 、.
        device.run("tap tv_show_executor");
        device.run("tap 王芳");
        MoreModules.assertShows(device, "张伟、王芳", "工程作业");
        device.run("tap 提交");
        assertEquals("请添加作业任务", ShadowToast.getTextOfLatestToast());
        // the job's tasks are added one by one
        device.run("tap 添加作业任务");
        assertTrue(device.current() instanceof CreateJobsTaskActivity);
        device.run("type et_evaluation 检查电梯门机");
        device.run("tap 保存");
        // A task with content but no points is refused until a point value is entered.
        assertEquals("请输入作业内容和分值", ShadowToast.getTextOfLatestToast());
        device.run("tap 输入分值");
        device.run("type et_evaluation_point 20");
        device.run("tap 确定");
        device.run("tap 保存");
        assertTrue(device.current() instanceof CreateJobsTaskMangerActivity);
        MoreModules.assertShows(device, "检查电梯门机");
        device.run("tap 提交");
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> jobs = records("sasJobs", "templateId", "T001");
        // Two jobs from template T001 are expected, and the first must carry the 20-point task and
        // the chosen week.
        assertEquals(2, jobs.size());
        assertEquals("20", jobs.get(0).getAsJsonArray("tasks").get(0).getAsJsonObject().get("point").getAsString());
        assertEquals(week, jobs.get(0).get("week").getAsString());
        // back on the list, reloaded
        assertTrue(device.current() instanceof NodeJobsManagerActivity);
        MoreModules.assertShows(device, "电梯月度保养作业", "张伟 · " + week + " · 未开始");
    }

    @Test
    public void aPlanIsAddedForADepartmentAndReadInDetail() throws Exception {
        Device device = MoreModules.open("计划");
        device.settle(1500);
        assertTrue(device.describe(), device.current() instanceof PlanManagerActivity);
        MoreModules.assertShows(device, "年度消防设施整改计划", "张伟");
        device.run("tap 新增");
        device.run("type et_plan_name 电梯安全检查计划");
        device.run("tap 保存");
        // A plan with a name but no department is refused; once 客服部 is chosen, saving stores the
        // plan with deptId ORG03 and loop 一次.
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());
        device.run("type et_plan_target 全部电梯完成年检");
        device.run("tap 责任部门");
        device.run("tap 客服部");
        device.run("tap 确定");
        MoreModules.assertShows(device, "客服部");
        device.run("tap 保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject plan = records("sasPlans", "name", "电梯安全检查计划").get(0);
        assertEquals("ORG03", plan.get("deptId").getAsString());
        assertEquals("一次", plan.get("loop").getAsString());
        // the list shows the new plan; a plan opens its detail with its tasks
        assertTrue(device.current() instanceof PlanManagerActivity);
        // The row text is built from the stored start and end times, so the check does not depend
        // on the date the test runs.
        MoreModules.assertShows(device, "电梯安全检查计划",
                "客服部 · " + plan.get("startTime").getAsString() + " 至 " + plan.get("endTime").getAsString());
        device.run("tap 年度消防设施整改计划");
        assertTrue(device.current() instanceof PlanDetailActivity);
        // The seeded plan shows two tasks, and its 子任务 tab lists both by name.
        MoreModules.assertShows(device, "工程部", "已建任务数 2");
        device.run("tap 子任务");
        MoreModules.assertShows(device, "更换1号楼消防栓", "2号楼消防通道清理");
    }

    @Test
    public void aTaskIsReportedDoneAndAnotherAudited() throws Exception {
        Device device = MoreModules.open("任务");
        device.settle(1500);
        assertTrue(device.describe(), device.current() instanceof TaskManagerActivity);
        device.run("tap 更换1号楼消防栓");
        assertTrue(device.current() instanceof CommonTaskInfoDetailActivity);
        MoreModules.assertShows(device, "1号楼各层消防栓更换", "进行中");
        device.run("tap 提交");
        // Submitting with no completion text is refused with this toast.
        assertEquals("请输入完成情况", ShadowToast.getTextOfLatestToast());
        device.run("type et_evaluation 已全部更换");
        device.run("type et_result_cost 2800");
        device.run("tap 选择文件节点");
        device.run("tap 竣工验收");
        device.run("tap 提交");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // K001 moves to 待审核, with its cost and file node stored as strings.
        JsonObject done = records("sasTasks", "id", "K001").get(0);
        assertEquals("待审核", done.get("state").getAsString());
        assertEquals("2800", done.get("actualCost").getAsString());
        assertEquals("竣工验收", done.get("fileNode").getAsString());
        MoreModules.assertShows(device, "待审核", "已全部更换");
        // the task another did waits for this user's audit
        device.run("back");
        // The 待审核 tab lists K002, the task another user reported.
        device.run("tap 待审核");
        device.run("tap 2号楼消防通道清理");
        assertTrue(device.current() instanceof AuditTaskInfoDetailActivity);
        MoreModules.assertShows(device, "杂物已清理完毕", "450");
        device.run("type et_audit_point 90");
        device.run("type et_evaluation_content 清理及时");
        // Passing K002 with 90 points completes it, and the task then also appears under 审核记录.
        device.run("tap 审核通过");
        JsonObject audited = records("sasTasks", "id", "K002").get(0);
        assertEquals("已完成", audited.get("state").getAsString());
        assertEquals("90", audited.get("point").getAsString());
        MoreModules.assertShows(device, "已完成", "清理及时");
        // and stands in the audit records
        device.run("back");
        device.run("tap 审核记录");
        assertTrue(device.current() instanceof AuditRecordActivity);
        MoreModules.assertShows(device, "2号楼消防通道清理");
    }

    @Test
    public void aBudgetIsAppliedForThenPassed() throws Exception {
        Device device = MoreModules.open("预算");
        device.settle(1500);
        assertTrue(device.describe(), device.current() instanceof BudgetAuditActivity);
        MoreModules.assertShows(device, "保洁耗材费 追加 1000 元", "王芳 · 待审核");
        device.run("tap 预算申请");
        device.run("tap 维修材料费");
        assertTrue(device.current() instanceof BudgetApplyActivity);
        // Once the application passes, the applied amount is added to this account's 20000 budget.
        MoreModules.assertShows(device, "预算 20000 元 · 已用 12500 元");
        device.run("tap 提交");
        assertEquals("请输入申请金额", ShadowToast.getTextOfLatestToast());
        device.run("type et_money 5000");
        device.run("tap 提交");
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("待审核", records("sasBudgets", "money", "5000").get(0).get("state").getAsString());
        // the new application waits on the list; passing it raises the account's budget
        device.run("tap 维修材料费 追加 5000 元");
        device.run("tap 通过");
        assertEquals("已通过", records("sasBudgets", "money", "5000").get(0).get("state").getAsString());
        // 20000 plus the 5000 that passed gives 25000 on S001.
        assertEquals(25000, records("sasBudgetSubjects", "id", "S001").get(0).get("budget").getAsInt());
        device.run("tap 已审核");
        // The 已审核 tab then lists the application as passed.
        MoreModules.assertShows(device, "张伟 · 已通过");
    }
}
