/*
 * Drives the 环境 module reached through 更多 on a simulated device and checks what its list, detail
 * and history screens show. start() resets the server, opens the module and waits 800 ms, then
 * confirms that EnvironmentalActivity is in front, so every test begins on the sensor list.
 * assertShows hands the test's device to MoreModules.assertShows. Each test then taps by visible
 * text or view id and checks the screen text, the chart data or the order of entries.
 */
package com.taldarex.wuye.V2.environmental;

import com.github.mikephil.charting.charts.LineChart;
import com.taldarex.wuye.R;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 环境 through 更多: sensors by type with their latest values, a sensor's records, its inspection records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall phone: 更多 shows every group, the detail its three charts
public class EnvironmentTest {
    /**
     * Made anew in start() for each test; the helper and every test act on it.
     */
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = MoreModules.open("环境");
        // Gives the opened screen 800 ms to settle before the type check and the first list
        // assertions.
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof EnvironmentalActivity);
    }

    private void assertShows(String... texts) {
        MoreModules.assertShows(device, texts);
    }

    @Test
    public void aSensorsDayRecordsAndItsInspectionsShow() throws Exception {
        // 温湿度: each sensor with its latest reading
        assertShows("1栋机房温湿度", "26.5℃", "58%", "2栋配电房温湿度", "19.5℃");
        device.run("tap 1栋机房温湿度");
        assertTrue(device.describe(), device.current() instanceof EnvironmentalDetailActivity);
        // today's three readings: highest, lowest, average; the chart has one point a reading
        assertShows("今日", "TH-0101", "1栋负一层机房", "1次", "RH60.0%", "RH55.0%", "RH57.7%", "T26.5℃", "T22.5℃");
        LineChart temperature = device.current().findViewById(R.id.chart_two);
        // The three chart entries match the three readings of today asserted just above, one point
        // per reading.
        assertEquals(3, temperature.getData().getEntryCount());

        device.run("tap 查看巡检记录");
        assertTrue(device.describe(), device.current() instanceof EnvironmentHistoryActivity);
        // The inspection time comes from the clock, two days back at 09:00:00, so the expected
        // text follows the day the test runs.
        assertShows("巡检记录", "温湿度传感器", "1次", LocalDate.now().minusDays(2) + " 09:00:00", "正常");
    }

    @Test
    public void theMonthShowsEveryReadingOfTheMonth() throws Exception {
        device.run("tap 1栋机房温湿度");
        // Opens the month picker and confirms it, which switches the detail from 今日 to 本月.
        device.run("tap tv_month");
        device.run("tap tv_time");
        device.run("tap 确定");
        device.settle(800);
        // yesterday's 21.0 counts when it is in this month
        boolean yesterdayInMonth = LocalDate.now().minusDays(1).getMonth() == LocalDate.now().getMonth();
        // substring(0, 7) of an ISO date keeps the year and month, and the dash becomes a dot to
        // match the shown month label.
        assertShows("本月", LocalDate.now().toString().substring(0, 7).replace("-", "."), "T26.5℃",
                yesterdayInMonth ? "T21.0℃" : "T22.5℃");
    }

    @Test
    public void pmSensorsShowTheirPm25Pm10AndPm1() throws Exception {
        device.run("tap PM");
        device.settle(800);
        assertShows("小区大门PM", "48μg/m³", "72μg/m³", "26μg/m³");
    }

    @Test
    public void smokeSensorsShowTheirAlarmsAndOpenTheirInspections() throws Exception {
        device.run("tap 烟感");
        device.settle(800);
        assertShows("1栋大堂烟感", "2次");
        device.run("tap 1栋大堂烟感");
        assertTrue(device.describe(), device.current() instanceof EnvironmentHistoryActivity);
        // newest first
        String screen = device.describe();
        // The false-alarm entry's index must come before the 正常 entry's, which checks that
        // inspections are listed newest first.
        assertTrue(screen, screen.indexOf("误报，已复位") < screen.indexOf("[正常]"));
        assertShows("YG-0101", "烟感探测器", "2次");
    }
}
