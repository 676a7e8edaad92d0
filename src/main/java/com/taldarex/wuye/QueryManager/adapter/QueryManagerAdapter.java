/*
 * Shows query results as work-order cards and opens an order's detail screen when its card is
 * tapped. The adapter keeps the caller's list by reference. addAll replaces its contents, addItems
 * appends to it, and clear empties it; each then calls notifyDataSetChanged so the list redraws.
 * getView inflates or recycles a row, rebinds its holder to the current OrderData and fills every
 * field. The holder's click listener reads that bound order to build the Intent.
 */
package com.taldarex.wuye.QueryManager.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.QueryManager.bean.OrderData;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;

import java.util.Collection;
import java.util.List;

/**
 * 查询管理适配器
 *
 */

public class QueryManagerAdapter extends BaseAdapter {
    private java.util.List<OrderData> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The list is stored, not copied, so the adapter and the caller share it. Changes made by
     * either side appear after the next notifyDataSetChanged.
     */
    public QueryManagerAdapter(List<OrderData> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Replaces all rows, for example when a new search runs. An empty collection leaves the list
     * empty and redraws it.
     */
    public void addAll(Collection<? extends OrderData> collection){
        this.items.clear();
        this.items.addAll(collection);
        this.notifyDataSetChanged();
    }

    /**
     * Appends without clearing, for example a second page of results added after the first.
     */
    public void addItems(Collection<? extends OrderData> collection){
        this.items.addAll(collection);
        this.notifyDataSetChanged();
    }

    public void clear(){
        this.items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A holder is built once for each inflated row and stored as the view's tag. Recycled rows
        // reuse it, so anything set only in the ViewHolder constructor lasts as long as the row
        // view.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.taldarex_work_orders_item,parent ,false);
            viewHolder = new ViewHolder(convertView,context);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderData orderData = items.get(position);
        // The holder's order is rebound on every call. This makes a tap on a recycled row open the
        // order it now shows, not the one it showed before.
        viewHolder.setOrderData(orderData);
        viewHolder.address.setText(orderData.getHouseName());
        viewHolder.billType.setText(orderData.getBillType());
        // The view named urgent shows the service type. The urgency value itself only controls
        // emstate below.
        viewHolder.urgent.setText(orderData.getServType());
        String urgentString = orderData.getUrgent();
        // Both branches set visibility because a recycled row keeps its earlier state. "日常"
        // (routine) or an empty urgency hides the marker with INVISIBLE, which keeps its space;
        // any other value shows it.
        if ("日常".equals(urgentString) || TextUtils.isEmpty(urgentString)){
            viewHolder.emstate.setVisibility(View.INVISIBLE);
        }else {
            if (!TextUtils.isEmpty(urgentString)){
                viewHolder.emstate.setVisibility(View.VISIBLE);
            }
        }
        String preparedDate = orderData.getPreparedDate();
        String curDate = Utils.getCurrentTime();
        // The elapsed-time text comes from Utils.timeDiff between now and preparedDate, both
        // parsed by Utils.strToDate. That helper decides the format of the text.
        String s = Utils.timeDiff(Utils.strToDate(curDate), Utils.strToDate(preparedDate));
        viewHolder.time.setText(s);
        viewHolder.taskcategory.setText(orderData.getWorkType());
        viewHolder.code.setText("工单编号: "+orderData.getBillCode());
        viewHolder.billcontent.setText(orderData.getContent());
        String overTime = orderData.getOverTime();
        // Three cases: "N" shows the not-overdue label, "Y" shows the overdue label, and anything
        // else, including null, hides the view with GONE so it takes no space.
        if ("N".equals(overTime)){
            viewHolder.timeOut.setVisibility(View.VISIBLE);
            viewHolder.timeOut.setText("未超时");
        }else if ("Y".equals(overTime)){
            viewHolder.timeOut.setVisibility(View.VISIBLE);
            viewHolder.timeOut.setText("超时");
        }else {
            viewHolder.timeOut.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Holds a row's views and the OrderData the row currently shows, and handles taps on the whole
     * card layout.
     */
    public static class ViewHolder implements View.OnClickListener{

        private Context mContext;
        private OrderData mOrderData;

        private LinearLayout allLayout;
        private ImageView orderImage;
        private TextView billType;
        private TextView urgent;
        private TextView timeOut;
        private TextView time;
        private TextView emstate;
        private TextView taskcategory;
        private TextView code;
        private TextView billcontent;
        private TextView address;
        public ViewHolder(View convertView,Context context) {
            mContext = context;
            allLayout = (LinearLayout) convertView.findViewById(R.id.taldarex_work_orders_item_layout);
            allLayout.setOnClickListener(this);
            orderImage = (ImageView) convertView.findViewById(R.id.taldarex_my_order_image);
            billType = (TextView) convertView.findViewById(R.id.taldarex_work_orders_item_bill_type);
            urgent = (TextView) convertView.findViewById(R.id.taldarex_work_orders_item_urgent);
            timeOut = (TextView) convertView.findViewById(R.id.taldarex_work_orders_item_timeout);
            time = (TextView) convertView.findViewById(R.id.taldarex_work_orders_item_time);
            emstate = (TextView) convertView.findViewById(R.id.taldarex_work_orders_item_emstate);
            taskcategory = (TextView) convertView.findViewById(R.id.taldarex_work_orders_item_taskcategory);
            code = (TextView) convertView.findViewById(R.id.taldarex_work_orders_item_code);
            billcontent = (TextView) convertView.findViewById(R.id.taldarex_work_orders_item_billcontent);
            address = (TextView) convertView.findViewById(R.id.taldarex_work_orders_item_address);
            // The btn_double and btn_sign views of the shared layout are hidden once, here.
            // Because the holder lasts as long as the row view, they stay hidden when the row is
            // recycled.
            convertView.findViewById(R.id.taldarex_work_orders_item_btn_double).setVisibility(View.GONE);
            convertView.findViewById(R.id.taldarex_work_orders_item_btn_sign).setVisibility(View.GONE);
        }
        public void setOrderData(OrderData orderData){
            this.mOrderData = orderData;
        }

        @Override
        public void onClick(View v) {
            // Only the primary key and the entity type are copied into a WorkOrdersInfoItem. The
            // detail screen receives it under "view_detail", with my_order_ismyrepair set to true.
            // Passing it through putExtra requires the item to be Serializable or Parcelable.
            Intent intent = new Intent(mContext, WorkOrderDetailActivity.class);
            WorkOrdersInfoItem infoItem = new WorkOrdersInfoItem();
            infoItem.setPk_bill(mOrderData.getPk_bill());
            infoItem.setEntitytypeid(mOrderData.getEntityType());
            intent.putExtra("view_detail", infoItem);
            intent.putExtra("my_order_ismyrepair", true);
            mContext.startActivity(intent);
        }
    }
}
