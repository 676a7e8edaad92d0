/*
 * Draws a horizontal bar chart that ranks projects for one KPI. initData asks the QueryRankManager
 * instance for ranks using the "pkobj" and "type" extras and registers this activity as its
 * observer. update passes a KPIRankInfo result to setChartData. That method pads the list, fills
 * mVerticalValue and the axis labels, configures the chart, and finally calls setData, which turns
 * mVerticalValue into bar entries. A String result becomes a toast.
 */
package com.taldarex.wuye.KPI;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.taldarex.wuye.KPI.bean.KPIRankData;
import com.taldarex.wuye.KPI.bean.KPIRankInfo;
import com.taldarex.wuye.KPI.manager.QueryRankManager;
import com.taldarex.wuye.KPI.weight.KPIValueFormatter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ParseUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.MpAndroidView.XAxisValueFormatter;
import com.taldarex.wuye.widget.MpAndroidView.YAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class KPIProjectRankingActivity extends TaldarexBaseActivity implements Observer, OnChartValueSelectedListener,
		View.OnClickListener {
	private HorizontalBarChart mBarChart;
	/**
	 * One Float array per bar. setChartData writes it and setData reads it, so setData must run
	 * only after setChartData has filled it.
	 */
	private List<Float[]> mVerticalValue;
	/**
	 * Legend labels; setChartData sets a single entry, so the legend branch there ends up
	 * disabling the legend.
	 */
	private String[] mLabels;
	private QueryRankManager mQueryRankManager;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kpiproject_ranking);
		initView();
		initData();
	}
	
	/*请求项目排名数据*/
	private void initData() {
		Intent intent = this.getIntent();
		String pkkpi2 = intent.getStringExtra("type");
		String pkobj = intent.getStringExtra("pkobj");
		mQueryRankManager = QueryRankManager.getInstance();
		// The observer is added before getQueryRank so the result notification is not missed.
		mQueryRankManager.addObserver(this);
		mQueryRankManager.getQueryRank(pkobj,pkkpi2);
	}

	private void initView () {
		findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
		mBarChart = (HorizontalBarChart) findViewById(R.id.horizontal_bar_chart);
	}

	/*设置数据*/
	private void setData() {
		// Bar i gets x value i + 1, which matches the x-axis label slots that setChartData fills
		// from index 1 onward.
		ArrayList<BarEntry> values = new ArrayList<>();

		for (int i = 0; i < mVerticalValue.size(); i++) {
			float[] val = ParseUtils.parsefloatArray(mVerticalValue.get(i));
			values.add(new BarEntry(i + 1, val));
		}

		BarDataSet set1;

		// If the chart already holds a data set, its first set is reused and its values replaced,
		// followed by notifications to both the data and the chart.
		if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
			set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
			set1.setValues(values);
			mBarChart.getData().notifyDataChanged();
			mBarChart.notifyDataSetChanged();
		} else {
			// First draw: one data set with a single colour, bars of width 0.9, and values
			// rendered through KPIValueFormatter.
			set1 = new BarDataSet(values, null);
			set1.setColors(new int[]{getResources().getColor(R.color.dial_plate)});
			ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
			dataSets.add(set1);

			BarData data = new BarData(dataSets);
			data.setValueTextSize(10f);
			data.setBarWidth(0.9f);
			data.setValueTextColor(Color.BLACK);
			data.setValueFormatter(new KPIValueFormatter());
			mBarChart.setData(data);
		}
		// Sizing the bars to fit and invalidating makes both branches redraw with the new entries.
		mBarChart.setFitBars(true);
		mBarChart.invalidate();
	}

	/**
	 * Only QueryRankManager notifications are handled; any argument other than KPIRankInfo or
	 * String is ignored.
	 */
	@Override
	public void update (Observable o,Object arg) {
		if (o instanceof QueryRankManager) {
			if (arg instanceof KPIRankInfo) {
				KPIRankInfo kpiRankInfo = (KPIRankInfo) arg;
				setChartData(kpiRankInfo);
			} else if (arg instanceof String) {
				CommonToast.getInstance((String) arg).show();
			}
		}
	}

	private void setChartData (KPIRankInfo kpiRankInfo) {
		List<KPIRankData> kpiRankDatas = kpiRankInfo.kpiRankDatas;
		// A null or empty list leaves the chart untouched. Otherwise the list inside kpiRankInfo
		// itself is padded to 12 items with blank names and ranking 0. For example, 5 results get
		// 7 blanks added, and 15 results are left as they are.
		if (kpiRankDatas != null && kpiRankDatas.size() > 0) {
			/*如果集合中小于12位,就模拟数据补齐*/
			while (kpiRankDatas.size() < 12) {
				KPIRankData kpiRankData = new KPIRankData();
				kpiRankData.ranking = 0.0F;
				kpiRankData.project_name = "";
				kpiRankDatas.add(kpiRankData);
			}
			mVerticalValue = new ArrayList<>();
			// The label array is as long as the padded list, so there are at least 12 labels.
			int mLabelsLength = kpiRankDatas.size();
			String[] mLables = new String[mLabelsLength];
			// Item i's name goes to label slot i + 1, matching its bar at x = i + 1. The last
			// item's name goes to slot 0, where no bar sits. With 5 results padded to 12, slot 0
			// therefore receives a blank name.
			for (int i = 0; i < kpiRankDatas.size(); i++) {
				KPIRankData kpiRankData = kpiRankDatas.get(i);
				mVerticalValue.add(new Float[]{kpiRankData.ranking});
				/*将mLables位置进行调整,原来的第一位变为第二位横坐标*/
				if (i == kpiRankDatas.size() - 1) {
					mLables[0] = kpiRankData.project_name;
				} else {
					mLables[i + 1] = kpiRankData.project_name;
				}
			}

			for (int i = 0; i < mLables.length; i++) {
				Log.i("LYW", "setChartData: " + mLables[i]);
			}

			mLabels = new String[]{"\u9879\u76ee\u6392\u540d"};
			mBarChart.animateY(3000);
			mBarChart.setPinchZoom(false);
			mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
				@Override
				public void onValueSelected(Entry e,Highlight h) {

				}

				@Override
				public void onNothingSelected() {

				}
			});

			mBarChart.getDescription().setEnabled(false);
			mBarChart.setMaxVisibleValueCount(40);
			mBarChart.setPinchZoom(true);
			mBarChart.setDrawGridBackground(false);
			mBarChart.setDrawBarShadow(false);
			mBarChart.setDrawValueAboveBar(false);
			mBarChart.setHighlightFullBarEnabled(false);

			// The right axis starts at 0 and steps by 1 for the rank values; the left axis below
			// is fully hidden.
			YAxis rightAxis = mBarChart.getAxisRight();
			YAxisValueFormatter custom = new YAxisValueFormatter("");
			rightAxis.setValueFormatter(custom);
			rightAxis.setAxisMinimum(0f);
			rightAxis.setDrawAxisLine(true);
			rightAxis.setGranularity(1f);
			rightAxis.setDrawGridLines(false);
			rightAxis.setStartAtZero(true);
			YAxis leftAxis = mBarChart.getAxisLeft();
			leftAxis.setDrawGridLines(false);
			leftAxis.setDrawLabels(false);
			leftAxis.setDrawAxisLine(false);
			leftAxis.setStartAtZero(true);
			XAxisValueFormatter valueFormatter = new XAxisValueFormatter(mLables);
			XAxis xVals = mBarChart.getXAxis();
			xVals.setPosition(XAxis.XAxisPosition.BOTTOM);
			xVals.setDrawAxisLine(true);
			xVals.setTypeface(Typeface.DEFAULT);
			xVals.setTextSize(8);
			xVals.setGranularity(1f);
			xVals.setPosition(XAxis.XAxisPosition.BOTTOM);
			xVals.setDrawGridLines(false);
			// One x-axis label is requested per padded item so each bar can carry its project
			// name.
			xVals.setLabelCount(mLabelsLength);
			xVals.setAxisLineWidth(0F);
			xVals.setValueFormatter(valueFormatter);

			Legend legend = mBarChart.getLegend();
			if (mLabels.length > 1) {
				legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
				legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
				legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
				legend.setDrawInside(false);
				legend.setFormSize(8f); // [DP]
				legend.setFormToTextSpace(4f); // [DP]
				legend.setXEntrySpace(6f);
			} else {
				legend.setEnabled(false);
			}
			// setData runs last, after mVerticalValue has been filled and the axes configured.
			setData();
		}
	}

	@Override
	protected void onDestroy () {
		super.onDestroy();
		// Removing the observer keeps later rank results from reaching this finished activity.
		mQueryRankManager.deleteObserver(this);
	}

	@Override
	public void onValueSelected (Entry e,Highlight h) {

	}

	@Override
	public void onNothingSelected () {

	}

	@Override
	public void onClick (View v) {
		if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
			finish();
		}
	}
}
