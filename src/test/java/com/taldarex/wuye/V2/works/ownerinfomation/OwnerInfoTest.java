/*
 * Robolectric tests of the owner-information module reached through the more-modules screen,
 * starting on its house screen after a server reset. pickHouse comes before the household actions,
 * since without a chosen house the contacts entry only shows a please-choose-a-house toast. The
 * tests then check the owner and tenant details, a mobile change written to the server's owners
 * store, the contacts list, and the house's work orders split into unfinished and all.
 */
package com.taldarex.wuye.V2.works.ownerinfomation;

import com.google.gson.JsonObject;
import com.taldarex.wuye.V2.works.ownerinfomation.activity.ContactorListActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.activity.HouseHolderActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.activity.HouseOrderListActivity;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 业户 through 更多: a house picked with the property data's picker, its owner and tenant, the mobile changed, contacts and orders. */
@RunWith(RobolectricTestRunner.class)
public class OwnerInfoTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.open("业户");
        assertTrue(device.describe(), device.current() instanceof HouseHolderActivity);
    }

    /** The picker of the property data (synced first), its first house: 1栋1单元101. */
    private void pickHouse() throws Exception {
        device.run("tap 选择房屋");
        // The picker first syncs the property data and then takes its first house; settling lets
        // the house screen load that house before the screen check.
        MoreModules.pickFirstHouse(device);
        device.settle(500);
        assertTrue(device.describe(), device.current() instanceof HouseHolderActivity);
    }

    @Test
    public void ownerAndTenantAreShownAndTheMobileIsChanged() throws Exception {
        device.run("tap taldarex_ll_holder_contacter");
        assertEquals("请先选择房屋", ShadowToast.getTextOfLatestToast());
        pickHouse();
        MoreModules.assertShows(device, "阳光花园1栋1单元101", "王先生", "13900000101", "767.25", "已入住");
        device.run("tap 修改");
        // A seven-digit number is refused by the mobile check; the eleven-digit one is accepted
        // and saved.
        device.run("type taldarex_infor_holder_phone 1391111");
        device.run("tap 提交");
        assertEquals("填写的手机号不正确!", ShadowToast.getTextOfLatestToast());
        device.run("tap 修改");
        device.run("type taldarex_infor_holder_phone 13911112222");
        device.run("tap 提交");
        device.settle(500);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Looks up the owner with pk_client C0101, the owner of the chosen house, to confirm the
        // new number reached the server.
        JsonObject owner = Device.server().store.find("owners", "pk_client", "C0101");
        assertEquals("13911112222", owner.get("cellphone").getAsString());
        // The tenant tab shows the tenant's name and the rented state.
        device.run("tap 租户");
        MoreModules.assertShows(device, "刘女士", "已出租");
    }

    @Test
    public void contactsAndWorkOrdersOfTheHousehold() throws Exception {
        pickHouse();
        device.run("tap taldarex_ll_holder_contacter");
        device.settle(500);
        assertTrue(device.describe(), device.current() instanceof ContactorListActivity);
        MoreModules.assertShows(device, "王太太", "配偶", "13900000102");
        device.run("back");
        // The unfinished tab lists only the order still in progress; the other order appears once
        // all orders are shown.
        device.run("tap taldarex_ll_order_indicator_nofinish");
        device.settle(500);
        assertTrue(device.describe(), device.current() instanceof HouseOrderListActivity);
        MoreModules.assertShows(device, "BX20261217005", "处理中");
        assertTrue(device.describe(), !device.describe().contains("BX20261212004"));
        device.run("tap BX20261217005");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof WorkOrderDetailActivity);
        assertTrue(device.describe(), device.describe().contains("热水器不出热水"));
        // Two backs leave the detail and then the list, returning to the house screen.
        device.run("back");
        device.run("back");
        device.run("tap taldarex_ll_order_indicator_allOrder");
        device.settle(500);
        MoreModules.assertShows(device, "BX20261217005", "BX20261212004");
    }
}
