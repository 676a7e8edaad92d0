/*
 * Walks the SAS month task, audit, budget adjustment and job evaluation screens on a Device opened
 * through MoreModules, checking the toasts, the shown text and the server store after each submit.
 * Each test starts from a fresh server in @Before. tasks() opens 任务 and confirms that the task
 * manager is showing before a test goes on. Stored records are found with SasTest.records, which
 * matches a field by its string form. The budget checks rest on the 维修材料费 account, shown with
 * 20000 budgeted and 12500 used.
 */
package com.taldarex.wuye.sas;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;
import com.taldarex.wuye.sas.budget.BudgetAdjustmentActivity;
import com.taldarex.wuye.sas.jobs.InstructorEvaluationActivity;
import com.taldarex.wuye.sas.jobs.WeeksDetailActivity;
import com.taldarex.wuye.sas.task.ui.AuditFragment;
import com.taldarex.wuye.sas.task.ui.AuditManagerMonthTaskActivity;
import com.taldarex.wuye.sas.task.ui.CreateMonthReportActivity;
import com.taldarex.wuye.sas.task.ui.CreateMonthTaskActivity;
import com.taldarex.wuye.sas.task.ui.TaskManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The SAS screens the entries' buttons open: month tasks and their audit, budget adjustment, a node job's detail. */
@RunWith(RobolectricTestRunner.class)
public class SasScreensTest {

    @Before
    public void start() throws Exception {
        Device.freshServer();
    }

    private static Device tasks() throws Exception {
        Device device = MoreModules.open("任务");
        // The settle gives the task list time to load before its screen class is checked.
        device.settle(1500);
        assertTrue(device.describe(), device.current() instanceof TaskManagerActivity);
        return device;
    }

    @Test
    public void aMonthTaskIsAddedWithItsPickersAndTheMonthSentForAudit() throws Exception {
        Device device = tasks();
        device.run("tap iv_jobs_create");
        assertTrue(device.current() instanceof CreateMonthReportActivity);
        MoreModules.assertShows(device, "未创建");
        device.run("tap 提交审核");
        // Submitting while no month task exists is refused with this toast, so the test creates
        // one first.
        assertEquals("请先新建月度任务", ShadowToast.getTextOfLatestToast());
        device.run("tap btn_create_month_task");
        assertTrue(device.current() instanceof CreateMonthTaskActivity);
        device.run("type et_evaluation 更换2号楼消防栓");
        device.run("tap 保存");
        // Saving with a name but no department is refused; the pickers are then filled one after
        // another.
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());
        device.run("tap 选择部门");
        device.run("tap 客服部");
        device.run("tap 选择负责人");
        device.run("tap 王芳");
        device.run("tap 选择标签");
        device.run("tap 安全");
        device.run("tap 确定");
        device.run("tap tv_is_budget");
        device.run("tap 选择预算项目");
        device.run("tap 1号楼");
        device.run("tap 选择预算科目");
        device.run("tap 维修材料费");
        device.run("tap 选择经营活动");
        device.run("tap 消防设施改造");
        device.run("tap 输入预算费用");
        device.run("type et_budget_cost 9000");
        device.run("tap 确定");
        MoreModules.assertShows(device, "客服部", "王芳", "安全", "9000 元", "预算 20000 元 · 已用 12500 元");
        // more than the account has left is refused
        device.run("tap 保存");
        // 20000 budgeted less 12500 used leaves 7500, so 9000 is refused, while 3000, which fits,
        // is later accepted.
        assertEquals("预算不足, 请先调整预算", ShadowToast.getTextOfLatestToast());
        // Tapping the shown amount reopens the cost entry so that it can be lowered to 3000.
        device.run("tap 9000 元");
        device.run("type et_budget_cost 3000");
        device.run("tap 确定");
        device.run("tap 保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved task is found by its name and must carry the chosen account, activity and
        // executor ids; its reportId then leads to the month report.
        JsonObject task = SasTest.records("sasTasks", "name", "更换2号楼消防栓").get(0);
        assertEquals("S001", task.get("subjectId").getAsString());
        assertEquals("消防设施改造", task.get("commercialName").getAsString());
        assertEquals("U0003", task.get("executorId").getAsString());
        assertTrue(device.current() instanceof CreateMonthReportActivity);
        MoreModules.assertShows(device, "更换2号楼消防栓", "草稿");
        device.run("tap 提交审核");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Sending the month for audit turns that report's state to 待审核.
        assertEquals("待审核", SasTest.records("sasMonthReports", "id", task.get("reportId").getAsString()).get(0).get("state").getAsString());
        MoreModules.assertShows(device, "待审核");
    }

