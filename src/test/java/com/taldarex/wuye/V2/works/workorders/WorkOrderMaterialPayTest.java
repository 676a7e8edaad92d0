/*
 * Tests two actions of the work-order detail screen on a fresh fake server with a signed-in
 * worker. 领料 reuses the warehouse form screen; the submitted form is stored against the bill, and
 * 查看领料 then lists it. 收款码 opens the pay screen, which shows the total. A WeChat choice leads to a
 * QR code and stores the pay way on the bill, while a confirmed cash choice can be reset, which
 * removes the bill's pay record.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.taldarex.wuye.Activity.Work.ViewMaterialRequistionActivity;
import com.taldarex.wuye.V2.works.warehouse.activity.PutWareHouseActivity;
import com.taldarex.wuye.V2.works.warehouse.activity.SelectPutGoodsActivity;
import com.taldarex.wuye.V2.works.workorders.workpay.PayDetailActivity;
import com.taldarex.wuye.V2.works.workorders.workpay.ShowQRCodeActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A work order's detail: materials applied for from the warehouse, and the customer's payment by collection code. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderMaterialPayTest {

    private static JsonObject bill(String pk) throws Exception {
        // Read from the store on every call, so it shows the bill after the latest request.
        return Device.server().store.find("workorders", "pk_bill", pk);
    }

    private static void assertOn(Device device, Class<?> screen) {
        assertTrue(device.describe(), screen.isInstance(device.current()));
    }

    @Test
    public void materialsAppliedForShowOnTheOrder() throws Exception {
        Device.freshServer();
        Device device = MoreModules.signedIn();
        System.setProperty("baidu.location", "30.5928,114.3055"); // orders are worked on only when signed in
        device.run("tap 签到");
        device.settle(3000);
        device.run("tap 上班签到");
        device.settle(800);
        device.run("back");
        device.run("tap 维修");
        device.run("tap taldarex_right_title");
        device.run("tap 进行中");
        // The first in-progress row is opened; the form check below expects it to be WB010.
        device.find("taldarex_work_orders_item_layout").performClick();
        device.settle(1000);
        assertOn(device, WorkOrderDetailActivity.class);
        device.run("tap 领料");
        assertOn(device, PutWareHouseActivity.class);
        // Opened from an order, the form screen shows the 申请物料 title instead of a plain stock
        // form.
        MoreModules.assertShows(device, "申请物料");
        device.run("tap taldarex_business_unit");
        device.run("tap 工程部");
        device.run("tap 确定"); // the picker closes on its 确定, as for a hand
        device.run("tap taldarex_ware_house_name");
        device.run("tap 工程部材料库");
        device.run("tap taldarex_purchasing_department");
        device.run("tap 维修班");
        device.run("tap taldarex_select_put_goods");
        assertOn(device, SelectPutGoodsActivity.class);
        device.run("type taldarex_search_edit LED");
        device.run("tap taldarex_search_sure_btn");
        device.find("taldarex_goods_check_box").performClick();
        device.run("tap taldarex_select_goods_btn");
        device.run("tap taldarex_goods_num");
        device.run("type taldarex_input_content 2");
        device.run("tap taldarex_input_btn");
        device.run("tap taldarex_put_goods_submit");
        device.settle(1000);
        assertOn(device, WorkOrderDetailActivity.class);
        // Index 1 expects the new form after the single seeded one. Its pk_bill ties it to the
        // order it was applied for from.
        JsonObject form = Device.server().store.object("inventory").getAsJsonArray("forms").get(1).getAsJsonObject();
        assertEquals("WB010", form.get("pk_bill").getAsString());
        device.run("tap 查看领料");
        assertOn(device, ViewMaterialRequistionActivity.class);
        MoreModules.assertShows(device, "LED灯泡");
    }

    @Test
    public void aPaidRepairIsCollectedByQRCodeOrInCash() throws Exception {
        Device.freshServer();
        Device device = MoreModules.signedIn();
        MoreModules.signInAtWork(device);
        device.run("tap 维修");
        device.run("tap taldarex_right_title");
        device.run("tap 已完成"); // the customer-signed bill among the finished ones
        device.run("tap 1栋1单元102 更换水龙头");
        device.settle(1000);
        assertOn(device, WorkOrderDetailActivity.class);
        device.run("tap 收款码");
        device.settle(800);
        assertOn(device, PayDetailActivity.class);
        // The total 113.90 is 人工费 80.00 plus 材料费 33.90, and the bill reads 未支付 until a way is
        // confirmed.
        MoreModules.assertShows(device, "113.90元", "人工费", "80.00", "材料费", "33.90", "未支付");
        device.run("tap 微信支付");
        device.run("tap 确认收款");
        device.settle(800);
        assertOn(device, ShowQRCodeActivity.class);
        MoreModules.assertShows(device, "微信扫一扫，向我付款");
        assertNotNull(((ImageView) device.find("taldarex_pay_QRCode")).getDrawable());
        // The pay way is stored on the bill once it is confirmed, already while the QR code is
        // shown.
        assertEquals("10", bill("WB011").getAsJsonObject("pay").get("payway").getAsString());

        // Back from the QR code returns to the pay screen, which reloads before cash is chosen.
        device.run("back");
        device.settle(800);
        device.run("tap 现金支付");
        device.run("tap 确认收款");
        device.settle(800);
        assertOn(device, PayDetailActivity.class);
        // After cash is confirmed, the screen offers 重置支付方式 in place of 确认收款.
        MoreModules.assertShows(device, "现金支付", "重置支付方式");
        device.run("tap 重置支付方式");
        device.settle(800);
        // Resetting removes the whole pay object from the bill, not only its way.
        assertTrue(bill("WB011").toString(), !bill("WB011").has("pay"));
        MoreModules.assertShows(device, "确认收款");
    }
}
