/*
 * Builds MPAndroidChart pie data from PieChartBean values and styles a PieChart as a ring with a
 * coloured center label. Call updatePieChartData first to turn beans into entries scaled by range,
 * then pass that PieData to showChart together with the text to show in the middle. The stored
 * Context supplies the default slice color resource and the screen density used for the selection
 * shift.
 */
package com.taldarex.wuye.V2.works.newInspection.weight;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.taldarex.wuye.Personal.bean.PieChartBean;
import com.taldarex.wuye.R;

import java.util.ArrayList;

public class InspectionMainChartView {
    private PieChart mPieChart;
    private float range;
    private Context context;
    private ArrayList<PieChartBean> mList;
    private static final String TAG = "MyChartView";

    public InspectionMainChartView(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    public void showChart(PieChart pieChart, PieData pieData, String size) {

        // MPAndroidChart takes the hole radius as a percent of the pie radius, so 85 leaves a thin
        // ring of slices.
        pieChart.setHoleRadius(85f);  //半径
        pieChart.setTransparentCircleRadius(30f); // 半透明圈

        Description description = new Description();
        description.setText("");

        pieChart.setDescription(description);
        pieChart.setDrawCenterText(true);  //饼状图中间可以添加文字
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(70);  // 初始旋转角度
        pieChart.setRotationEnabled(true); // 可以手动旋转
        pieChart.setUsePercentValues(false);  //不显示成百分比
        //设置隐藏指示
        pieChart.setEntryLabelTextSize(0f);
        pieChart.setDrawSliceText(false);
        pieChart.setDrawEntryLabels(true);

        //中心文本
        SpannableString ss = new SpannableString("已打点/总点数\n" + size + "\n打点明细 >");
        // The prefix before size plus its newline is 8 characters, and the newline after size adds
        // 1, so end is where the last line starts; for size "3/10" end is 13 and only "打点明细 >"
        // gets the #089BEF color.
        int end = size.length() + 9;
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#089BEF")), end, ss.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 设置颜色

        //设置饼图中心文字
        pieChart.setCenterText(ss);
        //保存数据结果
        pieChart.setData(pieData);
        //设置饼状图图例是否可见
        Legend l = pieChart.getLegend();
        // With the legend disabled, the position, alignment and spacing set below have no visible
        // effect unless it is enabled again.
        l.setEnabled(false);   //不显示图例
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(3f);
        pieChart.animateXY(2000, 2000);   //设置饼图初始显示动画效果
    }

    /**
     * 创建饼图数据
     */
    public PieData updatePieChartData(ArrayList<PieChartBean> data, float range, int color) {

        // Names are copied first so text[i] pairs with data[i] in the next loop; an empty list
        // yields a data set with no entries.
        String[] text = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            text[i] = data.get(i).getName();
        }
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        for (int i = 0; i < data.size(); i++) {
            // Each slice value is the bean's percent times range, e.g. percent 0.25 and range 100
            // give 25; entries keep the list's order.
            float v1 = data.get(i).getPercent() * range;
            PieEntry pieEntry = new PieEntry(v1, text[i]);
            entries.add(pieEntry);
        }

        // 饼状图数据集
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        //设置饼图之间距离
        pieDataSet.setSliceSpace(0f);

        // 饼状图颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.rgb(205, 205, 205));   //剩余的颜色
        colors.add(color);   //打点数颜色
        colors.add(Color.rgb(255, 123, 124));  //漏检数颜色
        colors.add(Color.rgb(114, 188, 223));  //异常数颜色
        pieDataSet.setColors(colors);

        pieDataSet.setValueTextSize(10f);

        float mShift = 5f;
        float mDensity;
        // densityDpi / 160 is the dp-to-pixel factor, so the 5 dp shift becomes 15 px on a 480 dpi
        // screen.
        mDensity = context.getResources().getDisplayMetrics().densityDpi;
        pieDataSet.setSelectionShift(mShift * (mDensity / 160));
        PieData data1 = new PieData(pieDataSet);
        return data1;
    }

    /**
     * 创建饼图数据
     */
    public PieData updatePieChartData(ArrayList<PieChartBean> data, float range) {

        // Uses the dial_plate color resource as the second slice's color.
        return updatePieChartData(data, range, context.getResources().getColor(R.color.dial_plate));
    }
}
