/*
 * Tests the entry and exit bill screens under 更多 → 进出场 against the server store's "enterExit"
 * object, whose inBills and outBills arrays the bill helper searches. start leaves every test on
 * EnterExitActivity, and open taps a view and asserts the screen reached. The audit tests pass or
 * reject a waiting bill by typing an opinion and confirming it, then check the bill's stored
 * billstate. The form tests build new bills by picking a project and then a contract or a passed
 * entry bill. They check the toast that guards each missing choice and the fields the server
 * stores.
 */
package com.taldarex.wuye.V2.enter_exit;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 进出场 from 更多: new entry and exit bills, a rejected one changed, the bills waiting for the user's audit, their details, and
 * the audit, stored by the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp") // a tall phone: 更多 shows every group
public class EnterExitTest {
    private Device device;

    @Before
    public void start() throws Exception {
        // Each test starts signed in and already on EnterExitActivity; otherwise the assertion
        // fails with the screen's description.
        Device.freshServer();
        device = MoreModules.signedIn();
        device.run("tap 更多");
        device.run("tap 进出场");
        assertTrue(device.describe(), device.current() instanceof EnterExitActivity);
    }

    /**
     * Taps a view by text or id, waits, and fails unless the current activity is an instance of
     * screen.
     */
    private void open(String view, Class<?> screen) throws Exception {
        device.run("tap " + view);
        device.settle(1000);
        assertTrue(device.describe(), screen.isInstance(device.current()));
    }

    /**
     * Finds a bill in the named array by its own key. A bill that has pk_outbill is matched on it,
     * and any other bill on pk_inbill, so an exit bill such as OUT1002, which also carries
     * pk_inbill IN004, is found only by OUT1002. The helper returns null when nothing matches,
     * which the last test relies on.
     */
    private JsonObject bill(String list, String pk) throws Exception {
        for (JsonElement e : Device.server().store.object("enterExit").getAsJsonArray(list)) {
            JsonObject b = e.getAsJsonObject();
            if (pk.equals(b.has("pk_outbill") ? b.get("pk_outbill").getAsString() : b.get("pk_inbill").getAsString())) return b;
        }
        return null;
    }

    @Test
    public void anEntryBillPassedFromTheAuditListLeavesTheList() throws Exception {
        open("进场审核", EnterExitDocumentsActivity.class);
        assertFalse(device.describe(), device.describe().contains("便民超市")); // already passed
        open("好味餐饮", EnterFormDetailActivity.class);
        String detail = device.describe();
        // The entry detail must show the contract number and the listed equipment.
        assertTrue(detail, detail.contains("[HT-2026-018]") && detail.contains("[空调内机]") && detail.contains("[烟感]"));
        // Passing takes an opinion and the inspect check before confirming; the check is stored as
        // "Y" on the bill's first execudes entry.
        device.run("tap pass_btn");
        device.run("type et_opinion 同意进场");
        device.run("tap cb_inspect");
        device.run("tap tv_opinion_confirm");
        device.settle(1000);
        assertEquals("通过成功", ShadowToast.getTextOfLatestToast());
        assertTrue(device.describe(), device.describe().contains("[同意进场]"));
        JsonObject bill = bill("inBills", "IN001");
        assertEquals("已通过", bill.get("billstate").getAsString());
        assertEquals("Y", bill.getAsJsonArray("execudes").get(0).getAsJsonObject().get("inspect").getAsString());

        // Back on the audit list, the passed bill must no longer be listed.
        device.run("back");
        device.settle(500);
        assertTrue(device.current() instanceof EnterExitDocumentsActivity);
        assertFalse(device.describe(), device.describe().contains("好味餐饮"));
    }

    @Test
    public void anExitBillShowsItsFinesAndTheEntryAuditsAndCanBeRejected() throws Exception {
        open("退场审核", EnterExitDocumentsActivity.class);
        open("便民超市", ExitFormDetailActivity.class);
        // The exit detail must show the 300.0 total of fines together with the entry bill's audit
        // opinion.
        assertEquals("总计罚款金额:300.0元", ((TextView) device.current().findViewById(R.id.total_money_tv)).getText().toString());
        assertTrue(device.describe(), device.describe().contains("[资料齐全]")); // the entry bill's audit
        device.run("tap unpass_btn");
        device.run("type et_opinion 空调损坏未赔偿");
        device.run("tap tv_opinion_confirm");
        device.settle(1000);
        assertEquals("驳回成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已驳回", bill("outBills", "OUT001").get("billstate").getAsString());
    }

