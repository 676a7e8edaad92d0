/*
 * Shows a health-index dashboard for a selected organization: a dial score, a five-axis radar
 * chart, four count figures and a drop-down tree picker for choosing the organization. The three
 * query managers are java.util.Observable sources, and this activity registers as their observer;
 * update routes each result to setOrgData, setCountData or setHealthData by source type, and shows
 * any String result as a toast. At startup the chart is built with zeros, the organization list is
 * requested, and counts and health are requested with the default type and pkobj. Confirming a
 * picker row stores that row's type and pkobj and repeats the count and health queries. The
 * category buttons pass the current type and pkobj to other screens, and onDestroy unregisters
 * from all three managers.
 */
package com.taldarex.wuye.KPI;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.taldarex.wuye.KPI.adapter.SelectKPIProjectAdapter;
import com.taldarex.wuye.KPI.bean.KPICountData;
import com.taldarex.wuye.KPI.bean.KPIHealthData;
import com.taldarex.wuye.KPI.bean.KPIViruralOrgBean;
import com.taldarex.wuye.KPI.bean.KPIViruralOrgData;
import com.taldarex.wuye.KPI.bean.KPIViruralOrgInfo;
import com.taldarex.wuye.KPI.manager.QueryCountManager;
import com.taldarex.wuye.KPI.manager.QueryHealthManager;
import com.taldarex.wuye.KPI.manager.QueryVituralOrgManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.DialView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 健康指数
 */
