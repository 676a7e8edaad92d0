package com.taldarex.wuye.KPI;

import android.graphics.Color;
import android.widget.GridView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** KPI through 更多: the company's counts and health, a field's rates and the projects' ranking, from the server's records. */
@RunWith(RobolectricTestRunner.class)
public class KPITest {

    /** The centre texts of the rate charts on the detail screen. */
    private static List<String> rates(Device device) {
        GridView grid = (GridView) device.find("taldarex_kpi_pie_chart");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((PieChart) grid.getChildAt(i)).getCenterText().toString()); // each row is a pie chart
        }
        return out;
    }

    @Test
    public void theCompanysFiguresRatesAndRankingAreCounted() throws Exception {
        Device.freshServer();
        Device device = MoreModules.open("KPI");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof HealthIndexKPIActivity);
        // one project, its three houses (299.2 m²), three staff
        MoreModules.assertShows(device, "示例物业服务有限公司", "1", "3", "299.2");
        // work orders: 4 of 13 finished (two are complaints; one paid repair is signed by its customer), in 90 minutes where 30 were given
        device.run("tap 工单");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof KPIDetailActivity);
        List<String> rates = rates(device);
        assertEquals("30.8%", rates.get(0));
        assertEquals("0.0%", rates.get(1));
        // the one order from 400 is finished and its visitor satisfied; the sources' pie shares all orders
        assertEquals("100.0%", rates.get(2));
        assertEquals("100.0%", rates.get(3));
        GridView grid = (GridView) device.find("taldarex_kpi_pie_chart");
        // 30.8% is the blue slice after the grey rest, 0% a whole grey ring; the sources keep their shares of 100
        IPieDataSet done = ((PieChart) grid.getChildAt(0)).getData().getDataSet(), late = ((PieChart) grid.getChildAt(1)).getData().getDataSet();
        assertEquals(30.8f, done.getEntryForIndex(1).getValue(), 0.1f);
        assertEquals(Color.rgb(114, 188, 223), done.getColor(1));
        assertEquals(100f, late.getEntryForIndex(0).getValue(), 0.1f);
        assertEquals(Color.rgb(205, 205, 205), late.getColor(0));
        assertEquals(100f, ((PieChart) grid.getChildAt(4)).getData().getYValueSum(), 0.5f);
        device.run("back");
        device.run("tap 品质");
        device.settle(1000);
        // quality checks: 1 of 3 finished
        assertEquals("33.3%", rates(device).get(0));
        device.run("back");
        device.run("tap 项目排名");
        device.settle(1000);
        assertTrue(device.describe(), device.current() instanceof KPIProjectRankingActivity);
        HorizontalBarChart chart = (HorizontalBarChart) device.find("horizontal_bar_chart");
        assertTrue(chart.getData() != null);
    }
}
