/*
 * Checks the visitor screens reached through 更多 after Device.freshServer: one test reads the day's
 * count on the first page. The other moves the pager to the waiting list, opens a visitor, types a
 * job and ticks the checkbox, saves, and checks the server's "visitor" object. serverRecord scans
 * one array of that object for the first element whose key field equals pk and returns null when
 * none does. A missing record therefore surfaces as a NullPointerException at the following get,
 * not as an assertion message.
 */
package com.taldarex.wuye.V2.visitor;

import android.support.v4.view.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 访客管理 through 更多: the day's visits counted, and receiving a waiting visitor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall phone: 更多 shows every group
public class VisitorTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.open("访客管理");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof VisitorListActivity);
    }

    private JsonObject serverRecord(String key, String pkName, String pk) throws Exception {
        // The "visitor" object holds separate arrays; the tests use "records" for visits and
        // "people" for persons.
        for (JsonElement e : Device.server().store.object("visitor").getAsJsonArray(key)) {
            if (pk.equals(e.getAsJsonObject().get(pkName).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void theDaysVisitsAreCounted() throws Exception {
        String today = LocalDate.now().toString();
        // from today to today: three visits
        MoreModules.assertShows(device, today + " (日)", "3人次");
    }

    @Test
    public void aWaitingVisitorIsReceivedAndTheirRecordSaved() throws Exception {
        ((ViewPager) device.find("visitor_vp")).setCurrentItem(1);
        device.settle(800);
        MoreModules.assertShows(device, "未接待", LocalDate.now().toString(), "陈先生", "到访2次");
        device.run("tap 陈先生");
        assertTrue(device.describe(), device.current() instanceof VisitorDetailActivity);
        MoreModules.assertShows(device, "2", "1栋大堂", "地下车库入口");
        // Only opening the detail has happened so far, yet the visit is already stored as received
        // by U0001.
        JsonObject visit = serverRecord("records", "pk_faceinforecord", "FR001");
        assertEquals("已接待", visit.get("state").getAsString());
        assertEquals("U0001", visit.get("receiverId").getAsString());

        device.run("type et_job 送水工");
        // After saving, the person's iscustomer is asserted as "Y".
        device.run("tap checkbox");
        device.run("tap 保存");
        device.settle(800);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save returns to the list, where the received visitor no longer appears.
        assertTrue(device.describe(), device.current() instanceof VisitorListActivity);
        JsonObject person = serverRecord("people", "pk_faceinfo", "FI001");
        assertEquals("送水工", person.get("job").getAsString());
        assertEquals("Y", person.get("iscustomer").getAsString());
        // received: no longer waiting
        assertFalse(device.describe(), device.describe().contains("[陈先生]"));
    }
}
