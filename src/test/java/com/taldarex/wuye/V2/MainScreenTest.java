/*
 * Checks the main screen reached after login: tabs, the module grid and 更多, to-do and approval
 * counters, the '+' popup, version check, location start, push handling, permission codes and the
 * offline fallback. Each test prepares the server, then login walks a new device through the
 * agreement, the guide and the login form to MainActivity. Several tests edit the server store
 * (modules, addModule, appVersions) before login or between launches. A later new
 * Device().launch() then starts the app again so that it reads the changed data.
 */
package com.taldarex.wuye.V2;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldarex.wuye.Activity.OperaMainActivity;
import com.taldarex.wuye.Activity.Work.RepairOrderListActivity;
import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.Base.BaseWebViewActivity;
import com.taldarex.wuye.EquipmentInformation.EquipmentInformationActivity;
import com.taldarex.wuye.V2.person_position_v2.service.AlarmLocationService;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionActivity;
import com.taldarex.wuye.V2.works.workorders.MyOrderActivity;
import com.taldarex.wuye.V2.works.workorders.OfflineWorkOrderActivity;
import com.taldarex.wuye.V2.works.workorders.OrderListActivity;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.system.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen after login: tabs, module grid, 更多, to-do counters, '+' popup, version check, push. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Replaced by login and by each relaunch, so helpers always act on the latest device.
     */
    private Device device;

    @Before
    public void server() throws Exception {
        Device.freshServer();
    }

    private void login(String phone, String password) throws Exception {
        device = new Device().launch();
        // Assumes a first launch: agreement, guide, then the terms check box, all before the phone
        // and password can be typed.
        device.run("tap 同意");
        device.run("tap 立即体验");
        device.run("tap click_check_box");
        device.run("type et_login_phone " + phone);
        device.run("type et_login_password " + password);
        device.run("tap btn_login");
        device.settle(1500);
        // The 1500 ms settle lets login finish before the main screen is asserted.
        assertTrue(device.describe(), device.current() instanceof MainActivity);
    }

    private void assertShows(String... texts) {
        String screen = device.describe();
        for (String t : texts) {
            // The bracketed form demands whole texts; the failure message lists the full screen.
            assertTrue(t + " not on " + screen, screen.contains("[" + t + "]"));
        }
    }

    private void assertOn(Class<?> screen) {
        assertTrue(device.describe(), screen.isInstance(device.current()));
    }

    /** The user's module set in the server stand-in. */
    private JsonObject modules(int group) throws Exception {
        // moduleSets.manager is an array of module groups; edits made to the returned object are
        // what the app reads on its next login or launch.
        return Device.server().store.object("moduleSets").getAsJsonArray("manager").get(group).getAsJsonObject();
    }

    private void addModule(String code, String name) throws Exception {
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("name", name);
        // Appends a module with the given code and name to the first group, so it must happen
        // before the login that should see it.
        modules(0).getAsJsonArray("modules").add(m);
    }

    @Test
    public void theFourTabsSwitchAndShowTheirContent() throws Exception {
        login("13800000001", "123456");
        assertShows("欢迎你,张伟~", "待办任务", "审批任务", "工单池");
        device.run("tap main_message_layout");
        assertShows("日报", "学习消息");
        device.run("tap main_learn_layout");
        assertShows("资讯", "课程", "考评", "问答");
        device.run("tap main_mine_layout");
        assertShows("张工", "个人信息", "我的工单", "设置");
        device.run("tap main_works_layout");
        assertShows("欢迎你,张伟~");
    }

    @Test
    public void theGridShowsSevenOfTheUsersModulesAndOpensTheOnesInTheBuild() throws Exception {
        login("13800000001", "123456");
        // 12 modules besides the permission codes: the first seven, then 更多
        assertShows("报修", "维修", "工单查询", "巡检", "品质核查", "能耗管理", "设备资料", "更多");
        // 知识库 is one of the user's modules but falls beyond the seventh, so it appears only under
        // 更多.
        assertFalse(device.describe().contains("[知识库]"));
        device.run("tap 报修");
        assertOn(RepairOrderListActivity.class);
        device.run("back");
        device.run("tap 维修");
        assertOn(MyOrderActivity.class);
        device.run("back");
        device.run("tap 工单查询");
        assertOn(com.taldarex.wuye.QueryManager.QueryManagerActivity.class);
        device.run("back");
        device.run("tap 能耗管理");
        assertOn(com.taldarex.wuye.V2.works.enertgymeter.EnertgymeterActivity.class);
    }

    @Test
    public void moreOpensAllModulesByGroup() throws Exception {
        login("13800000001", "123456");
        device.run("tap 更多");
        assertOn(OperaMainActivity.class);
        assertShows("工单服务", "报修", "工单查询", "品质巡检", "能耗管理", "运营管理", "知识库", "访客管理");
        // 工单池 is a permission code rather than a module, so 更多 lists no cell for it.
        assertFalse(device.describe().contains("[工单池]"));
        device.run("tap 设备资料");
        assertOn(EquipmentInformationActivity.class);
    }

    @Test
    public void theCountersShowTheServersOpenTasksAndOpenTheirList() throws Exception {
        login("13800000001", "123456");
        // In the description each count precedes its label: 4 to-dos, 1 approval.
        assertTrue(device.describe(), device.describe().contains("[4] [待办任务] [1] [审批任务]"));
        device.run("tap main_fragment_daiban");
        assertOn(OrderListActivity.class);
        assertTrue(device.describe(), device.describe().contains("[维修工单] [2] [巡检任务] [1]"));
        device.run("tap 维修工单");
        assertOn(MyOrderActivity.class);
        device.run("back");
        device.run("tap 巡检任务");
        assertOn(NewInspectionActivity.class);
        device.run("back");
        device.run("back");
        device.run("tap main_fragment_shenpi");
        // Approvals are broken down by type; only the added-hours type has one open.
        assertTrue(device.describe(), device.describe().contains("[工单增加工时] [1] [单据延期申请] [0] [工单有偿转无偿] [0]"));
    }

    @Test
    public void aPersonalUserIsAskedToCertifyOnTheLearnTab() throws Exception {
        login("13800000002", "123456");
        assertShows("欢迎你");
        device.run("tap main_learn_layout");
        // For a personal user the learn tab raises a certification dialog instead of showing
        // content.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertShows("该功能仅对企业用户开放，请先进行企业认证", "去认证");
        assertFalse(device.describe().contains("[资讯]"));
    }

    @Test
    public void thePlusPopupOpensRepairNewRepairAndOfflineOrders() throws Exception {
        login("13800000001", "123456");
        device.run("tap main_more_imageview");
        device.run("tap 报修");
        assertOn(RepairOrderListActivity.class);
        device.run("back");
        device.run("tap main_more_imageview");
        device.run("tap 新增报修");
        assertOn(StartRepairActivity.class);
        device.run("back");
        device.run("tap main_more_imageview");
        device.run("tap 离线工单");
        assertOn(OfflineWorkOrderActivity.class);
    }

    @Test
    public void theVersionDialogComesOnlyWhenTheServerOffersANewerVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("13800000001", "123456");
        // On the first login no newer version is on offer, so no upgrade dialog appears.
        assertFalse(device.describe().contains("版本升级"));
        // A version entry with versioncode 2250 is added to the store; relaunching must now raise
        // the upgrade dialog with confirm and cancel.
        Device.server().store.array("appVersions").add(JsonParser.parseString(
                "{\"osType\":\"1\",\"osFlag\":\"com.xinyuan.wuye\",\"versioncode\":\"2250\",\"isUpgrade\":\"N\",\"url\":\"/download/wuye.apk\"}"));
        // The relaunch lands straight on MainActivity, without the login form.
        device = new Device().launch();
        assertOn(MainActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertShows("版本升级", "确定", "取消");
    }

    @Test
    public void locationStartsForACompanyUserWithALocationCycle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        login("13800000001", "123456");
        List<String> started = new ArrayList<>();
        Intent service;
        // Drains the queue of started services into class names, so the check does not depend on
        // start order.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(AlarmLocationService.class.getName()));
    }

    @Test
    public void aPushMessageOpensTheScreenItsTypeNames() throws Exception {
        login("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        CustomMessage message = new CustomMessage();
        message.title = "新工单";
        message.message = "门禁失灵";
        // Push type 6 with pk_bill WB004 must open the order's detail screen.
        message.extra = "{\"pushtype\":\"6\",\"pushprivate\":\"{\\\"pk_bill\\\":\\\"WB004\\\"}\"}";
        JPushInterface.deliverMessage(app, message);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for the message.
        assertEquals(1, shadowOf(nm).size());
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        device.settle(800);
        assertOn(WorkOrderDetailActivity.class);

        NotificationMessage opened = new NotificationMessage();
        // An opened notification with msgType and url must lead to the web view screen.
        opened.notificationExtras = "{\"msgType\":\"日周月报推送\",\"url\":\"http://127.0.0.1:18080/report\"}";
        JPushInterface.deliverNotificationOpened(app, opened);
        device.settle(800);
        assertOn(BaseWebViewActivity.class);
    }

    @Test
    public void permissionCodesAreFlagsNotCells() throws Exception {
        addModule("app_0064", "禁止报修");
        login("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // The added permission code sets the stored flag can_repair_self to "1" rather than adding
        // a cell.
        assertEquals("1", SpUtils.readStrConfig("can_repair_self", app));
        assertShows("3单"); // app_0018003: the pool count is asked for
        // Keeps only the text after the [去抢单] marker, i.e. the grid, and checks that none of the
        // permission modules appears there as a whole text.
        String grid = device.describe().split("\\[去抢单\\]")[1];
        assertFalse(grid, grid.matches(".*\\[(自己维修|工单池|禁止报修)\\].*"));
        device.run("tap main_more_imageview");
        device.run("tap 新增报修");
        // With repair forbidden, 新增报修 leaves the main screen in place and shows a toast.
        assertOn(MainActivity.class);
        assertEquals("没有报修权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkTheGridComesFromTheStoredModules() throws Exception {
        login("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // The server's list loses its first module after login; with no network the relaunch must
        // still show the stored grid, 报修 included.
        modules(0).getAsJsonArray("modules").remove(0); // the server's list changes; offline, the stored one shows
        // A null active network makes the app see itself offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        device = new Device().launch();
        assertOn(MainActivity.class);
        assertShows("报修", "维修", "工单查询", "巡检", "更多");
    }
}
