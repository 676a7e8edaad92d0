/*
 * Tests the 数据同步 screen reached from the work tab of a signed-in Device, on a fresh server before
 * each test. sync taps each named set and then the submit button. progress reads the status text
 * the screen writes, and a finished run ends with 数据同步结束. Stored rows are counted through
 * LitePal's DataSupport.
 */
package com.taldarex.wuye.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.taldarex.wuye.EquipmentInformation.EquipmentInformationActivity;
import com.taldarex.wuye.Inspection.Bean.CommonPointInfoItem;
import com.taldarex.wuye.Inspection.Bean.InspectionAddressItem;
import com.taldarex.wuye.Inspection.Bean.InspectionLineInfo;
import com.taldarex.wuye.Inspection.Bean.InspectionLineListInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 数据同步 from the work tab: the chosen data sets downloaded, stored on the phone and used there without network. */
@RunWith(RobolectricTestRunner.class)
public class DataSynchronizationTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.signedIn();
        device.run("tap 数据同步");
        assertTrue(device.describe(), device.current() instanceof DataSynchronizationActivity);
    }

    /**
     * Reads a view of the current activity, so it works only while the sync screen is in front.
     */
    private String progress() {
        return ((TextView) device.current().findViewById(R.id.taldarex_data_synchronization_text)).getText().toString();
    }

    private void sync(String... sets) throws Exception {
        for (String set : sets) {
            device.run("tap " + set);
        }
        device.run("tap data_synchonization_submit_btn");
        // The 2500 wait gives every chosen set time to finish before progress is read.
        device.settle(2500);
    }

    @Test
    public void theChosenSetsAreDownloadedAndStored() throws Exception {
        sync("房产", "设备", "巡检点", "保养", "安全");
        String text = progress();
        assertTrue(text, text.endsWith("数据同步结束"));
        assertFalse(text, text.contains("请求失败"));
        assertTrue(DataSupport.findAll(HouseBean.class).size() > 0);
        // The inspection data has exact counts: 3 address items, 1 line and 2 line list entries.
        assertEquals(3, DataSupport.findAll(InspectionAddressItem.class).size());
        assertTrue(DataSupport.findAll(MaintainWorkBillDataInfo.class).size() > 0);
        assertTrue(DataSupport.findAll(CommonPointInfoItem.class).size() > 0);
        assertEquals(1, DataSupport.findAll(InspectionLineInfo.class).size());
        assertEquals(2, DataSupport.findAll(InspectionLineListInfo.class).size());
    }

    @Test
    public void equipmentDownloadedOnceOpensWithoutNetwork() throws Exception {
        sync("设备");
        assertTrue(progress(), progress().endsWith("数据同步结束"));
        device.run("back");
        // The active network is cleared only after the sync, so 设备资料 has to open from the stored
        // data.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        device.run("tap 设备资料");
        assertTrue(device.describe(), device.current() instanceof EquipmentInformationActivity);
        MoreModules.assertShows(device, "示例物业服务有限公司", "电梯设备");
    }

    @Test
    public void aSetWithNothingToDownloadLetsTheSyncEnd() throws Exception {
        // A run that includes 维修, which has nothing to download, must still reach the end message.
        sync("房产", "维修");
        assertTrue(progress(), progress().endsWith("数据同步结束"));
    }

    @Test
    public void withNothingChosenSyncDoesNothing() throws Exception {
        device.run("tap data_synchonization_submit_btn");
        // With no set chosen, the status text stays empty and the set choices remain on the
        // screen.
        assertEquals("", progress());
        MoreModules.assertShows(device, "房产", "全选", "同步");
    }
}
