/*
 * Tests the 工作计划 screens under 更多 and the pushes that open single plans, on a device signed in
 * against a fresh fake server before each test. A test walks the screens with device.run and waits
 * with settle for server replies. It then reads views by id through text() or finds stored JSON
 * with record(). Plans are matched to list rows by date through row(), because a row shows its
 * start and end date. push() delivers a custom message and follows the notification it raises, the
 * way a tap would.
 */
package com.taldarex.wuye.V2.works.weekplan;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.weekplan.activity.AddWorkPlanActivity;
import com.taldarex.wuye.V2.works.weekplan.activity.MyMoreworksActivity;
import com.taldarex.wuye.V2.works.weekplan.activity.SubordinateWorkDetaileActivity;
import com.taldarex.wuye.V2.works.weekplan.activity.WorkPlanActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 工作计划 from 更多 and its pushes: a day report written and committed, a subordinate's one audited and followed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp") // a tall phone: 更多 shows every group
public class WeekPlanTest {
    /**
     * The one device the helpers act on, replaced in start() before every test.
     */
    private Device device;

    @Before
    public void start() throws Exception {
        // The fresh server comes first, so the sign-in and every record lookup see only the seed
        // plus what the test itself adds.
        Device.freshServer();
        device = MoreModules.signedIn();
    }

    private void open() throws Exception {
        device.run("tap 更多");
        device.run("tap 工作计划");
        assertTrue(device.describe(), device.current() instanceof WorkPlanActivity);
    }

    private String text(int id) {
        // The view with that id on the current screen must be a TextView, or the cast throws; a
        // missing view gives null and a NullPointerException.
        return ((TextView) device.current().findViewById(id)).getText().toString();
    }

