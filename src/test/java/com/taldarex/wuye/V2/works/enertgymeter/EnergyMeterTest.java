/*
 * Follows the energy meters reached through 更多: 同步数据 downloads two unit meters into the phone's
 * LitePal table, one is read and saved locally, and 提交 uploads it to the server's
 * "energyReadings". The second test writes the local records directly through DataSupport. It
 * marks one meter before 提交 and updates the other asynchronously right after the tap, then checks
 * that only the first is sent. count() returns the text of a counter TextView found by id.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldarex.wuye.V2.works.enertgymeter.bean.EnertgyRecordInfo;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 能耗管理 through 更多: the unit meters downloaded to the phone, one read offline, then the reading uploaded. */
@RunWith(RobolectricTestRunner.class)
public class EnergyMeterTest {

    private static String count(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void aMeterIsReadOfflineThenTheReadingUploaded() throws Exception {
        Device.freshServer();
        Device device = MoreModules.open("能耗管理");
        assertTrue(device.describe(), device.current() instanceof EnertgymeterActivity);
        // Nothing has been synced yet, so 提交 finds no unsent data and only toasts.
        device.run("tap 提交");
        assertEquals("没有未提交数据", ShadowToast.getTextOfLatestToast());
        device.run("tap 同步数据");
        device.settle(1000);
        // After the sync the element counter shows the two meters downloaded.
        assertEquals("2", count(device, "taldarex_enertgy_meter_element_count"));
        device.run("tap taldarex_enertgy_layout");
        assertTrue(device.describe(), device.current() instanceof EnertgyMeterListActivity);
        device.run("tap 1栋1单元101电表");
        assertTrue(device.describe(), device.current() instanceof EnertgyMeterContentActivity);
        MoreModules.assertShows(device, "DB-0101", "电表", "1250.50");
        // a reading below the last one is refused
        device.run("type taldarex_enertgy_meter_edit_value 1200");
        device.run("tap 保存");
        assertEquals("本次读数不能小于上次读数", ShadowToast.getTextOfLatestToast());
        // 1262.5 less the last reading 1250.50 gives the usage 12.00 checked on the next line.
        device.run("type taldarex_enertgy_meter_edit_value 1262.5");
        MoreModules.assertShows(device, "12.00");
        device.run("tap 保存");
        assertTrue(device.describe(), device.current() instanceof EnertgyMeterListActivity);
        MoreModules.assertShows(device, "1262.5");
        device.run("back");
        assertTrue(device.describe(), device.current() instanceof EnertgymeterActivity);
        device.run("tap taldarex_enertgy_danyuan"); // the type chosen again counts anew
        // Of the two meters one now has a reading, and that one still waits for upload.
        assertEquals("1", count(device, "taldarex_enertgy_meter_element_finish_count"));
        assertEquals("1", count(device, "taldarex_enertgy_meter_element_none_submit_count"));
        device.run("tap 提交");
        device.settle(1000);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        JsonObject reading = Device.server().store.array("energyReadings").get(0).getAsJsonObject();
        assertEquals("EM001", reading.get("pk_degreeid").getAsString());
        assertEquals("1262.5", reading.get("curdegree").getAsString());
        // The upload also moves the meter's predegree on the server to 1262.5, the base for the
        // next reading.
        assertEquals("1262.5", Device.server().store.find("energyMeters", "pk_degreeid", "EM001").get("predegree").getAsString());
        // Once uploaded, the waiting count drops from 1 to 0.
        assertEquals("0", count(device, "taldarex_enertgy_meter_element_none_submit_count"));
    }

    @Test
    public void aMeterReadWhileAnUploadIsOnItsWayStaysPending() throws Exception {
        Device.freshServer();
        Device device = MoreModules.open("能耗管理");
        device.run("tap 同步数据");
        device.settle(1000);
        List<EnertgyRecordInfo> meters = DataSupport.findAll(EnertgyRecordInfo.class);
        // Given a reading and submit "1", then updated synchronously, so this record is stored
        // before 提交 is tapped.
        meters.get(0).setCurdegree("1300");
        meters.get(0).setSubmit("1");
        meters.get(0).update(meters.get(0).getId());
        // device.tap does not wait as run does, so the update below starts while the upload is
        // under way.
        device.tap("提交");
        // the other meter is read once the upload has taken its records
        meters.get(1).setCurdegree("1300");
        meters.get(1).setSubmit("1");
        // updateAsync lets this write land during the upload; the settle after it lets both
        // finish.
        meters.get(1).updateAsync(meters.get(1).getId());
        device.settle(1000);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // Only the meter stored before the tap reaches the server; the other stays counted as
        // waiting.
        assertEquals(1, Device.server().store.array("energyReadings").size());
        assertEquals("1", count(device, "taldarex_enertgy_meter_element_none_submit_count"));
    }
}