    @Test
    public void aNewEntryBillIsMadeFromAProjectsContractAndWaitsForAudit() throws Exception {
        open("进场单", EnterExitDocumentsActivity.class);
        assertTrue(device.describe(), device.describe().contains("[便民超市]"));
        open("新增", AddEnterFormActivity.class);
        // Confirming without a contract must stop at this toast.
        device.run("tap confirm_btn");
        assertEquals("请选择合同", ShadowToast.getTextOfLatestToast());
        // A project is picked before the contract list opens. Choosing HT-2026-021 fills in the
        // merchant and the assets (书架) from that contract.
        open("select_project_btn", ChoiceListActivity.class);
        device.run("tap 阳光花园");
        open("select_contact_btn", ContractListActivity.class);
        device.run("tap HT-2026-021");
        assertTrue(device.current() instanceof AddEnterFormActivity);
        assertEquals("晨光书店", ((TextView) device.current().findViewById(R.id.merchant_name_tv)).getText().toString());
        assertTrue(device.describe(), device.describe().contains("[书架]"));
        device.run("tap enter_time_btn");
        device.run("tap 确定");
        device.run("type deposit_tv 3000");
        device.run("tap confirm_btn");
        device.settle(1000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(device.current() instanceof EnterExitDocumentsActivity);
        assertTrue(device.describe(), device.describe().contains("[晨光书店]"));
        // IN1005 is the key the new bill is expected to get. The 3000 typed as deposit is stored
        // as the integer entrydeposit, and the contract's asset as the first equiplist device.
        JsonObject bill = bill("inBills", "IN1005");
        assertEquals("未审核", bill.get("billstate").getAsString());
        assertEquals(3000, bill.get("entrydeposit").getAsInt());
        assertEquals("书架", bill.getAsJsonObject("assetsList").getAsJsonArray("equiplist").get(0).getAsJsonObject().get("devicename").getAsString());
    }

    @Test
    public void aRejectedEntryBillIsChangedAndSentToAuditAgain() throws Exception {
        open("进场单", EnterExitDocumentsActivity.class);
        open("鲜果时光", UpdateEnterFormActivity.class);
        // The rejected bill opens in the update form showing its stored deposit of 2000.0.
        // Changing it to 5000 and confirming must store the new deposit and put the bill back to
        // 未审核.
        assertEquals("2000.0", ((TextView) device.current().findViewById(R.id.deposit_tv)).getText().toString());
        device.run("type deposit_tv 5000");
        device.run("tap confirm_btn");
        device.settle(1000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(device.current() instanceof EnterExitDocumentsActivity);
        JsonObject bill = bill("inBills", "IN003");
        assertEquals("未审核", bill.get("billstate").getAsString());
        assertEquals(5000, bill.get("entrydeposit").getAsInt());
    }

    @Test
    public void anExitBillOfAPassedEntryBillCarriesTheFinesOfItsAssets() throws Exception {
        open("退场单", EnterExitDocumentsActivity.class);
        open("新增", AddExitFormActivity.class);
        device.run("tap confirm_btn");
        // Confirming without an entry bill must stop at this toast.
        assertEquals("请选择进场单", ShadowToast.getTextOfLatestToast());
        open("select_project_btn", ChoiceListActivity.class);
        device.run("tap 阳光花园");
        open("enter_form_btn", EnterListActivity.class);
        assertFalse(device.describe(), device.describe().contains("便民超市")); // it has its exit bill
        device.run("tap 好邻居药店");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof AddExitFormActivity);
        // A fine of 150 on the device makes the on-screen total 150.0. The stored exit bill keeps
        // it as sumfakuanjine 150, with pk_inbill set to IN004, the picked entry bill.
        device.run("type et_device_fine 150");
        assertEquals("总计罚款金额:150.0元", ((TextView) device.current().findViewById(R.id.money_tv)).getText().toString());
        device.run("tap select_time_btn");
        device.run("tap 确定");
        device.run("tap confirm_btn");
        device.settle(1000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(device.describe(), device.describe().contains("[好邻居药店]"));
        JsonObject bill = bill("outBills", "OUT1002");
        assertEquals("IN004", bill.get("pk_inbill").getAsString());
        assertEquals(150, bill.get("sumfakuanjine").getAsInt());
    }

    @Test
    public void anotherProjectPickedAfterTheEntryBillAsksForABillOfThatProject() throws Exception {
        open("退场单", EnterExitDocumentsActivity.class);
        open("新增", AddExitFormActivity.class);
        open("select_project_btn", ChoiceListActivity.class);
        device.run("tap 阳光花园");
        open("enter_form_btn", EnterListActivity.class);
        device.run("tap 好邻居药店");
        device.settle(1000);
        device.run("tap select_time_btn");
        device.run("tap 确定");
        // Picking another project after the entry bill was chosen must drop that choice, so
        // confirming asks again for an entry bill.
        open("select_project_btn", ChoiceListActivity.class);
        device.run("tap 锦绣大厦");
        device.run("tap confirm_btn");
        device.settle(1000);
        assertEquals("请选择进场单", ShadowToast.getTextOfLatestToast());
        // bill() returning null shows that no exit bill OUT1002 was stored.
        assertEquals(null, bill("outBills", "OUT1002"));
    }
}