    private JsonObject record(String array, String key, String value) throws Exception {
        // Scans the array in stored order and returns the first match. Every element must carry
        // the key, because get of a missing key gives null and getAsString then throws. When
        // nothing matches it returns null, which the audit test uses to show that no attention
        // exists yet.
        for (JsonElement e : Device.server().store.array(array)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aDayReportIsWrittenCommittedAndOnlyOnceADay() throws Exception {
        open();
        device.run("tap 写计划");
        assertTrue(device.describe(), device.current() instanceof AddWorkPlanActivity);
        device.run("tap 提交");
        // Empty content is refused with a toast before any request is sent.
        assertEquals("请填写计划内容", ShadowToast.getTextOfLatestToast());
        // The typed newline makes two plan items, which is why details[1] below holds the second
        // line.
        device.run("type add_plan_content 巡查1号楼消防通道\n检查2号电梯");
        device.run("tap 提交");
        device.settle(700);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(device.describe(), device.current() instanceof WorkPlanActivity);
        // A one-day report for today shows as the row(0) row, with its author and the 待审核 state.
        MoreModules.assertShows(device, row(0), "张伟 · 待审核");
        // Found by today's start date; if several plans shared that date, the first stored one
        // would be taken.
        JsonObject plan = record("weekplans", "startdate", LocalDate.now().toString());
        assertEquals("U0010", plan.get("auditorId").getAsString());
        assertEquals("检查2号电梯", plan.getAsJsonArray("details").get(1).getAsJsonObject().get("content").getAsString());

        device.run("tap 写计划");
        device.run("type add_plan_content 再写一份");
        device.run("tap 提交");
        device.settle(700);
        // The second report of the same day is refused, and the screen stays on the form instead
        // of going back to the list.
        assertEquals("当天的日报已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(device.current() instanceof AddWorkPlanActivity);
    }

    /** The day's row of a list. */
    private static String row(int daysAgo) {
        // LocalDate.toString gives yyyy-MM-dd, so row(3) is the date three days back written on
        // both sides of " 至 ", the label of a plan whose start and end are that day.
        String day = LocalDate.now().minusDays(daysAgo).toString();
        return day + " 至 " + day;
    }

    @Test
    public void aSubordinatesPlanIsAuditedAndFollowedFromAListOfPages() throws Exception {
        // WP002 serves as a template, so each copy keeps its author, auditor and content.
        JsonObject seeded = record("weekplans", "pk_planreport", "WP002");
        // Ten copies, i from 2 to 11, keyed "WP1" + i (WP12 up to WP111) and dated i days back
        // with equal start and end, so each shows as row(i). WP002 is the row(1) plan tapped
        // below, so the list holds 11 rows of these, more than one page.
        for (int i = 2; i <= 11; i++) {
            JsonObject plan = seeded.deepCopy();
            plan.addProperty("pk_planreport", "WP1" + i);
            plan.addProperty("startdate", LocalDate.now().minusDays(i).toString());
            plan.addProperty("enddate", LocalDate.now().minusDays(i).toString());
            Device.server().store.add("weekplans", plan);
        }
        open();
        device.run("tap 待我审核");
        // pages of 10: the 11th plan comes once the list is at its end
        device.find(row(10));
        // The wait lets the second page arrive before row(11) is looked for.
        device.settle(800);
        device.find(row(11));
        device.run("tap " + row(1));
        assertTrue(device.describe(), device.current() instanceof SubordinateWorkDetaileActivity);
        assertEquals("1. 前台接待与来访登记", text(R.id.plan_detaile_content));
        assertEquals("尚未审核", text(R.id.plan_detaile_appraise));
        device.run("tap 提交审核");
        // Auditing without a chosen satisfaction is refused with a toast.
        assertEquals("请选择满意度", ShadowToast.getTextOfLatestToast());
        device.run("tap 一般");
        device.run("type plan_detaile_memo 来访登记要写全");
        device.run("tap 提交审核");
        device.settle(700);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The appraisal reads satisfaction · memo, then a new line that begins with the auditor's
        // name; anything after the name is left unchecked by startsWith.
        assertTrue(text(R.id.plan_detaile_appraise), text(R.id.plan_detaile_appraise).startsWith("一般 · 来访登记要写全\n张伟 "));
        assertEquals("已审核", text(R.id.plan_detaile_state));
        assertEquals("1", record("weekplans", "pk_planreport", "WP002").get("isaudit").getAsString());
        assertEquals("一般", record("weekplanRecords", "pk_planreport", "WP002").get("evaluatesatisfaction").getAsString());

        // A fresh server has no attention for WP002, so the assertNotNull after 关注 proves the tap
        // created one.
        assertNull(record("weekplanAttentions", "pk_planreport", "WP002"));
        device.run("tap 关注");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(record("weekplanAttentions", "pk_planreport", "WP002"));
        device.run("back");
        // Once audited, the plan drops out of the 待我审核 list that back returns to.
        assertFalse(device.describe(), device.describe().contains(row(1)));
        device.run("tap 我的关注");
        MoreModules.assertShows(device, row(1), "王芳 · 已审核");
    }

    /** A push of the type about a plan (pushprivate: pk_bill, date, addtype), opened from the notification. */
    private void push(String type, String pk, String date) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CustomMessage message = new CustomMessage();
        message.title = "工作计划";
        message.message = pk;
        // pushprivate is itself a JSON string inside the extra, so its quotes are escaped twice.
        // For example, push("8", "WP003", d) gives
        // {"pushtype":"8","pushprivate":"{\"pk_bill\":\"WP003\",\"date\":\"d\",\"addtype\":\"1\"}"}.
        message.extra = "{\"pushtype\":\"" + type + "\",\"pushprivate\":\"{\\\"pk_bill\\\":\\\"" + pk
                + "\\\",\\\"date\\\":\\\"" + date + "\\\",\\\"addtype\\\":\\\"1\\\"}\"}";
        JPushInterface.deliverMessage(app, message);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the content intent opens the plan as a tap on the notification would. Index 0 is
        // this push's notification because the previous ones were cancelled.
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        // Clearing all notifications keeps the next push's notification alone at index 0.
        nm.cancelAll();
        device.settle(700);
    }

    @Test
    public void pushesOpenMyAuditedPlanAndASubordinatesPlan() throws Exception {
        // The seeded WP003 is dated four days back and already audited, so its detail shows the 满意
        // appraisal.
        push("8", "WP003", LocalDate.now().minusDays(4).toString());
        assertTrue(device.describe(), device.current() instanceof MyMoreworksActivity);
        assertEquals("1. 完成消防设施月检\n2. 安排冬季供暖巡查", text(R.id.plan_detaile_content));
        assertTrue(text(R.id.plan_detaile_appraise), text(R.id.plan_detaile_appraise).startsWith("满意 · 按计划完成\n李明 "));
        device.run("back");
        // WP001 is still waiting, so the push opens the auditor's screen with 待审核.
        push("7", "WP001", LocalDate.now().plusDays(3).toString());
        assertTrue(device.describe(), device.current() instanceof SubordinateWorkDetaileActivity);
        assertEquals("待审核", text(R.id.plan_detaile_state));
        MoreModules.assertShows(device, "王芳");
    }
}
