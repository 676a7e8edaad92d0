/*
 * Lists approval records. Each row shows the sponsor, type, state, start time and a
 * reason/duration pair whose labels and units depend on the record type. The type strings
 * "工单有偿转无偿" and "单据延期申请" are matched exactly, and any other type falls into a default case. The
 * same three cases choose which detail activity a tapped row opens; it receives the Serializable
 * record and the current list type as extras. addItems appends to the list, addAll replaces its
 * contents, and clearAll empties it, each followed by a refresh.
 */
package com.taldarex.wuye.V2.works.myapprove.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.myapprove.ApplyForApproveActivity;
import com.taldarex.wuye.V2.works.myapprove.IfFreeApproveActivity;
import com.taldarex.wuye.V2.works.myapprove.MoreWaitApproveActivity;
import com.taldarex.wuye.V2.works.myapprove.bean.ApprovalQueryItem;

import java.util.Collection;
import java.util.List;

public class WorkHoursListAdapter extends BaseAdapter {

    private List<ApprovalQueryItem> mQueryItems;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Overwritten each time a new row is inflated; getView reads the row's holder back from the
     * view tag, not from this field.
     */
    ViewHolder viewHolder;

    /**
     * Only used as the "listType" extra on row taps. The click listener reads this field when the
     * tap happens, so setListType also changes what rows that are already drawn will send.
     */
    private String mListType;

    public WorkHoursListAdapter(List<ApprovalQueryItem> items, Context context, String listType) {
        mListType = listType;
        mQueryItems = items;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    public void setListType(String type) {
        mListType = type;
    }

    @Override
    public int getCount() {
        return mQueryItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mQueryItems.get(position);
    }

    /**
     * Appends to the list passed to the constructor, which this adapter shares rather than copies,
     * then redraws.
     */
    public void addItems(Collection<? extends ApprovalQueryItem> items) {
        mQueryItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents of the same list object in place (clear, then add), so a caller
     * holding that list sees the change too.
     */
    public void addAll(Collection<? extends ApprovalQueryItem> items) {
        mQueryItems.clear();
        mQueryItems.addAll(items);
        notifyDataSetChanged();
    }
    public void clearAll() {
        mQueryItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled row already carries its ViewHolder as its tag, so inflation and view lookups
        // happen only for new rows.
        if (view == null) {
            view = mInflater.inflate(R.layout.taldarex_work_hours_list_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        final ApprovalQueryItem approvalQueryItem = mQueryItems.get(position);

        ViewHolder itemHolder = (ViewHolder) view.getTag();
        String sponsorName = approvalQueryItem.getSponsor();
        String approType = approvalQueryItem.getType();
        // For this type, the Param02 and Param03 values are shown unconverted under repair-content
        // and repair-type labels instead of reason and duration.
        if("工单有偿转无偿".equals(approType)) {
            itemHolder.reasonName.setText("报修内容 : ");
            itemHolder.hoursTimeName.setText("报修类型 : ");
            itemHolder.reason.setText(approvalQueryItem.getAddWorkHoursReason());
            itemHolder.hoursTime.setText(approvalQueryItem.getAddWorkHoursTime());
        }else {
            itemHolder.reasonName.setText("申请原因 : ");
            itemHolder.hoursTimeName.setText("申请时长 : ");
            itemHolder.reason.setText(approvalQueryItem.getAddWorkHoursReason());
            if("单据延期申请".equals(approType)) {
                // duration is given in minutes; shown in hours
                itemHolder.hoursTime.setText(Float.valueOf(approvalQueryItem.getAddWorkHoursTime()) / 60 + "小时");
            }else {
                // Raw text with a minutes suffix; a null value is shown as "null分钟" by string
                // concatenation.
                itemHolder.hoursTime.setText(approvalQueryItem.getAddWorkHoursTime() + "分钟");
            }
        }

        itemHolder.belongToPeople.setText(sponsorName);
        itemHolder.shenQtype.setText(approType);
        itemHolder.stateWork.setText(approvalQueryItem.getState());
        itemHolder.timeWork.setText(approvalQueryItem.getStartTime());
        // A new listener is set on every bind, so a recycled row always opens the record for its
        // current position. The record is looked up again from mQueryItems at tap time.
        itemHolder.itemViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = mQueryItems.get(position).getType();
                if("工单有偿转无偿".equals(type)) {
                    Intent intent = new Intent(mContext,IfFreeApproveActivity.class);
                    // This activity receives the record under a different extra key from the other
                    // two cases.
                    intent.putExtra("work_hours_adapter_jump_if_free_info",mQueryItems.get(position));
                    intent.putExtra("listType",mListType);
                    mContext.startActivity(intent);
                }else  if("单据延期申请".equals(type)) {
                    Intent intent = new Intent(mContext,ApplyForApproveActivity.class);
                    intent.putExtra("work_hours_pk_approval",mQueryItems.get(position));
                    intent.putExtra("listType",mListType);
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext,MoreWaitApproveActivity.class);
                    intent.putExtra("work_hours_pk_approval",mQueryItems.get(position));
                    intent.putExtra("listType",mListType);
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's views, found once when the row is inflated and reused on every later bind.
     */
    public static class ViewHolder {
        private TextView belongToPeople;
        private TextView shenQtype;
        private TextView reason;
        private TextView reasonName;
        private TextView hoursTime;
        private TextView hoursTimeName;
        private TextView stateWork;
        private TextView timeWork;
        private LinearLayout itemViewLayout;

        public ViewHolder(View view){
            this.belongToPeople = (TextView)view.findViewById(R.id.taldarex_belong_to_people);
            this.shenQtype = (TextView)view.findViewById(R.id.taldarex_shenqing_type);
            this.reason = (TextView)view.findViewById(R.id.taldarex_reason_work_hours);
            this.reasonName = (TextView)view.findViewById(R.id.taldarex_reason_work_hours_name);
            this.hoursTime = (TextView)view.findViewById(R.id.taldarex_hours_time_work_hours);
            this.hoursTimeName = (TextView)view.findViewById(R.id.taldarex_hours_time_work_hours_name);
            this.stateWork = (TextView)view.findViewById(R.id.taldarex_state_work_hours);
            this.timeWork = (TextView)view.findViewById(R.id.taldarex_time_work_hours);
            this.itemViewLayout = (LinearLayout)view.findViewById(R.id.taldarex_work_hours_item_layout);
        }
    }

}
