package com.taldarex.wuye.widget.MpAndroidView;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.taldarex.wuye.Personal.bean.PieChartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds pie data from PieChartBean slices and shows it on a PieChart with a centre text. Slice
 * colours go by position, so the order of the list matters.
 */
public class MyChartView {
    private Context context;

    public MyChartView(Context context) {
        this.context = context;
    }

    /**
     * 创建饼图数据: each slice's value is its share times range.
     */
    public PieData updatePieChartData(List<PieChartBean> data, float range) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (PieChartBean bean : data) {
            entries.add(new PieEntry(bean.getPercent() * range, bean.getName()));
        }
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setSliceSpace(0f);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(114, 188, 223));
        colors.add(Color.rgb(205, 205, 205));
        colors.add(Color.rgb(255, 123, 124));
        colors.add(Color.rgb(255, 208, 140));
        pieDataSet.setColors(colors);
        float density = context.getResources().getDisplayMetrics().densityDpi;
        pieDataSet.setSelectionShift(5f * (density / 160));
        return new PieData(pieDataSet);
    }

    public void showChart(PieChart pieChart, PieData pieData, String centerText) {
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.setHoleRadius(60f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setDrawCenterText(true);
        pieChart.setUsePercentValues(false);
        pieChart.setCenterText(centerText);
        pieChart.setData(pieData);
    }
}
