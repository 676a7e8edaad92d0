/*
 * Checks the three statistics screens reached through 更多 against the fresh server's seeded
 * records: the totals shown, the list behind a total, and one record opened from it. Each test
 * starts through `open`, which also checks that the query screen came up. The inspection test
 * switches the filter to 按截止日 and expects larger totals, then checks that a result tab lists only
 * its own people.
 */
package com.taldarex.wuye.V2.query;

import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** 工单/巡检/品质统计 through 更多: the figures the server counts from its records, the people behind them and their records. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * Each test gets a new seeded server, so the expected counts do not depend on test order.
     */
    private static Device open(String cell) throws Exception {
        Device.freshServer();
        Device device = MoreModules.open(cell);
        device.settle(1000);
        // All three cells lead to the same `QueryActivity`, which shows the statistic chosen.
        assertTrue(device.describe(), device.current() instanceof QueryActivity);
        return device;
    }

    @Test
    public void todaysWorkOrdersAreCountedAndTheTakenAndFreeOnesListed() throws Exception {
        Device device = open("工单统计");
        // today: four repairs, none finished
        MoreModules.assertShows(device, "阳光花园", "共4", "维修");
        // `llNotSuccess` is the unfinished total's area, and tapping it opens the list of taken
        // but unfinished orders.
        device.run("tap llNotSuccess");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof QueryNotSuccessActivity);
        MoreModules.assertShows(device, "王芳");
        device.run("tap 查看");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof SuccessWorkDetailActivity);
        MoreModules.assertShows(device, "物业前台空调不制冷");
        device.run("back");
        // 未接单 switches the list to orders nobody has taken, and two seeded repairs are expected
        // there.
        device.run("tap 未接单");
        device.settle(1000);
        MoreModules.assertShows(device, "2栋电梯异响", "1栋1单元101 水管漏水");
        device.run("tap 2栋电梯异响");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof WorkOrderDetailActivity);
    }

    @Test
    public void byCutOffDayTheFinishedInspectionsCountAndShowByPerson() throws Exception {
        Device device = open("巡检统计");
        // The default filter shows a total of 3, with 0 finished.
        MoreModules.assertShows(device, "共3", "0");
        // 按截止日: every inspection begun by today, the two finished yesterday too
        device.run("tap filter_type_btn");
        device.run("tap 按截止日");
        device.run("tap confirm_btn");
        device.settle(1000);
        // With the cut-off filter the total rises to 5 and the finished count to 2, the two
        // finished yesterday.
        MoreModules.assertShows(device, "共5", "2");
        // `llSuccess` opens the finished list grouped by result, with 正常 holding both finished
        // inspections.
        device.run("tap llSuccess");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof QuerySuccessActivity);
        MoreModules.assertShows(device, "正常(2)", "张伟", "王芳");
        device.run("tap 查看");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof SuccessInspectionDetailActivity);
        MoreModules.assertShows(device, "2号楼夜间巡检");
        device.run("back");
        device.run("tap 漏检(0)"); // a tab lists the people of its outcome only
        device.settle(1000);
        // `describe()` wraps each shown text in brackets, so "[张伟]" matches only a whole label
        // with that name.
        assertTrue(device.describe(), !device.describe().contains("[张伟]"));
    }

    @Test
    public void anOpenQualityCheckIsListedAndOpens() throws Exception {
        Device device = open("品质统计");
        // One open quality check, of type 保洁, is counted.
        MoreModules.assertShows(device, "共1", "保洁");
        device.run("tap llNotSuccess");
        device.settle(1000);
        MoreModules.assertShows(device, "大堂地面清洁");
        device.run("tap 大堂地面清洁");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof QualitySuccessDetailActivity);
        // The detail shows the check's project and its code as seeded.
        MoreModules.assertShows(device, "阳光花园", "PZ20261217001");
    }
}
