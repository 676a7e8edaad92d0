/*
 * Walks performance sheets through their states in 绩效管理. Self-evaluation moves a sheet to 待评分, the
 * reviewer's scoring moves it to 待确认, confirmation to 待签字 and signing to 已完成. Each test resets the
 * server, opens the module from 更多 and acts on a different seeded sheet. It then reads the sheet
 * back from the store with sheet(id) and score(sheet, item, who), where who is selfScore or
 * leadScore. Submitting is refused until the deductions are fetched and an evaluation is typed,
 * and the first test checks both refusals in that order.
 */
package com.taldarex.wuye.V2.performance;

import com.google.gson.JsonObject;
import com.taldarex.wuye.V2.performance.activity.PerfomanceConfirmActivity;
import com.taldarex.wuye.V2.performance.activity.PerfomanceSignActivity;
import com.taldarex.wuye.V2.performance.activity.PerformanceEvaluationActivity;
import com.taldarex.wuye.V2.performance.activity.PerformanceManagementActivity;
import com.taldarex.wuye.V2.performance.activity.PerformanceReviewDetailActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 绩效管理 through 更多: a sheet is self-evaluated, scored by the reviewer, confirmed and signed. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTest {

    @Before
    public void start() throws Exception {
        Device.freshServer();
    }

    /**
     * Finds the record in performanceSheets whose id matches; tests call it after each action so
     * they read the server's latest write.
     */
    private static JsonObject sheet(String id) throws Exception {
        return Device.server().store.find("performanceSheets", "id", id);
    }

    /**
     * Returns the item's score as a string, so values compare in their stored form, such as 35.0.
     */
    private static String score(JsonObject sheet, int item, String who) {
        return sheet.getAsJsonArray("items").get(item).getAsJsonObject().get(who).getAsString();
    }

    @Test
    public void theOwnSheetIsScoredFromTheMonthsDeductionsAndEvaluated() throws Exception {
        Device device = MoreModules.open("绩效管理");
        assertTrue(device.current() instanceof PerformanceManagementActivity);
        device.run("tap 待自评");
        device.run("tap 张伟 2026年12月绩效考核");
        assertTrue(device.current() instanceof PerformanceEvaluationActivity);
        device.run("tap 提交");
        assertEquals("请先获取扣分", ShadowToast.getTextOfLatestToast());
        device.run("tap btn_get_deduction");
        // After fetching, the total shows 95.0 and the first item a self score of 35.0, with the
        // leader score still empty.
        MoreModules.assertShows(device, "95.0", "自评 35.0  领导评 ");
        device.run("tap 提交");
        assertEquals("请填写评价", ShadowToast.getTextOfLatestToast());
        device.run("type self_evaluate_tv 本月工单有一单超时");
        device.run("tap 提交");
        device.settle(800);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject sheet = sheet("PF001");
        assertEquals("待评分", sheet.get("state").getAsString());
        assertEquals("35.0", score(sheet, 0, "selfScore"));
        // Only the first two items' self scores are checked; the self grade is compared as stored.
        assertEquals("30.0", score(sheet, 1, "selfScore"));
        assertEquals("95.0", sheet.get("selfGrade").getAsString());
        assertEquals("本月工单有一单超时", sheet.get("selfEvaluate").getAsString());
        assertTrue(device.current() instanceof PerformanceManagementActivity);
        device.run("tap 全部");
        MoreModules.assertShows(device, "待评分  自评 95.0  领导评 ");
    }

    @Test
    public void theReviewerScoresAWaitingSheetOfTheMonth() throws Exception {
        Device device = MoreModules.open("绩效管理");
        device.run("tap 绩效审核");
        // One sheet is waiting and none is scored yet, which matches the single sheet scored
        // below.
        MoreModules.assertShows(device, "待评分 1 人，已评分 0 人");
        device.run("tap 2026年12月绩效考核");
        assertTrue(device.current() instanceof PerformanceReviewDetailActivity);
        MoreModules.assertShows(device, "张伟", "维修主管");
        device.run("tap 王芳 2026年12月绩效考核");
        assertTrue(device.current() instanceof PerformanceEvaluationActivity);
        MoreModules.assertShows(device, "接待及时率（满分50）", "98.0", "接待及时，业户满意");
        device.run("tap btn_get_deduction");
        device.run("type lead_evaluate_tv 有一次投诉");
        device.run("tap 提交");
        device.settle(800);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject sheet = sheet("PF003");
        assertEquals("待确认", sheet.get("state").getAsString());
        // Fetching the deductions fills the lead scores, while the self grade stays as the
        // employee entered it.
        assertEquals("50.0", score(sheet, 0, "leadScore"));
        assertEquals("46.0", score(sheet, 1, "leadScore"));
        assertEquals("96.0", sheet.get("leadGrade").getAsString());
        assertEquals("98.0", sheet.get("selfGrade").getAsString());
        device.run("tap 已评分");
        device.run("tap 王芳 2026年12月绩效考核");
        assertTrue(device.current() instanceof PerfomanceSignActivity);
        // A scored sheet opens on the sign screen, but the reviewer gets no 签字 control there.
        assertFalse(device.describe().contains("[签字]"));
    }

    @Test
    public void theReviewersScoresAreConfirmedThenTheSheetIsSigned() throws Exception {
        Device device = MoreModules.open("绩效管理");
        device.run("tap 张伟 2026年11月绩效考核");
        assertTrue(device.current() instanceof PerfomanceConfirmActivity);
        // This sheet already carries both scores, so it opens on confirmation rather than
        // evaluation.
        MoreModules.assertShows(device, "自评 40  领导评 36");
        device.run("tap btn_confirm");
        device.settle(800);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals("待签字", sheet("PF002").get("state").getAsString());
        device.run("tap 张伟 2026年11月绩效考核");
        assertTrue(device.current() instanceof PerfomanceSignActivity);
        MoreModules.assertShows(device, "91.0", "有一单超时，继续保持");
        device.run("tap btn_sign");
        device.settle(800);
        assertEquals("签字成功", ShadowToast.getTextOfLatestToast());
        JsonObject sheet = sheet("PF002");
        assertEquals("已完成", sheet.get("state").getAsString());
        // Signing stamps signTime on the sheet; only its presence is checked.
        assertTrue(sheet.has("signTime"));
        // After signing, the app returns to the management list.
        assertTrue(device.current() instanceof PerformanceManagementActivity);
    }
}
