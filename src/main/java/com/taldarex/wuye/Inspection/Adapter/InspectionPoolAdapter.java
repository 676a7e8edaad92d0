/*
 * Shows work orders from a pool as list rows and hands row clicks back to the screen through
 * InspectionPoolCallBack. The adapter keeps the list passed to its constructor, not a copy.
 * removeItem, addAll and clearAll change that list and then call notifyDataSetChanged so the
 * ListView redraws. getView binds each WorkOrdersInfoItem to a ViewHolder, which is also the click
 * listener for the row body and its dispatch and grab buttons. The holder records the position it
 * was last bound to, so a click reports the index of the item the row currently shows.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public class InspectionPoolAdapter extends BaseAdapter {

    private List<WorkOrdersInfoItem> workOrdersInfoItem;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Receives every row click; it is passed to each ViewHolder when that row is first inflated.
     */
    private InspectionPoolCallBack inspectionPoolCallBack;

    public InspectionPoolAdapter(List<WorkOrdersInfoItem> workOrdersInfoItem, Context context, InspectionPoolCallBack inspectionPoolCallBack) {
        this.inspectionPoolCallBack = inspectionPoolCallBack;
        this.workOrdersInfoItem = workOrdersInfoItem;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Each method gets the list position of the clicked row, which the receiver can turn into the
     * item with getItem.
     */
    public interface InspectionPoolCallBack {
        void dispath(int postion);

        void rob(int postion);

        void viewDetail(int postion);
    }

    @Override
    public int getCount() {
        return workOrdersInfoItem.size();
    }

    @Override
    public Object getItem(int position) {
        return workOrdersInfoItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Later items shift down by one, so positions held elsewhere go stale after this call:
     * removing position 1 from three items turns the former position 2 into 1.
     */
    public void removeItem(int postion) {
        workOrdersInfoItem.remove(postion);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends, so an empty collection leaves the adapter empty. Passing the
     * backing list itself would empty it at clear() before anything is copied back.
     */
    public void addAll(Collection<? extends WorkOrdersInfoItem> collection) {

        workOrdersInfoItem.clear();
        workOrdersInfoItem.addAll(collection);
        notifyDataSetChanged();
    }

    public void clearAll() {

        workOrdersInfoItem.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_inspection_pool_item, parent, false);
            convertView.setTag(new ViewHolder(convertView, inspectionPoolCallBack));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        // The position is set on every bind, so a recycled holder reports the row it now shows and
        // not the one it showed before.
        viewHolder.setPosition(position);
        WorkOrdersInfoItem workOrdersInfoItem1 = workOrdersInfoItem.get(position);
        viewHolder.billType.setText(workOrdersInfoItem1.getBilltype());
        viewHolder.billcontent.setText(workOrdersInfoItem1.getBillcontent());

        String emstate = workOrdersInfoItem1.getEmstate();
        // Only the value 日常 is given the blue colour resource.
        if ("日常".equals(emstate)) {
            viewHolder.emstate.setText(emstate);
            viewHolder.emstate.setTextColor(context.getResources().getColor(R.color.taldarex_3171fc));
        } else {
            viewHolder.emstate.setText(emstate);
        }
        String servetype = workOrdersInfoItem1.getServetype();
        Log.d("DBG", "getView: servetype" + servetype);
        viewHolder.urgent.setText(servetype);
        viewHolder.taskcategory.setText(workOrdersInfoItem1.getTaskcategory());
        viewHolder.address.setText(workOrdersInfoItem1.getAddress());

        String timeout = workOrdersInfoItem1.getTimeout();
        // The timeout marker shows only for exactly "Y"; any other value, null included, hides it
        // with INVISIBLE, which still keeps its space in the layout.
        if ("Y".equals(timeout)) {
            viewHolder.timeOut.setVisibility(View.VISIBLE);
        } else {
            viewHolder.timeOut.setVisibility(View.INVISIBLE);
        }
        String busidate = workOrdersInfoItem1.getBusidate();
        String currentdate = workOrdersInfoItem1.getCurrentdate();
        Log.d("DBG", "getView: time"+ currentdate);
        // The parsed currentdate goes in as the first argument and the parsed busidate as the
        // second to Utils.timeDiff, whose text result is shown unchanged in the time field.
        Date dateBusi = Utils.strToDate(currentdate);
        Date dateCurrent = Utils.strToDate(busidate);
        String timeDiff = Utils.timeDiff(dateBusi, dateCurrent);
        viewHolder.time.setText( timeDiff);

        String opertype = workOrdersInfoItem1.getOpertype();

        // Three exact opertype values choose the buttons: 派单 shows only dispatch, 接单|派单 shows
        // both, and 接单 shows only grab.
        if(!TextUtils.isEmpty(opertype)){
            if("派单".equals(opertype)){
                viewHolder.dispath.setVisibility(View.VISIBLE);
                viewHolder.rob.setVisibility(View.GONE);
            }else if("接单|派单".equals(opertype)){
                viewHolder.dispath.setVisibility(View.VISIBLE);
                viewHolder.rob.setVisibility(View.VISIBLE);
            }else if("接单".equals(opertype)){
                viewHolder.dispath.setVisibility(View.GONE);
                viewHolder.rob.setVisibility(View.VISIBLE);
            }
        }


        return convertView;
    }

    /**
     * One holder per inflated row. It holds the row's views, the callback and the position last
     * bound, and it handles clicks on the detail layout and on both buttons.
     */
    public static class ViewHolder implements View.OnClickListener{

        private TextView billType;

        private TextView urgent;

        private TextView timeOut;

        private TextView time;
        // 工单描述
        private TextView billcontent;

        private TextView emstate;

        private TextView taskcategory;

        // 地址
        private TextView address;

        private LinearLayout viewDetailLayout;
        // 记录工单位置
        private int position;

        private InspectionPoolCallBack inspectionPoolCallBack;

        private TextView rob;
        private TextView dispath;

        public ViewHolder(View view, InspectionPoolCallBack inspectionPoolCallBack) {
            this.inspectionPoolCallBack = inspectionPoolCallBack;

            LinearLayout layout = (LinearLayout)view.findViewById(R.id.taldarex_inspection_item_btn_double);
            rob =(TextView)view.findViewById(R.id.taldarex_inspection_item_rob);
            dispath =(TextView)view.findViewById(R.id.taldarex_inspection_item_dispath);

            // The holder itself is the listener, so both button clicks arrive in onClick and are
            // told apart by view id.
            dispath.setOnClickListener(this);
            rob.setOnClickListener(this);

            initView(view);
        }

        public void initView(View view) {
            billType = (TextView) view.findViewById(R.id.taldarex_work_orders_item_bill_type);

            viewDetailLayout = (LinearLayout) view.findViewById(R.id.taldarex_inspection_item_layout);
            // This registration, made inside initView, gives the row body the same listener as the
            // two buttons.
            viewDetailLayout.setOnClickListener(this);
            urgent = (TextView) view.findViewById(R.id.taldarex_work_orders_item_urgent);
            timeOut = (TextView) view.findViewById(R.id.taldarex_work_orders_item_timeout);
            time = (TextView) view.findViewById(R.id.taldarex_work_orders_item_time);
            emstate = (TextView) view.findViewById(R.id.taldarex_work_orders_item_emstate);
            taskcategory = (TextView) view.findViewById(R.id.taldarex_work_orders_item_taskcategory);
            billcontent = (TextView) view.findViewById(R.id.taldarex_work_orders_item_billcontent);
            address = (TextView) view.findViewById(R.id.taldarex_work_orders_item_address);
        }

        public void setPosition(int postion) {
            this.position = postion;
        }

        @Override
        public void onClick(View v) {

            // Only the three ids this holder registered itself on can arrive here. Each is
            // forwarded with the stored position, so the callback never receives the view.
            switch (v.getId()) {
                case R.id.taldarex_inspection_item_layout:
                    inspectionPoolCallBack.viewDetail(position);
                    break;
                case R.id.taldarex_inspection_item_dispath://派单
                    inspectionPoolCallBack.dispath(position);
                    break;
                case R.id.taldarex_inspection_item_rob://抢单
                    inspectionPoolCallBack.rob(position);
                    break;
            }
        }
    }
}