    @Test
    public void anotherOnesMonthIsPassedAndItsTasksGiven() throws Exception {
        Device device = tasks();
        device.run("tap 待审核");
        // The click goes through the AuditFragment's own view, so only that page's button is
        // pressed, even if another fragment holds a view with the same id.
        for (Fragment page : ((FragmentActivity) device.current()).getSupportFragmentManager().getFragments()) {
            if (page instanceof AuditFragment) {
                page.getView().findViewById(R.id.iv_jobs_create).performClick();
            }
        }
        device.settle(500);
        assertTrue(device.current() instanceof AuditManagerMonthTaskActivity);
        MoreModules.assertShows(device, "王芳", "3号楼外墙清洗");
        device.run("tap 提交");
        // Submitting without choosing a result is refused with this toast.
        assertEquals("请选择审核结果", ShadowToast.getTextOfLatestToast());
        device.run("tap 通过");
        device.run("tap 提交");
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        // Passing month M001 also starts its task K003, and the list then has no month left to
        // audit.
        assertEquals("已通过", SasTest.records("sasMonthReports", "id", "M001").get(0).get("state").getAsString());
        assertEquals("进行中", SasTest.records("sasTasks", "id", "K003").get(0).get("state").getAsString());
        MoreModules.assertShows(device, "没有待审核的月度任务");
    }

    @Test
    public void aTasksBudgetIsRaisedFromAnotherAccount() throws Exception {
        Device device = tasks();
        device.run("tap 更换1号楼消防栓");
        device.run("tap 预算调整");
        assertTrue(device.current() instanceof BudgetAdjustmentActivity);
        MoreModules.assertShows(device, "维修材料费", "预算 20000 元 · 已用 12500 元", "经营活动: 消防设施改造");
        device.run("tap 确定");
        // 确定 with no source account and no amount is refused.
        assertEquals("请选择调出科目并输入金额", ShadowToast.getTextOfLatestToast());
        device.run("tap 选择调出科目");
        device.run("tap 保洁耗材费");
        device.run("type et_budget_cost 2000");
        device.run("tap 确定");
        MoreModules.assertShows(device, "从 保洁耗材费 调入 2000 元");
        device.run("tap 确定");
        assertEquals("调整成功", ShadowToast.getTextOfLatestToast());
        // 2000 moves from S002 to S001: S001 goes from 20000 to 22000, and S002 ends at 6000, so
        // it held 8000 before.
        assertEquals(22000, SasTest.records("sasBudgetSubjects", "id", "S001").get(0).get("budget").getAsInt());
        assertEquals(6000, SasTest.records("sasBudgetSubjects", "id", "S002").get(0).get("budget").getAsInt());
        // After the adjustment the screen shows the budget as 22000.0, while the store holds the
        // integer 22000.
        MoreModules.assertShows(device, "预算 22000.0 元 · 已用 12500 元", "从 保洁耗材费 调入 2000 元");
    }

    @Test
    public void anAmountLeftUnenteredAfterAnAdjustmentIsNotSentAgain() throws Exception {
        Device device = tasks();
        device.run("tap 更换1号楼消防栓");
        device.run("tap 预算调整");
        device.run("tap 选择调出科目");
        device.run("tap 保洁耗材费");
        device.run("type et_budget_cost 2000");
        device.run("tap 确定");
        // The first 确定 confirms the amount, and the second sends the adjustment.
        device.run("tap 确定");
        assertEquals("调整成功", ShadowToast.getTextOfLatestToast());
        device.run("tap 选择调出科目");
        device.run("tap 保洁耗材费");
        device.run("back"); // the amount is not entered
        device.run("tap 确定");
        // With no amount entered after a finished adjustment, 确定 is refused and S001 stays at
        // 22000, so the earlier 2000 is not sent a second time.
        assertEquals("请选择调出科目并输入金额", ShadowToast.getTextOfLatestToast());
        assertEquals(22000, SasTest.records("sasBudgetSubjects", "id", "S001").get(0).get("budget").getAsInt());
    }

    @Test
    public void theOneWhoGaveAJobEvaluatesItsTaskWithinItsPoint() throws Exception {
        Device device = MoreModules.open("节点作业");
        device.settle(1500);
        device.run("tap 大堂保洁作业");
        assertTrue(device.current() instanceof WeeksDetailActivity);
        // The self and instructor scores show - until they are given.
        MoreModules.assertShows(device, "总分值 30", "分值 30 · 自评 - · 导师 -");
        device.run("tap 大堂地面清洁");
        assertTrue(device.current() instanceof InstructorEvaluationActivity);
        MoreModules.assertShows(device, "任务分值 30");
        device.run("type et_evaluation 地面洁净");
        device.run("type et_evaluation_point 40");
        device.run("tap 提交");
        // 40 is above the task's 30 points and is refused; 28 is then accepted and stored as the
        // string 28 on the job's first task.
        assertEquals("评分不能超过 30 分", ShadowToast.getTextOfLatestToast());
        device.run("type et_evaluation_point 28");
        device.run("tap 提交");
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject task = SasTest.records("sasJobs", "id", "J001").get(0).getAsJsonArray("tasks").get(0).getAsJsonObject();
        assertEquals("28", task.get("instructorPoint").getAsString());
        assertTrue(device.current() instanceof WeeksDetailActivity);
        MoreModules.assertShows(device, "分值 30 · 自评 - · 导师 28");
    }
}
