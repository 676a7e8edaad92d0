/*
 * Tests the 回访 screens reached from 更多, each test starting on a fresh fake server with the visit
 * list loaded. One test fills in a visit on a finished order and checks what the server stored in
 * that order's visits array. The other filters the list to visited orders and opens one to read
 * its recorded visits.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit;

import com.google.gson.JsonArray;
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

/** 回访 through 更多: a finished work order is visited with satisfaction and a note; a visited one shows its records. */
@RunWith(RobolectricTestRunner.class)
public class ReturnVisitTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.open("回访");
        // The list loads from the server; the wait lets it arrive before the screen type and its
        // rows are checked.
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof ReturnVisitActivity);
    }

    private static JsonArray visits(String pkBill) throws Exception {
        // Gives the bill's visits array, or null when the bill has none.
        return Device.server().store.find("workorders", "pk_bill", pkBill).getAsJsonArray("visits");
    }

    @Test
    public void aFinishedOrderIsVisitedWithSatisfactionAndNote() throws Exception {
        MoreModules.assertShows(device, "未回访", "2栋1单元101 厨房下水堵塞", "1栋1单元102 更换灯泡");
        device.run("tap 2栋1单元101 厨房下水堵塞");
        assertTrue(device.describe(), device.current() instanceof ReturnVisitDetailActivity);
        MoreModules.assertShows(device, "BX20261215006", "陈先生", "13900000021");
        device.run("tap 提交");
        // Empty content is refused first, before the way of visit is checked.
        assertEquals("回访内容不能为空", ShadowToast.getTextOfLatestToast());
        // on site the customer's signature is wanted
        device.run("type return_visit_input_content 下水已疏通，住户满意");
        // return_visit_detail_tel picks the way of visit; choosing 现场 makes a signature required
        // when the visit is submitted.
        device.run("tap return_visit_detail_tel");
        device.run("tap 现场");
        device.run("tap 提交");
        assertEquals("用户签字不能为空", ShadowToast.getTextOfLatestToast());
        device.run("tap return_visit_detail_tel");
        // Switching to 电话 lifts the signature requirement, so the submit can go through.
        device.run("tap 电话");
        device.run("tap return_visit_satisfaction");
        device.run("tap 满意");
        device.run("tap 提交");
        device.settle(1000);
        assertEquals("下水已疏通，住户满意", visits("WB008").get(0).getAsJsonObject().get("Content").getAsString());
        // The satisfaction is stored with its numbered prefix, "3.满意", not the bare word.
        assertEquals("3.满意", visits("WB008").get(0).getAsJsonObject().get("Satisfied").getAsString());
        // The operator is the signed-in user, filled in without being typed.
        assertEquals("张伟", visits("WB008").get(0).getAsJsonObject().get("Operator").getAsString());
        // back on the list, reloaded: the order is no longer waiting for its visit
        assertTrue(device.describe(), device.current() instanceof ReturnVisitActivity);
        assertFalse(device.describe().contains("[2栋1单元101 厨房下水堵塞]"));
    }

    @Test
    public void aVisitedOrderShowsItsVisits() throws Exception {
        device.run("tap return_visit_isVisit");
        device.run("tap 已回访");
        device.settle(1000);
        device.run("tap 1栋1单元101 门铃不响");
        assertTrue(device.describe(), device.current() instanceof ReturnVisitDetailActivity);
        device.settle(1000);
        // Recorded visits show their satisfaction with the same numbered prefix as stored.
        MoreModules.assertShows(device, "门铃已修好，住户认可", "4.比较满意", "及时");
        // A visited order's detail is read-only and has no 提交.
        assertFalse(device.describe().contains("[提交]"));
    }
}
