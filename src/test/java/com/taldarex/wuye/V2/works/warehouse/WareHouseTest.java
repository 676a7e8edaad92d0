/*
 * Drives the warehouse screens opened from 更多 on a simulated device, each test against a freshly
 * seeded fake server, and checks either what the screens show or what the server stored. Stock-out
 * and stock-in share PutWareHouseActivity. On it the unit, warehouse and department are picked
 * first, then goods are chosen on SelectPutGoodsActivity by a search and a tick, and the form is
 * submitted. settle(ms) gives server replies time to arrive before a screen or the store is
 * checked.
 */
package com.taldarex.wuye.V2.works.warehouse;

import com.taldarex.wuye.V2.works.warehouse.activity.FormDetailsWareHouseActivity;
import com.taldarex.wuye.V2.works.warehouse.activity.FormWareHouseActivity;
import com.taldarex.wuye.V2.works.warehouse.activity.PutWareHouseActivity;
import com.taldarex.wuye.V2.works.warehouse.activity.SelectPutGoodsActivity;
import com.google.gson.JsonObject;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 仓库 through 更多: its home opens stock-out, whose forms list and form detail come from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall phone: 更多 shows every group
public class WareHouseTest {

    @Test
    public void theStockOutFormsAndAFormsDetailAreShown() throws Exception {
        // The server is reset before the device opens, so the CK0001 form checked below is the
        // seeded one and nothing left by another test.
        Device.freshServer();
        Device device = MoreModules.open("仓库管理");
        assertTrue(device.describe(), device.current() instanceof WareHouseMainActivity);
        device.run("tap 出库");
        assertTrue(device.describe(), device.current() instanceof PutWareHouseActivity);
        device.run("tap 查看出库单");
        // The forms list comes from the server, so the test waits before checking the screen;
        // without the wait the check could run before the reply lands.
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof FormWareHouseActivity);
        MoreModules.assertShows(device, "CK0001");
        device.run("tap CK0001");
        // The form detail also loads from the server, which is why the same wait follows the tap.
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof FormDetailsWareHouseActivity);
        MoreModules.assertShows(device, "出库单", "工程部材料库", "维修班", "LED灯泡");
    }

    @Test
    public void aStockOutFormIsStoredAndTakesFromTheFreeCount() throws Exception {
        Device.freshServer();
        Device device = MoreModules.open("仓库管理");
        device.run("tap 出库");
        // An empty submit is refused with a toast before anything is sent; it is checked first,
        // while no goods are on the form.
        device.run("tap taldarex_put_goods_submit");
        assertEquals("没有可提交的数据", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        device.run("tap taldarex_business_unit");
        device.run("tap 工程部");
        device.run("tap taldarex_select_goods_type_btn");
        device.run("tap taldarex_ware_house_name");
        device.run("tap 工程部材料库");
        device.run("tap taldarex_purchasing_department");
        device.run("tap 维修班");
        device.run("tap taldarex_select_put_goods");
        assertTrue(device.describe(), device.current() instanceof SelectPutGoodsActivity);
        device.run("type taldarex_search_edit LED");
        device.run("tap taldarex_search_sure_btn");
        // After the LED search, the checkbox found is taken to be the bulb's, the item whose count
        // and quantity are checked at the end.
        device.find("taldarex_goods_check_box").performClick();
        device.run("tap taldarex_select_goods_btn");
        assertTrue(device.describe(), device.current() instanceof PutWareHouseActivity);
        // The quantity goes through a separate input dialog: tap the field, type into
        // taldarex_input_content, then confirm with taldarex_input_btn.
        device.run("tap taldarex_goods_num");
        device.run("type taldarex_input_content 3");
        device.run("tap taldarex_input_btn");
        device.run("tap taldarex_put_goods_submit");
        device.settle(800);
        assertEquals("提交成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Index 1 expects the new form to be appended after a single seeded form at index 0, the
        // one the first test shows.
        JsonObject form = Device.server().store.object("inventory").getAsJsonArray("forms").get(1).getAsJsonObject();
        assertEquals("工程部材料库", form.get("storehousename").getAsString());
        assertEquals("维修班", form.get("dept").getAsString());
        // details[0] is the bulb line, and its quantity is the 3 typed into the dialog.
        assertEquals(3, form.getAsJsonArray("details").get(0).getAsJsonObject().get("quantity").getAsInt());
        JsonObject bulb = Device.server().store.object("inventory").getAsJsonArray("goods").get(0).getAsJsonObject();
        // 37 is the seeded free count less the 3 on this form, so storing the stock-out form must
        // reduce the free count at once.
        assertEquals(37, bulb.get("freecount").getAsInt());
    }

    @Test
    public void aPriceOfALonePointIsRefusedOnStockIn() throws Exception {
        Device.freshServer();
        Device device = MoreModules.open("仓库管理");
        device.run("tap 入库");
        device.run("tap taldarex_business_unit");
        device.run("tap 工程部");
        device.run("tap taldarex_select_goods_type_btn");
        device.run("tap taldarex_ware_house_name");
        device.run("tap 工程部材料库");
        device.run("tap taldarex_select_put_goods");
        device.run("type taldarex_search_edit LED");
        device.run("tap taldarex_search_sure_btn");
        device.find("taldarex_goods_check_box").performClick();
        device.run("tap taldarex_select_goods_btn");
        device.run("tap taldarex_goods_price");
        // A lone "." is not a valid price: the dialog refuses it with a toast, and the screen
        // stays on the stock-in form.
        device.run("type taldarex_input_content .");
        device.run("tap taldarex_input_btn");
        assertEquals("请输入正确的价格", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(device.describe(), device.current() instanceof PutWareHouseActivity);
    }

    @Test
    public void goodsUntickedAfterAnotherSearchAreNotTaken() throws Exception {
        Device.freshServer();
        Device device = MoreModules.open("仓库管理");
        device.run("tap 出库");
        device.run("tap taldarex_business_unit");
        device.run("tap 工程部");
        device.run("tap taldarex_select_goods_type_btn");
        device.run("tap taldarex_ware_house_name");
        device.run("tap 工程部材料库");
        device.run("tap taldarex_select_put_goods");
        device.run("type taldarex_search_edit LED");
        device.run("tap taldarex_search_sure_btn");
        device.find("taldarex_goods_check_box").performClick();
        device.run("tap taldarex_search_sure_btn"); // searched again, the bulb comes back ticked
        device.find("taldarex_goods_check_box").performClick(); // and is unticked
        device.run("tap taldarex_select_goods_btn");
        assertTrue(device.describe(), device.current() instanceof PutWareHouseActivity);
        // The empty-data toast shows that the bulb, unticked after the second search, never
        // reached the form.
        device.run("tap taldarex_put_goods_submit");
        assertEquals("没有可提交的数据", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
