/*
 * Exercises the EHS modules under 更多 (contingency plans, special work and accidents) through a
 * signed-in test Device. It checks both the screens and the server store's "ehs" object, whose
 * specialWorks and accidents arrays the record helper searches. Each test starts on the 更多 page
 * and either taps into a module with open, which also asserts the activity reached, or arrives
 * through push. Push delivers a JPush custom message and fires the first notification's content
 * intent. Validation is tested through the toast left when a required input is missing, before the
 * complete submission is made and the stored record compared.
 */
package com.taldarex.wuye.V2.ehs;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.taldarex.wuye.R;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** EHS from 更多 and its pushes: contingency plans (list, type filter, detail, its PDF), special work (list, finishing,
 * audit), accidents (a new one with its entries and people to notify, detail, finishing). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp") // a tall phone: 更多 shows every group
public class EhsTest {
    /**
     * One device per test, made in start after the server is reset and left on the 更多 page.
     */
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.signedIn();
        device.run("tap 更多");
    }

    /**
     * Taps a view by text or id, waits, and fails with the screen's description unless the current
     * activity is an instance of screen; the steps after each call assume that screen.
     */
    private void open(String module, Class<?> screen) throws Exception {
        device.run("tap " + module);
        device.settle(1000);
        assertTrue(device.describe(), screen.isInstance(device.current()));
    }

    /**
     * Linear search of one array in the store's "ehs" object for the first record whose key field
     * equals pk, for example record("specialWorks", "pk_specialwork", "SW001"). It returns null
     * when nothing matches, and a record lacking key throws from get(key).getAsString().
     */
    private JsonObject record(String array, String key, String pk) throws Exception {
        for (JsonElement e : Device.server().store.object("ehs").getAsJsonArray(array)) {
            if (pk.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** A push message of the type, about the record, opened from the notification. */
    private void push(String type, String pk) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CustomMessage message = new CustomMessage();
        message.title = "EHS";
        message.message = pk;
        // pushprivate is itself a JSON string inside the extra object, hence the escaped quotes:
        // for type "18" and pk "SW002" the extra reads
        // {"pushtype":"18","pushprivate":"{\"pk_bill\":\"SW002\"}"}.
        message.extra = "{\"pushtype\":\"" + type + "\",\"pushprivate\":\"{\\\"pk_bill\\\":\\\"" + pk + "\\\"}\"}";
        JPushInterface.deliverMessage(app, message);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first notification is opened, so push must be the first thing in a test to post
        // one; sending its content intent is what brings up the record's screen.
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        device.settle(1000);
    }

    private String text(int id) {
        // Fails with an exception if the id is missing on the current screen or is not a TextView.
        return ((TextView) device.current().findViewById(id)).getText().toString();
    }

    @Test
    public void aPlanFilteredByTypeShowsItsGroupAndOpensItsPdf() throws Exception {
        open("应急预案", ContingencyPlanActivity.class);
        assertEquals("阳光花园", text(R.id.taldarex_title));
        // Unfiltered, the list under 阳光花园 includes the flood plan.
        assertTrue(device.describe(), device.describe().contains("地下车库水浸预案"));

        // The filter picks first-level 火灾 and then second-level 电气火灾, so only plans of that exact
        // type may remain; both the flood plan and the other fire plan must disappear.
        device.run("tap 筛选");
        device.run("tap 火灾");
        device.run("tap 电气火灾");
        device.run("tap 确定");
        device.settle(1000);
        assertTrue(device.current() instanceof ContingencyPlanActivity);
        String list = device.describe();
        assertTrue(list, list.contains("配电房火灾应急预案"));
        assertFalse(list, list.contains("地下车库水浸预案"));
        assertFalse(list, list.contains("大堂厨房火灾预案"));

        open("配电房火灾应急预案", ContingencyPlanDetailActivity.class);
        assertEquals("电气火灾", text(R.id.type_name_tv));
        // The bracketed 2 is the number of plan groups, of which 疏散组 must be one.
        assertEquals("预案小组(2)", text(R.id.planGroup_tv));
        assertTrue(device.describe(), device.describe().contains("疏散组"));

        open("配电房火灾应急预案.pdf", PDFActivity.class);
        // The PDF screen reports its page position as a toast, and 1/3 means it opened on the
        // first of three pages.
        assertEquals("1/3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFilterAsksForASecondLevelTypeWhenTheFirstHasChildren() throws Exception {
        open("应急预案", ContingencyPlanActivity.class);
        device.run("tap 筛选");
        device.run("tap 火灾");
        device.run("tap 确定");
        // A first-level type that has children cannot be confirmed alone; the toast asks for the
        // second level and the filter screen stays open.
        assertEquals("请选择二级类型", ShadowToast.getTextOfLatestToast());
        assertTrue(device.current() instanceof ContingencyFilterTypeActivity);
        // a first-level type without children is enough on its own
        device.run("tap 水浸");
        device.run("tap 确定");
        device.settle(1000);
        String list = device.describe();
        assertTrue(list, list.contains("地下车库水浸预案"));
        assertFalse(list, list.contains("配电房火灾应急预案"));
    }

    @Test
    public void specialWorkIsFinishedFromTheListAndWaitsForTheFinishingAudit() throws Exception {
        open("特种作业", SpecialWorkActivity.class);
        assertEquals("阳光花园", text(R.id.ehs_project_name));
        String list = device.describe();
        assertTrue(list, list.contains("作业内容：地下车库消防管道焊接"));
        assertFalse(list, list.contains("厨房排烟管道维修")); // the other project's

        // 完成 is tapped on the list entry, and the audit text typed there becomes the content of
        // the record's first step.
        open("完成", FinishSpecialWorkActivity.class);
        device.run("type et_audit 焊接完成，现场已清理");
        device.run("tap tv_finish");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof SpecialWorkActivity);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject work = record("specialWorks", "pk_specialwork", "SW001");
        // After submission the stored finish_state must move to 完成待审核.
        assertEquals("完成待审核", work.get("finish_state").getAsString());
        assertEquals("焊接完成，现场已清理", work.getAsJsonArray("steps").get(0).getAsJsonObject().get("content").getAsString());
        // the list is asked again: the record now waits for its finishing audit
        assertTrue(device.describe(), device.describe().contains("[完成待审核]"));
    }

    @Test
    public void anAuditFromPush18NeedsItsTextAndARejectionFreesTheRecord() throws Exception {
        // Push type 18 with pk SW002 must open that special work's detail.
        push("18", "SW002");
        assertTrue(device.describe(), device.current() instanceof SpecialWorkDetailActivity);
        assertEquals("3栋外墙清洗", text(R.id.tv_special_work_content));
        open("审核", FinishSpecialWorkActivity.class);
        device.run("tap tv_reject");
        assertEquals("请输入审核内容", ShadowToast.getTextOfLatestToast());
        // Rejecting with no audit text must leave the stored finish_state at 待审核, since nothing is
        // sent.
        assertEquals("待审核", record("specialWorks", "pk_specialwork", "SW002").get("finish_state").getAsString());
        device.run("type et_audit 未配备安全带");
        device.run("tap tv_reject");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof SpecialWorkDetailActivity);
        // After a rejection, finish_state reads 自由 both on screen and in the store, and the detail
        // shows the audit text.
        assertEquals("自由", text(R.id.tv_title_state));
        assertEquals("未配备安全带", text(R.id.tv_special_work_audit));
        assertEquals("自由", record("specialWorks", "pk_specialwork", "SW002").get("finish_state").getAsString());
    }

    @Test
    public void aNewAccidentWithAnInjuredPersonAndAPersonToNotifyIsStored() throws Exception {
        open("事故", AccidentActivity.class);
        assertTrue(device.describe(), device.describe().contains("发生地点：B1车库"));
        open("新增", AddAccidentActivity.class);
        device.run("type et_experience 维修时从梯子跌落");
        device.run("tap rl_choice_happen_time");
        // The time picker's default is accepted, so only a non-empty time is checked, since the
        // value depends on the clock.
        device.run("tap 确定");
        assertFalse(text(R.id.tv_choice_time).isEmpty());
        // The accident type is chosen on the same type screen the plan filter uses, here down to
        // the second level, 厨房火灾.
        open("rl_choice_accident_type", ContingencyFilterTypeActivity.class);
        device.settle(500);
        device.run("tap 火灾");
        device.run("tap 厨房火灾");
        device.run("tap 确定");
        device.run("type et_address 2楼厨房");
        device.run("tap illness_y");
        open("添加", AddUserActivity.class);
        device.run("type et_name 赵强");
        device.run("type et_age 35");
        device.run("tap tv_gender");
        device.run("tap change_sex_male");
        device.run("type et_jobs 维修工");
        device.run("type et_work_year 5");
        device.run("type et_object 梯子");
        device.run("tap 保存");
        // Saving returns to the accident form, which must then list the added person.
        assertTrue(device.describe(), device.describe().contains("[赵强]"));
        open("添加推送人", NotificationPersonActivity.class);
        device.settle(500);
        // The person tapped here is the one later expected in pushIds as PSN001.
        device.run("tap 张伟");
        device.run("tap tv_add_accident_submit");
        device.settle(1500);
        assertTrue(device.describe(), device.current() instanceof AccidentActivity);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(device.describe(), device.describe().contains("发生地点：2楼厨房"));

        // AE1003 is the key the new accident is expected to get. Its injured list must hold the
        // person added above, with the object typed into et_object stored as reason.
        JsonObject added = record("accidents", "pk_accidentevent", "AE1003");
        assertEquals("厨房火灾", added.get("accident_type").getAsString());
        assertEquals("处理中", added.get("state").getAsString());
        assertEquals("PSN001", added.get("pushIds").getAsString());
        JsonObject injured = added.getAsJsonArray("injured").get(0).getAsJsonObject();
        assertEquals("赵强", injured.get("name").getAsString());
        assertEquals("梯子", injured.get("reason").getAsString());
    }

    @Test
    public void anAccidentFromPush17IsFinishedOnceEveryFieldAndAPersonToNotifyAreGiven() throws Exception {
        // Push type 17 with pk AE001 must open that accident's detail, listing its losses and
        // measures.
        push("17", "AE001");
        assertTrue(device.describe(), device.current() instanceof AccidentDetailActivity);
        String detail = device.describe();
        assertTrue(detail, detail.contains("[2辆汽车]") && detail.contains("[入口堆放沙袋]"));
        open("tv_finish", FinishAccidentActivity.class);
        // The checks run in order: the preventive measure first, then the person to notify. Each
        // fails with its own toast, so the form must be complete before a person is required.
        device.run("tap tv_finish_submit");
        assertEquals("请输入防范措施", ShadowToast.getTextOfLatestToast());
        device.run("type et_measure 入口加装挡水板");
        device.run("type et_reason 排水不畅");
        device.run("type et_finish_state 积水已排净");
        device.run("type et_finish_suggest 汛期前检查排水");
        device.run("tap tv_finish_submit");
        assertEquals("请选择消息推送人", ShadowToast.getTextOfLatestToast());
        open("添加推送人", NotificationPersonActivity.class);
        device.settle(500);
        device.run("tap 赵强");
        device.run("tap tv_finish_submit");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof AccidentDetailActivity);
        // The detail is shown again in the 已完成 state with the entered measure. In the store the
        // chosen person is recorded as finishPushIds PSN003.
        assertEquals("已完成", text(R.id.tv_title_state));
        assertEquals("入口加装挡水板", text(R.id.et_measure));
        JsonObject accident = record("accidents", "pk_accidentevent", "AE001");
        assertEquals("已完成", accident.get("state").getAsString());
        assertEquals("PSN003", accident.get("finishPushIds").getAsString());
    }
}
