/*
 * Shows a list of KPI items as one pie chart per row. For each row, getView turns the item into
 * PieChartBean slices, either one slice per child item or, when the item has no children, its own
 * rate set against what is left of 100. It then hands those slices to MyChartView, which builds
 * the PieData and draws it into the row's cached PieChart. Rows are recycled, and a view holder is
 * kept in each view's tag.
 */
package com.taldarex.wuye.KPI.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.taldarex.wuye.KPI.bean.KPIListInfo;
import com.taldarex.wuye.Personal.bean.PieChartBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.MpAndroidView.MyChartView;

import java.util.ArrayList;
import java.util.List;

/**
 *  Des   KPI
 */
public class KPIDetailPieChartAdapter extends BaseAdapter{

    /**
     * Backing list, held by reference. getCount and getItem read from it directly, so each
     * position maps straight to an index in this list.
     */
    private List<KPIListInfo> datas;
    private Context context;
    private LayoutInflater inflater;

    public KPIDetailPieChartAdapter(List<KPIListInfo> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_kpi_detail_piechart_item,parent,false);
            convertView.setTag(new KPIDetailViewHolder(convertView));
        }
        // The tag holds the holder made when the row was first inflated, so a recycled row skips
        // the findViewById lookup.
        KPIDetailViewHolder holder = (KPIDetailViewHolder) convertView.getTag();
        KPIListInfo kpiListInfo = datas.get(position);
        List<KPIListInfo> kpiListInfos = kpiListInfo.kpiListInfos;
        ArrayList<PieChartBean> pieChartBeans = new ArrayList<PieChartBean>();
        // A null or empty child list falls through to the two-slice form below.
        if (kpiListInfos != null && kpiListInfos.size()>0) {
            for (KPIListInfo infos : kpiListInfos){
                PieChartBean pieChartBean = new PieChartBean(infos.type,infos.rantage);
                pieChartBeans.add(pieChartBean);
            }
        }else {
            // For a rantage of 72 this gives an unlabelled slice of 28 and a slice of 72 labelled
            // with the item's type, so the pair adds up to 100.
            PieChartBean pieChartBean = new PieChartBean("",100.0f-kpiListInfo.rantage);
            PieChartBean pieChartBean2 = new PieChartBean(kpiListInfo.type,kpiListInfo.rantage);
            pieChartBeans.add(pieChartBean);
            pieChartBeans.add(pieChartBean2);
        }


        // A new MyChartView is built on every bind, and the chart is redrawn each time because a
        // recycled PieChart may still show another row's data.
        MyChartView chartView = new MyChartView(context);
        PieData pieData = chartView.updatePieChartData(pieChartBeans,1); // the shares are percents already
        chartView.showChart(holder.pieChart,pieData,kpiListInfo.msg);


        return convertView;
    }

    /**
     * Caches the row's PieChart so binding does not look it up again.
     */
    class KPIDetailViewHolder{
        private PieChart pieChart;

        public KPIDetailViewHolder(View v) {
            pieChart = (PieChart) v.findViewById(R.id.taldarex_kpi_pie_chart_item);
        }
    }
}
