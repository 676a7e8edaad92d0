/*
 * Shows work order summaries in a list, one reused row of the taldarex_work_orders_item layout for
 * each. getView fills six text views from a ReturnVisitInfo: the code behind a fixed label, type,
 * prepared date, work type, content and house name. The holder hides the urgency, timeout and
 * state views and two buttons when a row is first inflated. The list is held by reference, so
 * changes to it appear after the list view is refreshed.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.workorders.returnvisit.bean.ReturnVisitInfo;

import java.util.List;

public class ReturnVisitListAdapter extends BaseAdapter {

    /**
     * Not copied; a null list makes getCount throw.
     */
    private List<ReturnVisitInfo> returnVisitInfos;
    private Context context;
    private LayoutInflater inflater;

    public ReturnVisitListAdapter(List<ReturnVisitInfo> returnVisitInfos, Context context) {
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
        // The position is the id, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and holder setup, including hiding the unused views, run once per new row;
        // recycled rows reuse them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_work_orders_item, parent, false);
            convertView.setTag(new ReturnVisitViewHolder(convertView));
        }

        ReturnVisitViewHolder holder = (ReturnVisitViewHolder) convertView.getTag();
        ReturnVisitInfo returnVisitInfo = returnVisitInfos.get(position);
        // String concatenation turns a null code into text, so a missing billcode shows as "工单编号 :
        // null" rather than an empty line.
        holder.code.setText("工单编号 : " + returnVisitInfo.getBillcode());
        // These five fields are set as they are, with no label or formatting.
        holder.billType.setText(returnVisitInfo.getBilltype());
        holder.time.setText(returnVisitInfo.getPrepareddate());
        holder.taskcategory.setText(returnVisitInfo.getWorktype());
        holder.billcontent.setText(returnVisitInfo.getContent());
        holder.address.setText(returnVisitInfo.getHousename());
        return convertView;
    }

    /**
     * Finds nine text views, but getView writes only six of them; urgent, timeOut and emstate are
     * kept only to be hidden.
     */
    class ReturnVisitViewHolder {
        private TextView code;
        private TextView billType;
        private TextView urgent;//紧急
        private TextView timeOut;//超时
        private TextView time;
        private TextView emstate;//状态
        private TextView taskcategory;
        private TextView billcontent;
        private TextView address;


        public ReturnVisitViewHolder(View itemView) {
            code = (TextView) itemView.findViewById(R.id.taldarex_work_orders_item_code);
            billType = (TextView) itemView.findViewById(R.id.taldarex_work_orders_item_bill_type);
            urgent = (TextView) itemView.findViewById(R.id.taldarex_work_orders_item_urgent);
            // This view is hidden here in the constructor, not in getView, so it runs once per
            // inflated row. Nothing in getView shows it again, so every row keeps it gone.
            urgent.setVisibility(View.GONE);
            timeOut = (TextView) itemView.findViewById(R.id.taldarex_work_orders_item_timeout);
            timeOut.setVisibility(View.GONE);
            time = (TextView) itemView.findViewById(R.id.taldarex_work_orders_item_time);
            emstate = (TextView) itemView.findViewById(R.id.taldarex_work_orders_item_emstate);
            emstate.setVisibility(View.GONE);
            taskcategory = (TextView) itemView.findViewById(R.id.taldarex_work_orders_item_taskcategory);
            billcontent = (TextView) itemView.findViewById(R.id.taldarex_work_orders_item_billcontent);
            address = (TextView) itemView.findViewById(R.id.taldarex_work_orders_item_address);
            // The two buttons are hidden without being stored; an id missing from the layout would
            // make this call throw.
            itemView.findViewById(R.id.taldarex_work_orders_item_btn_double).setVisibility(View.GONE);
            itemView.findViewById(R.id.taldarex_work_orders_item_btn_sign).setVisibility(View.GONE);
        }
    }
}
