/*
 * Binds each visit record in a list to one reused row of the return_visit_detail_item layout. Each
 * row shows the record's visit way, content, timeliness, satisfaction and attitude. The adapter
 * keeps the caller's list by reference, so the count and rows follow later changes to that list
 * once the list view is refreshed. A holder kept in each row's tag saves repeated view lookups.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.workorders.returnvisit.bean.ReturnVisitDetailVistInfo;

import java.util.List;

public class ReturnVisitDetailListAdapter extends BaseAdapter {

    /**
     * Held as given rather than copied; a null list makes getCount throw.
     */
    private List<ReturnVisitDetailVistInfo> returnVisitInfos;
    private Context context;
    private LayoutInflater inflater;

    public ReturnVisitDetailListAdapter(List<ReturnVisitDetailVistInfo> returnVisitInfos, Context context) {
        this.returnVisitInfos = returnVisitInfos;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return returnVisitInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return returnVisitInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a row with no recycled view is inflated and given a holder, so every row that
        // reaches the getTag cast carries one.
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the row root's layout params without
            // adding the row to the list itself.
            convertView = inflater.inflate(R.layout.return_visit_detail_item, parent, false);
            convertView.setTag(new ReturnVisitViewHolder(convertView));
        }

        ReturnVisitViewHolder holder = (ReturnVisitViewHolder) convertView.getTag();
        ReturnVisitDetailVistInfo returnVisitInfo = returnVisitInfos.get(position);


        // VisitWay goes into the view named tel; the record's Type, VisitTime and Operator are not
        // shown.
        holder.telText.setText(returnVisitInfo.VisitWay);
        holder.contentText.setText(returnVisitInfo.Content);
        holder.inTimeText.setText(returnVisitInfo.Timely);
        holder.atisfactionText.setText(returnVisitInfo.Satisfied);
        holder.attitudeText.setText(returnVisitInfo.Attitude);
        return convertView;
    }

    /**
     * Caches the five text views of one row so getView can fill them without searching the row
     * again.
     */
    class ReturnVisitViewHolder {
        private TextView telText;
        private TextView atisfactionText;//满意
        private TextView inTimeText;//及时
        private TextView attitudeText;
        private TextView contentText;

        public ReturnVisitViewHolder(View itemView) {
                    // The ids use both the return_visit_detail_item_ and return_visit_item_
                    // prefixes; if any id is missing from the inflated layout, its field is null
                    // and setText throws in getView.
                    this.telText = (TextView) itemView.findViewById(R.id.return_visit_detail_item_tel);
                    this.attitudeText=(TextView) itemView.findViewById(R.id.return_visit_detail_item_attitude);
                    this.atisfactionText = (TextView) itemView.findViewById(R.id.return_visit_item_satisfaction);
                    this.inTimeText = (TextView) itemView.findViewById(R.id.return_visit_item_inTime);
                    this.contentText = (TextView) itemView.findViewById(R.id.return_visit_item_input_content);
        }
    }
}
