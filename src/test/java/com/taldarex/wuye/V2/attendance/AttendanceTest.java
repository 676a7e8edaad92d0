/*
 * Drives the attendance screens under 更多 through a test Device and checks the server's store
 * directly. Each test opens a module with MoreModules, then taps and types by view id or visible
 * text, waiting with settle after steps that submit or load. It then checks the latest toast, the
 * current activity and the records in the "signs" and "attendanceApplies" collections. The first
 * three tests check records of user U0001, while the last signs in by phone and password to decide
 * a leave whose approver is U0003.
 */
package com.taldarex.wuye.V2.attendance;

import android.Manifest;

import com.google.gson.JsonObject;
import com.taldarex.wuye.V2.attendance.activity.ApprovalActivity;
import com.taldarex.wuye.V2.attendance.activity.LeaveSubmitActivity;
import com.taldarex.wuye.V2.attendance.activity.PatchCardActivity;
import com.taldarex.wuye.V2.attendance.activity.PunchDataListActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 考勤 through 更多: clocking in where one stands, asking for leave (and for a missed clock-in), approving. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    @Before
    public void start() throws Exception {
        // Runs before every test, so the tests can look up the records they expect, such as apply
        // AA0001, in the server Device.freshServer() sets up rather than in whatever an earlier
        // test added.
        Device.freshServer();
    }

    /**
     * Returns every attendance apply whose key field equals value, for example
     * applies("businessType", "补卡") for the missed clock-in requests. A record that lacks key
     * makes a.get(key) null, and the lambda then throws, so key must be a field every apply
     * carries.
     */
    private static List<JsonObject> applies(String key, String value) throws Exception {
        return Device.server().store.filter("attendanceApplies", a -> value.equals(a.get(key).getAsString()));
    }

    @Test
    public void aClockInIsMadeWhereOneStandsThenListedWithTheMonth() throws Exception {
        // The location permission is granted before the screen opens. The property gives the
        // position as "30.5928,114.3055", and the xposition assertion below expects the second
        // number to be stored.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("baidu.location", "30.5928,114.3055");
        Device device = MoreModules.open("打卡");
        // The screen settles before the tap and again after it, so the toast and the stored sign
        // are checked only once the clock-in has been sent.
        device.settle(1000);
        device.run("tap clock_in_btn");
        device.settle(1500);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> signs = Device.server().store.filter("signs", s -> "U0001".equals(s.get("userId").getAsString()));
        // Takes the last of U0001's signs as the one this clock-in added; the test expects
        // signtype "1" here and the label 上班打卡 on the list.
        JsonObject sign = signs.get(signs.size() - 1);
        assertEquals("1", sign.get("signtype").getAsString());
        assertEquals("114.3055", sign.get("xposition").getAsString());
        assertTrue(device.current() instanceof PunchDataListActivity);
        // The month list is checked against the stored time and address rather than fixed text,
        // because both are set when the sign is made.
        MoreModules.assertShows(device, sign.get("time").getAsString(), "上班打卡", sign.get("address").getAsString());
    }

    @Test
    public void aLeaveIsAskedForWithItsTimesAndReasonThenRevoked() throws Exception {
        Device device = MoreModules.open("请假");
        device.run("tap btn_leave");
        device.settle(800);
        MoreModules.assertShows(device, "年假", "剩余5天");
        device.run("tap 年假");
        assertTrue(device.current() instanceof LeaveSubmitActivity);
        // Confirming before any time is picked must stop at a toast.
        device.run("tap btn_confirm");
        assertEquals("请选择开始和结束时间", ShadowToast.getTextOfLatestToast());
        // Each picker is accepted with its default through 确定, and the form must then show a span
        // of 1.0天.
        device.run("tap start_time_tv");
        device.run("tap 确定");
        device.run("tap end_time_tv");
        device.run("tap 确定");
        MoreModules.assertShows(device, "1.0天");
        device.run("type leave_reason_tv 回老家探亲");
        device.run("tap btn_confirm");
        device.settle(1000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Picks U0001's leave among all leave applies; findFirst().get() throws if none was
        // stored. The test never chooses an approver, yet the stored apply must name U0003.
        JsonObject leave = applies("businessType", "请假").stream().filter(a -> a.get("userId").getAsString().equals("U0001")).findFirst().get();
        assertEquals("待审批", leave.get("state").getAsString());
        assertEquals("U0003", leave.get("approverId").getAsString());
        assertTrue(leave.get("formComponentValues").getAsString().contains("回老家探亲"));
        // the apply centre's records: a waiting one can be taken back
        device.run("tap 申请记录");
        device.settle(800);
        // Besides the new waiting leave, the records list must show a passed 外出 apply that this
        // test did not create.
        MoreModules.assertShows(device, "张伟的请假", "待审批", "张伟的外出", "已通过");
        device.run("tap 张伟的请假");
        assertTrue(device.current() instanceof ApprovalActivity);
        device.run("tap 撤销");
        device.settle(800);
        // The revoke is checked twice, on the stored apply's state and on the screen.
        assertEquals("已撤销", leave.get("state").getAsString());
        MoreModules.assertShows(device, "已撤销");
    }

    @Test
    public void aMissedClockInIsAskedForFromTheMonthsRecords() throws Exception {
        JsonObject sign = new JsonObject();
        sign.addProperty("userId", "U0001");
        sign.addProperty("signtype", "1");
        // The sign is dated today at 09:12 so that it falls in the current month's records; its
        // address is the text tapped below to pick it.
        sign.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + " 09:12:00");
        sign.addProperty("address", "示例花园东门");
        Device.server().store.add("signs", sign);
        Device device = MoreModules.open("请假");
        device.run("tap btn_patch_card");
        device.settle(800);
        device.run("tap 示例花园东门");
        assertTrue(device.current() instanceof PatchCardActivity);
        device.run("tap btn_confirm");
        // A patch card without a reason must stop at this toast.
        assertEquals("请输入补卡原因", ShadowToast.getTextOfLatestToast());
        device.run("type reason_tv 忘记下班打卡");
        device.run("tap btn_confirm");
        device.settle(1000);
        JsonObject patch = applies("businessType", "补卡").get(0);
        // The apply's form values must carry the picked sign's full time string, so the request
        // refers to that exact clock-in.
        assertTrue(patch.get("formComponentValues").getAsString().contains(sign.get("time").getAsString()));
        assertEquals("待审批", patch.get("state").getAsString());
    }

    @Test
    public void theApproverRefusesOnlyWithAReasonAndAgreesAtOnce() throws Exception {
        // 张伟's leave waits for 王芳, the approver the seed names for him: she logs in by phone and decides it
        JsonObject leave = applies("id", "AA0001").get(0).deepCopy();
        // The deep copy of AA0001 gets its own id, applicant and approver, so the original record
        // keeps its fields and the store holds one more waiting leave.
        leave.addProperty("id", "AA0003");
        leave.addProperty("userId", "U0001");
        leave.addProperty("approverId", "U0003");
        Device.server().store.add("attendanceApplies", leave);
        Device device = MoreModules.signedIn("13800000003", "654321");
        device.run("tap 请假审批");
        device.settle(800);
        device.run("tap 张伟的请假");
        assertTrue(device.current() instanceof ApprovalActivity);
        MoreModules.assertShows(device, "张伟", "事假", "家中有事", "王芳审批中");
        // 拒绝 without a reason only toasts, which leaves the leave undecided so 同意 can still pass
        // it.
        device.run("tap 拒绝");
        assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
        device.run("tap 同意");
        device.settle(800);
        assertEquals("已通过", leave.get("state").getAsString());
        // no longer waiting: it is among the decided ones
        MoreModules.assertShows(device, "待审批");
        // The 待审批 tab is still shown, but it must no longer contain this leave's entry.
        assertTrue(!device.describe().contains("[张伟的请假]"));
        device.run("tap 已审批");
        device.settle(800);
        MoreModules.assertShows(device, "张伟的请假", "已通过");
    }
}
