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
import java.util.Collections;
import java.util.List;

/**
 * Builds pie data from labelled shares and shows it on a PieChart with a text in its centre.
 * Slice colours are assigned by entry position; an unlabelled first slice (a rate's remainder) takes the grey.
 */
public class MyChartView {
    private Context context;

    public MyChartView(Context context) {
        this.context = context;
    }

    public void showChart(PieChart pieChart, PieData pieData, String centerText) {
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.setHoleRadius(60f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setDrawCenterText(true);
        pieChart.setCenterText(centerText);
        pieChart.setUsePercentValues(false);
        pieChart.setData(pieData);
        pieChart.animateXY(1000, 1000);
    }

    /**
     * 创建饼图数据: each share times range is a slice, labelled with its name.
     */
    public PieData updatePieChartData(List<PieChartBean> data, float range) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        for (PieChartBean bean : data) {
            entries.add(new PieEntry(bean.getPercent() * range, bean.getName()));
        }
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setSliceSpace(0f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.rgb(114, 188, 223));
        colors.add(Color.rgb(205, 205, 205));
        colors.add(Color.rgb(255, 123, 124));
        colors.add(Color.rgb(251, 167, 57));
        if (!data.isEmpty() && "".equals(data.get(0).getName())) {
            Collections.swap(colors, 0, 1); // the rest in grey, the rate after it in blue
        }
        pieDataSet.setColors(colors);
        pieDataSet.setValueTextSize(10f);
        float density = context.getResources().getDisplayMetrics().densityDpi;
        pieDataSet.setSelectionShift(5f * (density / 160));
        return new PieData(pieDataSet);
    }
}
