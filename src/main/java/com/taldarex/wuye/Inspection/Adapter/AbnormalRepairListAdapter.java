/*
 * Adapter for a list that shows either inspection abnormalities or repair orders, chosen by the
 * type passed at construction. Both kinds share one row layout and one ViewHolder, and getView
 * fills the same four text views with different fields and labels depending on type. The adapter
 * keeps the caller's list itself, so addItems, addAll and removeAll change that list and then
 * refresh the view.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.AbnormalRepairItem;
import com.taldarex.wuye.R;

import java.util.Collection;
import java.util.List;

/**
 * 异常 / 报修列表对应的BaseAdapter
 *
 */

public class AbnormalRepairListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<AbnormalRepairItem> infos;
    /**
     * 0 shows abnormality rows and 1 shows repair rows; getView sets text only for these two
     * values.
     */
    private int type = 0;


    public AbnormalRepairListAdapter(List<AbnormalRepairItem> infos, Context context, int type) {
        this.type = type;
        this.infos = infos;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Appends to the end without clearing, for example to add a further page.
     */
    public void addItems(Collection<? extends AbnormalRepairItem> items) {
        infos.addAll(items);
        notifyDataSetChanged();
    }


    /**
     * Replaces the whole contents with the given items.
     */
    public void addAll(Collection<? extends AbnormalRepairItem> item) {
        infos.clear();
        infos.addAll(item);
        notifyDataSetChanged();
    }


    public void removeAll() {
        infos.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is none to reuse, and its tag caches the holder
        // with the four view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_abnormal_repair_list_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        AbnormalRepairItem item = infos.get(position);

        String patrolLocation = item.getPatrolLocation();
        item.getPatrolName();
        String cause = item.getCause();

        String billCode = item.getBillCode();

        String std_job_name = item.getStd_job_name(); // 巡检项目名称
        String job_content = item.getJob_content(); // 巡检项目
        String test_results = item.getTest_results(); // 异常值
        // A null field is concatenated as the text "null", so a missing value shows as "异常值
        // :null".
        if (type == 0) {
            holder.localtionName.setText("巡检项目名称 :" + std_job_name);

            holder.location.setText("巡检项目 :" + job_content);
            holder.question.setText("异常值 :" + test_results);
            // Visibility is set on each bind so a reused row shows the cause line only in
            // abnormality mode; repair mode puts the cause into the content line instead.
            holder.cause.setVisibility(View.VISIBLE);
            holder.cause.setText("异常原因 ：" + cause);
        } else if (type == 1) {
            holder.localtionName.setText("维修单号 :" + billCode);

            holder.location.setText("报修位置 :" + patrolLocation);
            holder.question.setText("报修内容 :" + cause);
            holder.cause.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Each field comment gives the label used in abnormality mode, then the one used in repair
     * mode.
     */
    public static class ViewHolder {
        private TextView localtionName; // 巡检项目名称 / 维修单号
        private TextView location; // 巡检项目 / 报修位置
        private TextView question; // 异常值 / 报修内容
        private TextView cause; // 异常原因


        public ViewHolder(View itemView) {
            localtionName = (TextView) itemView.findViewById(R.id.taldarex_abnormal_repair_location_name);
            location = (TextView) itemView.findViewById(R.id.taldarex_abnormal_repair_location);
            question = (TextView) itemView.findViewById(R.id.taldarex_abnormal_repair_question);
            cause = (TextView) itemView.findViewById(R.id.taldarex_abnormal_repair_cause);
        }
    }
}
