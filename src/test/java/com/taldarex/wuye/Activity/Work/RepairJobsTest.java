/*
 * Robolectric tests that drive the app through a Device helper with text commands such as tap,
 * type and back. They check both the screen description and the work orders held by the stub
 * server's store. Each test starts from a fresh server and a signed-in device, and most tests sign
 * in at work before handling orders. Loss of network is simulated by setting the shadow
 * connectivity's active network to null and later restoring the one captured at setup. Scanner
 * results come from a system property that is set before a scan and cleared after it.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.V2.works.workorders.MaintainSuccessActivity;
import com.taldarex.wuye.V2.works.workorders.MyOrderActivity;
import com.taldarex.wuye.V2.works.workorders.WorkEvaluateActivity;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.V2.works.workorders.WorkOrdersActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.litepal.crud.DataSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Repairs and work orders from the main screen: report a repair, the pool, my orders and their detail, offline orders, scan sign-in. */
@RunWith(RobolectricTestRunner.class)
public class RepairJobsTest {
    private Device device;
    private NetworkInfo network;

    @Before
    public void start() throws Exception {
        // The order matters: fresh server first, then photo permission, then the signed-in device
        // the tests drive.
        Device.freshServer();
        MoreModules.allowPhotos();
        device = MoreModules.signedIn();
        // Captured after sign-in so online(true) can put back this exact object.
        network = connectivity().getActiveNetworkInfo();
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void online(boolean on) {
        // With null, the app sees no connection.
        shadowOf(connectivity()).setActiveNetworkInfo(on ? network : null);
    }

    private void assertOn(Class<?> screen) {
        // The device description is the failure message, so a failed check shows what was on
        // screen.
        assertTrue(device.describe(), screen.isInstance(device.current()));
    }

    private void assertShows(String text) {
        // Wrapping the text in brackets matches a whole shown text rather than a fragment of a
        // longer one.
        assertTrue(device.describe(), device.describe().contains("[" + text + "]"));
    }

    private static Store store() throws Exception {
        return Device.server().store;
    }

    private static List<JsonObject> bills(String field, String value) throws Exception {
        // Orders whose field exists and equals the value as a string. An order without the field
        // never matches.
        return store().filter("workorders", o -> o.has(field) && value.equals(o.get(field).getAsString()));
    }

    /** New repair from the '+' popup: the house from the synced property data, a type of three levels, the text. */
    private void fillRepair(String content) throws Exception {
        device.run("tap main_more_imageview");
        device.run("tap 新增报修");
        assertOn(StartRepairActivity.class);
        device.run("tap rl_order_layout");
        MoreModules.pickFirstHouse(device);
        device.run("tap warranty_type");
        // Waits for the type list before tapping its entries.
        device.settle(800);
        device.run("tap 保洁");
        device.run("tap 楼道清洁");
        assertShows("保洁公共区域楼道清洁");
        device.run("type taldarex_start_repair_content " + content);
        device.run("tap 紧急");
    }

    @Test
    public void aReportedRepairGoesIntoThePool() throws Exception {
        // With empty content, submit must be refused by a toast before anything is sent.
        fillRepair("");
        device.run("tap 提交");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        device.run("type taldarex_start_repair_content 楼道灯不亮");
        device.run("tap 提交");
        device.settle(1000);
        // The pool count on the main screen reaches 4 once the new bill is stored.
        assertShows("4单");
        JsonObject bill = bills("billcontent", "楼道灯不亮").get(0);
        assertEquals("0", bill.get("state").getAsString());
        assertEquals(bill.toString(), "保洁", bill.get("billtype").getAsString());
        assertEquals(bill.toString(), "楼道清洁", bill.get("taskcategory").getAsString());
        // Tapping 紧急 is stored as emstate 1, and the first house picked is H0101.
        assertEquals("1", bill.get("emstate").getAsString());
        assertEquals("H0101", bill.get("pk_house").getAsString());
    }

    @Test
    public void aRepairMadeOfflineIsKeptAndSentFromTheRepairList() throws Exception {
        fillRepair("地库积水");
        online(false);
        // Offline, submit keeps the repair on the device: the toast confirms the save and the
        // server has no such bill yet.
        device.run("tap 提交");
        assertEquals("报修保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(bills("billcontent", "地库积水").isEmpty());
        online(true);
        device.run("tap 报修");
        assertOn(RepairOrderListActivity.class);
        assertShows("报修内容：地库积水");
        device.run("tap 提交");
        device.settle(1000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Sending from the repair list stores exactly one bill on the server.
        assertEquals(1, bills("billcontent", "地库积水").size());
    }

    @Test
    public void sendingTheRepairListKeepsAQualityOrderStoredForItsCheck() throws Exception {
        // A locally saved order with report source type 2, which must still be there after the
        // repair list is sent.
        NewWorkOrderBean quality = new NewWorkOrderBean();
        quality.setReportSourceType("2");
        quality.setContent("品质下单");
        quality.save();
        fillRepair("电梯异响");
        online(false);
        device.run("tap 提交");
        online(true);
        device.run("tap 报修");
        device.run("tap 提交");
        device.settle(1000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DataSupport.where("reportsourcetype = ?", "2").find(NewWorkOrderBean.class).size());
    }

    private void signIn() throws Exception {
        MoreModules.signInAtWork(device);
    }

    @Test
    public void aPoolOrderGrabbedBecomesMineAndAnIgnoredOneLeavesThePool() throws Exception {
        signIn();
        device.run("tap 3单");
        assertOn(WorkOrdersActivity.class);
        // The loop below walks up from this text's view to the row that holds the urgency label.
        View row = device.find("2栋电梯异响"); // WB001 (日常) hides the label; the screen shows the next, 紧急 bill too
        while (row.findViewById(com.taldarex.wuye.R.id.taldarex_work_orders_item_emstate) == null) row = (View) row.getParent();
        // The label is hidden but keeps its space.
        assertEquals(View.INVISIBLE, row.findViewById(com.taldarex.wuye.R.id.taldarex_work_orders_item_emstate).getVisibility());
        // Grabbing shows the standard hours first. Confirming then assigns the bill to the
        // signed-in user U0001.
        device.run("tap 抢单");
        assertShows("标准维修工时：60分钟");
        device.run("tap taldarex_rob_ok");
        device.settle(800);
        assertShows("抢单成功");
        assertEquals("U0001", bills("pk_bill", "WB001").get(0).get("assignee").getAsString());
        device.run("tap taldarex_hint_success_ok"); // the grabbed order's detail
        device.run("back");
        // Ignoring the next pool bill adds the user to its ignoredBy list.
        device.run("tap 忽略");
        device.settle(800);
        assertShows("忽略成功");
        device.run("tap taldarex_hint_success_ok");
        assertTrue(bills("pk_bill", "WB002").get(0).get("ignoredBy").toString().contains("U0001"));
        device.run("back");
        // The grabbed bill is then listed among my orders.
        device.run("tap 维修");
        assertOn(MyOrderActivity.class);
        assertShows("2栋电梯异响");
    }

    /** A bill's row takes the tap itself (its list has no item listener): the tap must reach the row's own listener. */
    private void openRow() throws Exception {
        device.run("tap taldarex_work_orders_item_layout");
        device.settle(1000);
        // Checks in 100ms steps, at most 100 times (about 10 seconds), while the loading text is
        // still shown.
        for (int i = 0; i < 100 && device.describe().contains("[数据加载中...]"); i++) device.settle(100); // until the detail is in
    }

    @Test
    public void myOrderIsSignedInAtItsFloor() throws Exception {
        signIn();
        device.run("tap 维修");
        openRow();
        assertOn(WorkOrderDetailActivity.class);
        // The scanner returns this floor code. The property is cleared right after so later scans
        // do not reuse it.
        System.setProperty(QRCodeView.SCAN_TEXT_PROPERTY, "{\"pk_floor\":\"F0101\"}");
        device.run("tap 扫码签到");
        device.settle(3000);
        System.clearProperty(QRCodeView.SCAN_TEXT_PROPERTY);
        assertShows("签到成功");
        device.run("tap 确定");
        assertShows("开始维修");
        assertEquals("Y", bills("pk_bill", "WB004").get(0).get("issign").getAsString());
        // signed once: location stops, and later location callbacks (one without a fix too) send nothing again
        Field client = LocationUtil.class.getDeclaredField("mLocationClient"), listener = LocationUtil.class.getDeclaredField("mListener");
        client.setAccessible(true);
        listener.setAccessible(true);
        assertFalse(((LocationClient) client.get(LocationUtil.getInstance())).isStarted());
        ((BDAbstractLocationListener) listener.get(LocationUtil.getInstance())).onReceiveLocation(null);
        // Moves the main looper 12 seconds ahead so delayed work runs before the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(12));
        device.settle(1500);
        assertTrue(device.describe(), !device.describe().contains("[签到成功]"));
    }

    /** 扫一扫 on the work tab with the scanner reading the given code. */
    private void scanFromWorkTab(String code) throws Exception {
        System.setProperty(QRCodeView.SCAN_TEXT_PROPERTY, code);
        device.run("tap 扫一扫");
        device.settle(1500);
        System.clearProperty(QRCodeView.SCAN_TEXT_PROPERTY);
    }

    @Test
    public void scanningAFloorListsMyOrdersThereAndSignsOneIn() throws Exception {
        signIn();
        scanFromWorkTab("{\"pk_floor\":\"F0201\"}");
        // A floor with none of my orders gives only a toast.
        assertEquals("本层没有任务", ShadowToast.getTextOfLatestToast());
        scanFromWorkTab("{\"pk_floor\":\"F0101\"}");
        // A floor with my order opens the sweep sign list, where the row's sign button signs the
        // bill in on the server.
        assertOn(WorkSweepSignActivity.class);
        assertShows("门禁失灵");
        device.run("tap taldarex_work_orders_item_sign");
        device.settle(1500);
        assertShows("签到成功");
        assertEquals("Y", bills("pk_bill", "WB004").get(0).get("issign").getAsString());
    }

    @Test
    public void anOrderSignedWithoutNetworkIsSubmittedFromTheOfflineList() throws Exception {
        signIn();
        device.run("tap 维修");
        openRow();
        online(false);
        device.run("tap 扫码签到");
        // With no network, the scan sign-in offers a photo sign-in instead.
        assertShows("当前没有网络，可以进行拍照签到");
        device.run("tap 拍照签到");
        device.takePicture();
        assertShows("开始维修"); // signed on the device; the server does not know yet
        // The server bill has no issign field at all yet.
        assertTrue(bills("pk_bill", "WB004").get(0).get("issign") == null);
        device.run("back");
        // Two backs reach the main screen, where the '+' menu holds the offline list.
        device.run("back");
        online(true);
        device.run("tap main_more_imageview");
        device.run("tap 离线工单");
        assertShows("门禁失灵");
        device.run("tap 提交");
        device.settle(1500);
        assertEquals("离线工单提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject bill = bills("pk_bill", "WB004").get(0);
        assertEquals("Y", bill.get("issign").getAsString());
        // The offline submit sends both the sign-in and the move to state 1.
        assertEquals("1", bill.get("state").getAsString());
    }

    /** My latest order in the given state (未开始/进行中), opened from 维修. */
    private void openMine(String state) throws Exception {
        device.run("tap 维修");
        // The title's right button lists the states to filter by.
        device.run("tap taldarex_right_title");
        device.run("tap " + state);
        openRow();
        device.settle(1500);
        assertOn(WorkOrderDetailActivity.class);
    }

    @Test
    public void aFinishedOrderIsSignedByTheCustomer() throws Exception {
        signIn();
        openMine("进行中");
        // The elapsed time must not come out negative.
        assertFalse(((TextView) device.find("taldarex_work_orders_item_time")).getText().toString().startsWith("-")); // 已用时, from its order to now
        device.run("tap 开始维修");
        device.run("tap 拍照");
        device.takePicture();
        device.run("tap 开始维修"); // a second before-photo, sent under the same part name
        device.run("tap 拍照");
        device.takePicture();
        device.run("tap 上传图片");
        device.settle(1500);
        // Both before-photos end up in the bill's beginimg array.
        assertEquals(2, bills("pk_bill", "WB010").get(0).getAsJsonArray("beginimg").size());
        device.run("back"); // opened again, the bill shows the server's before-photos
        openRow();
        assertShows("维修前照片");
        device.run("tap 维修完成");
        assertOn(MaintainSuccessActivity.class);
        assertShows("电器维修>维修"); // the bill's task category and type
        device.run("tap taldarex_maintain_submit");
        // Submitting without an after-photo is refused.
        assertEquals("照片不能为空", ShadowToast.getTextOfLatestToast());
        device.run("tap iv_take_photo");
        device.run("tap 拍照");
        device.takePicture();
        device.run("type taldarex_maintain_record 更换温控阀");
        device.run("tap taldarex_maintain_submit");
        device.settle(1500);
        assertOn(WorkEvaluateActivity.class);
        // Finishing moves the bill to state 3.
        assertEquals("3", bills("pk_bill", "WB010").get(0).get("state").getAsString());
        assertEquals("30.5928", bills("pk_bill", "WB010").get(0).get("latitude").getAsString()); // the place it was finished at, for 人员定位's 工单点位
        device.run("tap 提交评价");
        // The evaluation needs the customer's signature, and confirming an empty pad is refused as
        // well.
        assertEquals("用户签字不能为空", ShadowToast.getTextOfLatestToast());
        device.run("tap 用户签字");
        device.run("tap 确认");
        assertEquals("请签名", ShadowToast.getTextOfLatestToast());
        sign(device.find("signature_pad"));
        device.run("tap 确认");
        device.run("type taldarex_start_repair_content 师傅很认真");
        device.run("tap 提交评价");
        device.settle(1500);
        JsonObject bill = bills("pk_bill", "WB010").get(0);
        // The evaluation moves the bill to state 4 and stores the signature as an uploaded file
        // path.
        assertEquals("4", bill.get("state").getAsString());
        assertTrue(bill.toString(), bill.getAsJsonObject("evaluation").get("sign").getAsString().contains("/files/"));
        // After the evaluation the app is back on the bill's detail.
        assertOn(WorkOrderDetailActivity.class);
        assertShows("维修后照片");
        assertShows("更换温控阀");
        assertShows("师傅很认真"); // the customer's evaluation shows on the finished bill
    }

    @Test
    public void aFollowRecordAddedToMyOrderIsListed() throws Exception {
        signIn();
        openMine("进行中");
        device.run("tap taldarex_add_more");
        device.run("tap 跟进记录");
        device.run("tap 新增");
        device.run("type message 已约业主下午上门");
        device.run("tap 确定");
        device.settle(1000);
        device.run("back"); // listed again from the server
        device.run("tap taldarex_add_more");
        device.run("tap 跟进记录");
        device.settle(1000);
        assertShows("跟进内容 : 已约业主下午上门");
    }

    /** A stroke across the pad, as a finger draws it. */
    private void sign(View pad) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Four points in view pixels: the first is a press, the last a lift, and the two between
        // are moves.
        float[][] points = {{40, 40}, {90, 70}, {140, 60}, {190, 100}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event comes 20ms after the one before and shares the press time t, as in a real
            // gesture.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, points[i][0], points[i][1], 0));
        }
        device.settle(200);
    }

    @Test
    public void anOrderTransferredGoesToTheChosenColleague() throws Exception {
        signIn();
        openMine("未开始");
        device.run("tap 工单操作");
        device.run("tap 转单");
        device.settle(1000);
        device.run("tap 确定");
        // Confirming with nobody chosen is refused.
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
        device.run("tap 客服部");
        device.find("list_item_contact_member_select_check_box").performClick(); // the box itself, not its row
        assertShows("王芳");
        device.run("tap 确定");
        device.settle(1000);
        assertEquals("转单成功！", ShadowToast.getTextOfLatestToast());
        // The bill's assignee becomes the chosen colleague's id.
        assertEquals("U0003", bills("pk_bill", "WB004").get(0).get("assignee").getAsString());
    }
}
