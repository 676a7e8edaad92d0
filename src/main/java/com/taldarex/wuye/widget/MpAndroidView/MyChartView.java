package com.taldarex.wuye.widget.MpAndroidView;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.taldarex.wuye.Personal.bean.PieChartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼状图：把各块的比例做成 PieData，并显示到 PieChart 上
 */
public class MyChartView {
    private static final int[] COLORS = {Color.rgb(76, 175, 80), Color.rgb(158, 158, 158),
            Color.rgb(33, 150, 243), Color.rgb(244, 67, 54), Color.rgb(255, 193, 7)};

    public MyChartView(Context context) {
    }

    /**
     * 每块的值为比例乘以 range（饼图所占的大小），颜色按顺序各不相同
     */
    public PieData updatePieChartData(List<PieChartBean> beans, float range) {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            entries.add(new PieEntry(beans.get(i).getRatio() * range, beans.get(i).getName()));
            colors.add(COLORS[i % COLORS.length]);
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        return new PieData(dataSet);
    }

    public void showChart(PieChart pieChart, PieData pieData, String centerText) {
        pieChart.setCenterText(centerText);
        pieChart.setData(pieData);
        pieChart.invalidate();
    }
}
