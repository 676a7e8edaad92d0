/*
 * Robolectric tests that drive the 设备资料 screens through the Device helper, starting each time from
 * Device.freshServer and a signed-in user. start() accepts the empty-data prompt, submits the sync
 * screen and returns to EquipmentInformationActivity, so both tests begin from equipment already
 * stored on the phone. openLifts() then ticks one type in the types' tree and confirms. From the
 * resulting list, the tests check the filtered cards, one card's detail, and the experience
 * library narrowed by the card's type and then by a chosen experience type.
 */
package com.taldarex.wuye.EquipmentInformation;

import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.experienceLibrary.ChoiceExperienceLibActivity;
import com.taldarex.wuye.V2.experienceLibrary.ExperienceTypeActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;
import com.taldarex.wuye.system.DataSynchronizationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 设备资料 from the grid: the equipment downloaded for offline use, a type's list, a card's detail and its experience library. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentInformationTest {
    private Device device;

    @Before
    public void start() throws Exception {
        // The server is reset before signing in, so the prompt below always finds an empty phone
        // and appears.
        Device.freshServer();
        device = MoreModules.signedIn();
        device.run("tap 设备资料");
        // nothing on the phone yet: the screen offers the sync screen, with 设备 ticked
        MoreModules.assertShows(device, "当前没有数据，去同步数据");
        device.run("tap 确定");
        assertTrue(device.describe(), device.current() instanceof DataSynchronizationActivity);
        device.run("tap data_synchonization_submit_btn");
        // Gives the sync time to finish before back; leaving sooner would return to a screen with
        // nothing stored.
        device.settle(1500);
        device.run("back");
        assertTrue(device.describe(), device.current() instanceof EquipmentInformationActivity);
    }

    /** The types' tree: 电梯设备 opened, its 客梯 ticked (its box), then 确定 lists the cards of that type. */
    private void openLifts() throws Exception {
        MoreModules.assertShows(device, "示例物业服务有限公司", "电梯设备");
        device.run("tap 电梯设备");
        View row = device.find("客梯");
        // The row's own view does not hold the box, so this climbs parent by parent until an
        // ancestor contains R.id.checkbox.
        while (row.findViewById(R.id.checkbox) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.checkbox).performClick();
        device.run("tap btn_choice_equ_type");
        assertTrue(device.describe(), device.current() instanceof EquipmentInformationListActivity);
    }

    @Test
    public void aCardOfATypeShowsItsDetail() throws Exception {
        openLifts();
        MoreModules.assertShows(device, "2栋1号客梯", "DT-02-01", "2栋电梯井");
        // The list is filtered to 客梯, so 1号生活水泵 must not appear in it.
        assertFalse(device.describe(), device.describe().contains("[1号生活水泵]"));
        device.run("tap 2栋1号客梯");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof EquipmentInformationDetailActivity);
        MoreModules.assertShows(device, "2栋1号客梯", "通力", "通力电梯有限公司", "ZC-DT-0201", "每半月保养一次");
    }

    @Test
    public void theExperienceLibraryOfACardIsFilteredByType() throws Exception {
        openLifts();
        device.run("tap 经验库");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof ChoiceExperienceLibActivity);
        MoreModules.assertShows(device, "电梯困人应急处置", "曳引机换油步骤");
        // The library opened from the card is already limited to its type, so 水泵异响排查 is absent
        // before any type is picked.
        assertFalse(device.describe(), device.describe().contains("[水泵异响排查]"));
        device.run("tap 全部类型");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof ExperienceTypeActivity);
        device.run("tap 保养技巧");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof ChoiceExperienceLibActivity);
        MoreModules.assertShows(device, "保养技巧", "曳引机换油步骤");
        // Picking 保养技巧 narrows the library further: 电梯困人应急处置 drops out while 曳引机换油步骤 stays.
        assertFalse(device.describe(), device.describe().contains("[电梯困人应急处置]"));
    }
}