public class HealthIndexKPIActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private PopupWindow mPopupWindow;
    private TextView mKpiProjectText;
    private QueryCountManager mQueryCountManager;
    private TextView mProjectNumText;
    private TextView mHouseNumText;
    private TextView mAreaNumText;
    private TextView mPersonNumText;
    private DialView mDialView;
    /**
     * Flattened rows of the picker tree in display order; expanding inserts child rows and
     * collapsing removes descendant rows, so indices shift as the tree opens and closes.
     */
    private ArrayList<KPIViruralOrgInfo> mViruralOrgInfos;
    private SelectKPIProjectAdapter mSelectKPIProjectAdapter;
    /**
     * Index of the last clicked picker row, starting at 0, so confirming before any row is clicked
     * selects the first row.
     */
    private int mPosition;
    private QueryHealthManager mQueryHealthManager;
    private QueryVituralOrgManager mQueryVituralOrgManager;
    private RadarChart mChart;
    /**
     * Default query type, sent by requestData(null) and by the detail intents until an
     * organization is loaded or confirmed.
     */
    private String type = "2";
    /**
     * Default organization key used with type until setOrgData or a confirmed selection replaces
     * it.
     */
    private String pkobj = "group";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_index_kpi);

        // initView must run first because results handled by update write into the text views, the
        // list and the adapter that initView creates.
        initView();
        initData();
    }

    private void initData() {
        mQueryVituralOrgManager = QueryVituralOrgManager.getInstance();
        // Each observer is added before its request is sent, so a result delivered at any time
        // after the call still reaches update.
        mQueryVituralOrgManager.addObserver(this);
        mQueryVituralOrgManager.getQueryVituralOrg();
        mQueryCountManager = QueryCountManager.getInstance();
        mQueryCountManager.addObserver(this);
        mQueryHealthManager = QueryHealthManager.getInstance();
        mQueryHealthManager.addObserver(this);
        // Passing null keeps the current type and pkobj, so the first counts and health values use
        // the field defaults rather than the organization loaded above.
        requestData(null);
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("数据分析");
        mChart = (RadarChart) findViewById(R.id.taldarex_radar_chart);
        // The chart is configured here with zero values so the radar is visible before any health
        // data arrives; reFreshChartData later replaces only its data and Y maximum.
        setChartData();
        mKpiProjectText = (TextView) findViewById(R.id.kpi_project_select);
        mKpiProjectText.setOnClickListener(this);
        initPopupWindow();
        mProjectNumText = (TextView) findViewById(R.id.statistic_kpi_project_num);
        mHouseNumText = (TextView) findViewById(R.id.statistic_kpi_house_num);
        mAreaNumText = (TextView) findViewById(R.id.statistic_kpi_manage_area_num);
        mPersonNumText = (TextView) findViewById(R.id.statistic_kpi_person_num);
        mDialView = (DialView) findViewById(R.id.dialview);

        findViewById(R.id.kpi_project_all).setOnClickListener(this);
        findViewById(R.id.taldarex_kpi_money).setOnClickListener(this);
        findViewById(R.id.taldarex_kpi_workorder).setOnClickListener(this);
        findViewById(R.id.taldarex_kpi_pz).setOnClickListener(this);
        findViewById(R.id.taldarex_kpi_sb).setOnClickListener(this);
    }

    private void initPopupWindow() {
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.taldarex_select_goods_popup_window, null);
        // The popup spans the full width and wraps its height, and it is shown below the project
        // selector by showPopupWindow.
        mPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindowView.findViewById(R.id.taldarex_select_goods_type_btn).setOnClickListener(this);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // When the popup closes, by the confirm button or an outside tap, the selector arrow is
        // set back to the closed icon that showPopupWindow replaced.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable end = getResources().getDrawable(R.mipmap.list_icon_open);
                // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to
                // the drawable's own size first.
                end.setBounds(0, 0, end.getMinimumWidth(), end.getMinimumHeight());
                mKpiProjectText.setCompoundDrawables(null, null, end, null);
            }
        });

        ListView listView = (ListView) popupWindowView.findViewById(R.id.taldarex_select_goods_type_list);
        // The list starts empty and is filled by setOrgData when the organization query returns.
        mViruralOrgInfos = new ArrayList<>();
        mSelectKPIProjectAdapter = new SelectKPIProjectAdapter(mViruralOrgInfos, this);
        listView.setAdapter(mSelectKPIProjectAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking only marks a row and expands or collapses it; the query runs only after
                // the confirm button is pressed.
                mPosition = position;
                mSelectKPIProjectAdapter.setSelectItemPosition(position);
                KPIViruralOrgInfo viruralOrgInfo = mViruralOrgInfos.get(position);
                // A snapshot of the rows before the change, used to rebuild or walk the list while
                // mViruralOrgInfos itself is being changed.
                List<KPIViruralOrgInfo> tempInfo = new ArrayList<>();
                tempInfo.addAll(mViruralOrgInfos);
                if (!viruralOrgInfo.isOpen && viruralOrgInfo.childs.size() > 0) {
                    // Expand: insert the children right after the clicked item
                    viruralOrgInfo.isOpen = true;
                    mViruralOrgInfos.clear();
                    for (int i = 0; i <= position; i++) {
                        mViruralOrgInfos.add(tempInfo.get(i));
                    }
                    for (KPIViruralOrgInfo info : viruralOrgInfo.childs) {
                        // Children are one level deeper than their parent. Example: clicking
                        // level-0 row A at position 0 in [A, B] with children a1 and a2 gives [A,
                        // a1, a2, B], with a1 and a2 at level 1.
                        info.level = viruralOrgInfo.level + 1;
                        mViruralOrgInfos.add(info);
                    }
                    for (int i = position + 1; i < tempInfo.size(); i++) {
                        mViruralOrgInfos.add(tempInfo.get(i));
                    }
                } else if (viruralOrgInfo.isOpen && viruralOrgInfo.childs.size() > 0) {
                    // Collapse: remove every item whose ancestor chain leads to the clicked item
                    viruralOrgInfo.isOpen = false;
                    // This local shadows the pkobj field, so collapsing never changes the
                    // selection that requestData sends.
                    String pkobj = viruralOrgInfo.kpiViruralOrgData.pkobj;
                    // Walking the snapshot keeps the indices fixed while rows are removed from the
                    // live list. Rows whose chain never reaches the clicked key are kept, and the
                    // outer loop's bound of size plus one passes ends their climb.
                    for (int i = 0; i < tempInfo.size(); i++) {
                        KPIViruralOrgInfo viruralOrgInfo1 = tempInfo.get(i);
                        String pk_parent = viruralOrgInfo1.kpiViruralOrgData.pk_parent;
                        // Each pass climbs one step up the ancestor chain, at most one pass per
                        // item. The item is removed once pk_parent equals the clicked pkobj.
                        // Example: a level-2 grandchild of a clicked level-0 item is removed on
                        // the second pass. Nested items
                        // also get isOpen reset, so reopening shows them collapsed.
                        for (int level = 0; level <= tempInfo.size(); level++) {
                            if (pkobj.equals(pk_parent)) {
                                viruralOrgInfo1.isOpen = false;
                                mViruralOrgInfos.remove(viruralOrgInfo1);
                            } else {
                                // Searches the snapshot for the row whose pkobj equals the current
                                // parent key and moves up to that row's own parent.
                                for (int j = 0; j < tempInfo.size(); j++) {
                                    if (tempInfo.get(j).kpiViruralOrgData.pkobj.equals(pk_parent)) {
                                        pk_parent = tempInfo.get(j).kpiViruralOrgData.pk_parent;
                                    }
                                }
                            }
                        }
                    }
                }
                // Rows with no children match neither branch above; for them only the highlighted
                // row changes before the rows are redrawn.
                mSelectKPIProjectAdapter.notifyDataSetChanged();
            }
        });
    }

    public void showPopupWindow() {
        // Focus and outside touch let a tap outside the popup close it, which runs the dismiss
        // listener that restores the arrow icon.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mKpiProjectText, 0, 0);
        mPopupWindow.update();

        // While the popup is open, the selector shows the list_icon_stop arrow until the dismiss
        // listener swaps it back.
        Drawable end = getResources().getDrawable(R.mipmap.list_icon_stop);
        end.setBounds(0, 0, end.getMinimumWidth(), end.getMinimumHeight());
        mKpiProjectText.setCompoundDrawables(null, null, end, null);
    }

    public void setChartData() {
        mChart.setBackgroundColor(Color.WHITE);
        mChart.getDescription().setEnabled(false);
        mChart.setWebLineWidth(1f);
        mChart.setWebColor(Color.LTGRAY);
        mChart.setWebLineWidthInner(1f);
        mChart.setWebColorInner(Color.LTGRAY);
        mChart.setWebAlpha(100);

        ArrayList<RadarEntry> entries = new ArrayList<>();
        // One entry for each of the five axis labels in the formatter below, matched by index from
        // 0 to 4.
        entries.add(new RadarEntry(0));
        entries.add(new RadarEntry(0));
        entries.add(new RadarEntry(0));
        entries.add(new RadarEntry(0));
        entries.add(new RadarEntry(0));

        RadarDataSet set = new RadarDataSet(entries, "健康值");
        set.setColor(getResources().getColor(R.color.dial_plate));
        set.setDrawFilled(true);
        set.setFillAlpha(50);
        set.setFillColor(getResources().getColor(R.color.dial_plate));
        set.setLineWidth(1f);
        set.setDrawHighlightCircleEnabled(true);
        set.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.BLACK);

        mChart.setData(data);

        // Animates both directions over 1400 ms when the chart first appears; later refreshes call
        // invalidate without animating.
        mChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            private String[] mActivities = new String[]{"工单", "品质", "财务", "设备", "查验"};

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is an entry index, and the modulo keeps the lookup inside the
                // five labels. Example: a value of 7 gives index 2.
                return mActivities[(int) value % mActivities.length];
            }
        });
        xAxis.setTextColor(Color.BLACK);

        YAxis yAxis = mChart.getYAxis();
        yAxis.setLabelCount(5, false);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        // The initial 0 to 80 range applies only to the zero placeholder; reFreshChartData
        // replaces the maximum with the received scale.
        yAxis.setAxisMaximum(80f);
        yAxis.setDrawLabels(false);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setTextColor(Color.BLACK);
        mChart.setRotationEnabled(false);
        mChart.invalidate();
    }

    /**
     * Rebuilds the data set with the same styling as setChartData, but with parsed values.
     * Float.valueOf throws if any argument is null or not a number.
     */
    public void reFreshChartData(String gdpm, String pz, String cw, String sb, String cy, float scale) {
        ArrayList<RadarEntry> entries = new ArrayList<>();
        // The argument order fixes each value's axis: gdpm at index 0, pz at 1, cw at 2, sb at 3
        // and cy at 4, matching the formatter's labels.
        entries.add(new RadarEntry(Float.valueOf(gdpm)));
        entries.add(new RadarEntry(Float.valueOf(pz)));
        entries.add(new RadarEntry(Float.valueOf(cw)));
        entries.add(new RadarEntry(Float.valueOf(sb)));
        entries.add(new RadarEntry(Float.valueOf(cy)));

        RadarDataSet set = new RadarDataSet(entries, "健康值");
        set.setColor(getResources().getColor(R.color.dial_plate));
        set.setDrawFilled(true);
        set.setFillAlpha(50);
        set.setFillColor(getResources().getColor(R.color.dial_plate));
        set.setLineWidth(1f);
        set.setDrawHighlightCircleEnabled(true);
        set.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.BLACK);

        // The scale becomes the web's outer edge. Example: with a scale of 100, a value of 50 is
        // drawn halfway from the centre.
        mChart.getYAxis().setAxisMaximum(scale);
        mChart.setData(data);
        mChart.invalidate();
    }

    @Override
    public void onClick(View v) {
        // The four category buttons open KPIDetailActivity with the current type and pkobj and a
        // description key that selects the category.
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_kpi_money:
                Intent intentMoney = new Intent(this, KPIDetailActivity.class);
                intentMoney.putExtra("type", type);
                intentMoney.putExtra("pkobj", pkobj);
                intentMoney.putExtra("description", "finance");
                startActivity(intentMoney);
                break;
            case R.id.taldarex_kpi_pz:
                Intent intentQuality = new Intent(this, KPIDetailActivity.class);
                intentQuality.putExtra("type", type);
                intentQuality.putExtra("pkobj", pkobj);
                intentQuality.putExtra("description", "quality");
                startActivity(intentQuality);
                break;
            case R.id.taldarex_kpi_workorder:
                Intent intentWorkOrder = new Intent(this, KPIDetailActivity.class);
                intentWorkOrder.putExtra("type", type);
                intentWorkOrder.putExtra("pkobj", pkobj);
                intentWorkOrder.putExtra("description", "workOrder");
                startActivity(intentWorkOrder);
                break;
            case R.id.taldarex_kpi_sb:
                Intent intentEquipment = new Intent(this, KPIDetailActivity.class);
                intentEquipment.putExtra("type", type);
                intentEquipment.putExtra("pkobj", pkobj);
                intentEquipment.putExtra("description", "equipment");
                startActivity(intentEquipment);
                break;
            case R.id.kpi_project_select:
                showPopupWindow();
                break;
            case R.id.taldarex_select_goods_type_btn:
                // The size check guards against mPosition pointing past the end after a collapse
                // or reload has shortened the list.
                if (mViruralOrgInfos.size() > 0 && mPosition < mViruralOrgInfos.size()) {
                    KPIViruralOrgInfo kpiViruralOrgInfo = mViruralOrgInfos.get(mPosition);
                    KPIViruralOrgData kpiViruralOrgData = kpiViruralOrgInfo.kpiViruralOrgData;
                    String name = kpiViruralOrgData.name;
                    mKpiProjectText.setText(name);
                    mPopupWindow.dismiss();
                    // The selected organization's type and pkobj replace the fields here, so later
                    // detail and ranking screens use the new selection.
                    requestData(kpiViruralOrgData);
                }
                break;
            case R.id.kpi_project_all:
                // Opens the ranking screen for the current selection and sends no description.
                Intent intentProjectRanking = new Intent(this, KPIProjectRankingActivity.class);
                intentProjectRanking.putExtra("type", type);
                intentProjectRanking.putExtra("pkobj", pkobj);
                startActivity(intentProjectRanking);
                break;
            default:
                break;
        }
    }

    /**
     * Both queries use the same key and type, so the counts and health figures refer to the same
     * organization.
     */
    private void requestData(KPIViruralOrgData data) {
        if(data != null) {
            type = data.type;
            pkobj = data.pkobj;
        }
        mQueryCountManager.getQueryCount(pkobj, type);
        mQueryHealthManager.getQueryHealth(pkobj, type);
    }

    @Override
    public void update(Observable o, Object arg) {
        // A result of any other type from a known source is ignored, as is any source other than
        // the three managers.
        if (o instanceof QueryVituralOrgManager) {
            if (arg instanceof KPIViruralOrgBean) {
                setOrgData((KPIViruralOrgBean) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        } else if (o instanceof QueryCountManager) {
            if (arg instanceof KPICountData) {
                setCountData((KPICountData) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        } else if (o instanceof QueryHealthManager) {
            if (arg instanceof KPIHealthData) {
                setHealthData((KPIHealthData) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    private void setHealthData(KPIHealthData arg) {
        String healthDegree = arg.healthDegree;
        // The dial score comes from healthDegree, parsed from text in the same way as the chart
        // values.
        mDialView.setScore(Float.valueOf(healthDegree));

        String top = arg.top;
        String gdpm = arg.gdpm;
        String pzpm = arg.pzpm;
        String cwpm = arg.cwpm;
        String xjpm = arg.xjpm;

        // xjpm fills the sb slot at index 3 and the fifth axis always gets 0. top becomes the Y
        // maximum, so all four ranks are drawn relative to it.
        reFreshChartData(gdpm, pzpm, cwpm, xjpm, "0", Float.valueOf(top));
    }

    private void setCountData(KPICountData arg) {
        int project = arg.project;
        // project is an int and needs converting; the other three counts arrive as strings and are
        // shown as they are.
        mProjectNumText.setText(String.valueOf(project));

        String house = arg.house;
        mHouseNumText.setText(house);

        String numMj = arg.total;
        mAreaNumText.setText(numMj);

        String oper = arg.oper;
        mPersonNumText.setText(oper);
    }

    /**
     * Nothing happens for a null bean or an empty list, so the picker and the current selection
     * stay as they were.
     */
    private void setOrgData(KPIViruralOrgBean arg) {
        if (arg != null) {
            List<KPIViruralOrgInfo> kpiViruralOrgInfos = arg.kpiViruralOrgInfos;
            if (kpiViruralOrgInfos != null && kpiViruralOrgInfos.size() > 0) {
                KPIViruralOrgInfo kpiViruralOrgInfo = kpiViruralOrgInfos.get(0);
                KPIViruralOrgData kpiViruralOrgData = kpiViruralOrgInfo.kpiViruralOrgData;
                // The first organization becomes the current selection and the selector label, but
                // no new count or health query is sent until a row is confirmed.
                pkobj = kpiViruralOrgData.pkobj;
                type = kpiViruralOrgData.type;
                mKpiProjectText.setText(kpiViruralOrgData.name);

                // Replacing the rows drops any expanded children, and mPosition may now point at a
                // different row or past the end.
                mViruralOrgInfos.clear();
                mViruralOrgInfos.addAll(kpiViruralOrgInfos);
                mSelectKPIProjectAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing this activity from each manager's observer list stops update calls on the
        // finished activity.
        mQueryVituralOrgManager.deleteObserver(this);
        mQueryCountManager.deleteObserver(this);
        mQueryHealthManager.deleteObserver(this);
    }
}
