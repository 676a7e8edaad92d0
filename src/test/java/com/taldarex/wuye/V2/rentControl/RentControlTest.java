package com.taldarex.wuye.V2.rentControl;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.rentControl.house.PaymentManager;
import com.taldarex.wuye.V2.rentControl.house.activity.HousePayHistoryActivity;
import com.taldarex.wuye.V2.rentControl.house.activity.HouseRentHolderActivity;
import com.taldarex.wuye.V2.rentControl.house.activity.PayConfirmActivity;
import com.taldarex.wuye.V2.rentControl.house.activity.PaymentDetailActivity;
import com.taldarex.wuye.V2.rentControl.mobilePayment.activity.AddFeesActivity;
import com.taldarex.wuye.V2.rentControl.mobilePayment.activity.FeesConfirmActivity;
import com.taldarex.wuye.V2.rentControl.mobilePayment.activity.MobilePaymentActivity;
import com.taldarex.wuye.V2.works.workorders.workpay.ShowQRCodeActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 经营 (租控表) and 移动缴费 through 更多: the rent table of 1栋 with its states and statistics, a house's holder, fees added and collected by QR code. */
@RunWith(RobolectricTestRunner.class)
public class RentControlTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
    }

    /** The rent table's and the holders' managers live on and call the screens they watch: the screens close, as when the user goes back to the main screen. */
    @After
    public void leave() throws Exception {
        for (int i = 0; i < 10 && device != null && device.current() != null && !(device.current() instanceof MainActivity); i++) device.run("back");
    }

    /** The module's cell, then the property data synced as the screen offers: the table of the first project's first building. */
    private void openTable(String cell) throws Exception {
        device = MoreModules.open(cell);
        assertTrue(device.describe(), device.current() instanceof RentControlListActivity);
        device.run("tap 确定"); // 没有房产数据是否同步
        device.settle(1000);
        MoreModules.assertShows(device, "1层", "1单元101", "1单元102");
    }

    @Test
    public void rentTableChangesAHouseStateAndCountsByState() throws Exception {
        openTable("经营");
        device.run("tap 1单元102");
        device.run("tap 修改房屋状态");
        device.run("tap tvOk");
        device.run("tap 已出租");
        device.run("tap tvOk");
        device.settle(500);
        assertEquals("HS02", Device.server().store.find("rentHouses", "pk_house", "H0102").get("house_state").getAsString());
        device.run("tap 统计");
        device.settle(300);
        assertTrue(device.describe(), device.current() instanceof RentStatisticActivity);
        MoreModules.assertShows(device, "住宅", "已入住", "已出租", "50%", "89.5", "120.2");
    }

    @Test
    public void mobilePaymentAddsPeriodsAndCollectsTheFeesByQrCode() throws Exception {
        openTable("移动缴费");
        device.run("tap 1单元101");
        device.run("tap tvOk"); // 业户信息
        device.settle(500);
        assertTrue(device.describe(), device.current() instanceof HouseRentHolderActivity);
        MoreModules.assertShows(device, "王先生", "767.25");
        device.run("tap taldarex_ll_order_indicator_arrearage");
        device.settle(500);
        assertTrue(device.describe(), device.current() instanceof MobilePaymentActivity);
        MoreModules.assertShows(device, "物业费", "水费");

        JsonObject project = Device.server().store.find("feeProjects", "pk_unitprojectid", "UP0101");
        LocalDate begin = LocalDate.parse(project.get("begindate").getAsString());
        device.run("tap 添加费用");
        device.settle(500);
        assertTrue(device.describe(), device.current() instanceof AddFeesActivity);
        device.run("tap 周期费");
        device.run("tap btn_confirm");
        assertEquals("请选择收费项目", ShadowToast.getTextOfLatestToast());
        device.run("tap select_project_btn");
        device.run("tap 确定"); // the wheel of the house's periodic fee projects: 物业费
        device.settle(500);
        device.run("type cycle_num_tv 2");
        MoreModules.assertShows(device, "1342.5", begin + "至" + begin.plusMonths(6).minusDays(1));
        device.run("tap btn_confirm");
        assertTrue(device.describe(), device.current() instanceof FeesConfirmActivity);
        device.run("tap btn_confirm");
        device.settle(500);
        assertEquals("周期费提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(begin.plusMonths(6).toString(), project.get("begindate").getAsString());
        assertTrue(device.describe(), device.current() instanceof MobilePaymentActivity);

        View row = (View) device.find("1342.5元").getParent().getParent(); // the new fee's row: its check box
        row.findViewById(R.id.iv_item_choice_icon).performClick();
        device.settle(500);
        device.run("tap 去缴费");
        assertTrue(device.describe(), device.current() instanceof PayConfirmActivity);
        device.run("tap 确认缴费");
        device.settle(500);
        assertTrue(device.describe(), device.current() instanceof ShowQRCodeActivity);
        JsonObject order = Device.server().store.array("payOrders").get(0).getAsJsonObject();
        assertEquals("1342.50", order.get("amount").getAsString());
        assertEquals("H0101", order.get("pk_house").getAsString());
    }

    /** The holder's 修改 makes the fields editable and 提交 sends them: the new mobile and name are stored. */
    @Test
    public void rentHolderEditsAndSubmitsTheHolder() throws Exception {
        openTable("移动缴费");
        device.run("tap 1单元101");
        device.run("tap tvOk"); // 业户信息
        device.settle(500);
        device.run("tap 修改");
        device.run("type taldarex_infor_holder_name 王大明");
        device.run("type taldarex_infor_holder_phone 13900000199");
        device.run("tap 提交");
        device.settle(500);
        JsonObject owner = Device.server().store.find("owners", "pk_client", "C0101");
        assertEquals("13900000199", owner.get("cellphone").getAsString());
        assertEquals("王大明", owner.get("client_name").getAsString());
    }

    /** 业户's 拖欠款项 opens the house's payment history: its unpaid fees, then a paid bill and its detail. */
    @Test
    public void paymentHistoryFromOwnerInformation() throws Exception {
        device = MoreModules.open("业户");
        device.run("tap 选择房屋");
        MoreModules.pickFirstHouse(device);
        device.settle(500);
        device.run("tap taldarex_ll_order_indicator_arrearage");
        device.settle(500);
        assertTrue(device.describe(), device.current() instanceof HousePayHistoryActivity);
        MoreModules.assertShows(device, "物业费", "671.25元", "水费");
        // 物业费 chosen; the amount asked for both fees, before 水费 was left out, comes back last: it is not taken
        ((View) device.find("671.25元").getParent().getParent()).findViewById(R.id.iv_item_choice_icon).performClick();
        device.settle(500);
        Object noPay = ((FragmentActivity) device.current()).getSupportFragmentManager().findFragmentById(R.id.fl_content);
        Field manager = noPay.getClass().getDeclaredField("manager"); // the screen's own: each getInstance is a new one
        manager.setAccessible(true);
        ((PaymentManager) manager.get(noPay)).confirmAmount("FE0101,FE0102");
        device.settle(1000);
        assertEquals("671.25元", ((TextView) device.current().findViewById(R.id.need_pay_total_price)).getText().toString());
        device.run("tap 已缴费");
        device.settle(500);
        MoreModules.assertShows(device, "SK-2026-0931", "671.25", "已支付");
        device.run("tap SK-2026-0931");
        device.settle(500);
        assertTrue(device.describe(), device.current() instanceof PaymentDetailActivity);
        MoreModules.assertShows(device, "物业费", "671.25元");
    }
}
