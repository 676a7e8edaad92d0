/*
 * Shows equipment inspection records as rows with batch number, job name, start and end times and
 * a submitted or not submitted label, and passes a tap on a row's layout to the callback with that
 * row's position. The list only supplies ids: getView loads each record again from the LitePal
 * database by id, so the row shows what is stored rather than what the in-memory entry holds. That
 * lookup runs on the UI thread once per bind. addAll, removeItem and clearAll edit the list passed
 * to the constructor in place and then redraw.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;

import java.util.ArrayList;
import java.util.Collection;

import org.litepal.crud.DataSupport;

public class CompleteInspectionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Entries supply ids, the row count and the targets for removal; the displayed fields come
     * from the database.
     */
    private ArrayList<EquimentInspectionInfoItem> items;
    private LayoutInflater inflater;
    private final String userid;
    //定义回调
    private CompleteAdapterCallBack callBack;

    /**
     * The parameters come in the order context, items, callback.
     */
    public CompleteInspectionAdapter(Context context, ArrayList<EquimentInspectionInfoItem> items, CompleteAdapterCallBack callBack) {
        this.callBack = callBack;
        userid = App.getMyApplication().getUserIdString();
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Shares its row layout with CompleteCommonInspectionAdapter, but the click target
            // here is taldarex_complete_layout.
            convertView = inflater.inflate(R.layout.taldarex_complete_inspection_item, parent, false);
            convertView.setTag(new ViewHolder(convertView, callBack));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Fetches the stored record whose id matches the list entry, so changes saved to the
        // database appear on the next redraw even if the list entry was not updated.
        EquimentInspectionInfoItem item = DataSupport.find(EquimentInspectionInfoItem.class, items.get(position).getId());
        String batchno = item.getBatchno();
        Log.d("LYW", "getView: batchno" + batchno);
        // Batch number and job name are cleared when they are null.
        if (batchno != null) {
            holder.batchNumView.setText(batchno);
        } else {
            holder.batchNumView.setText("");
        }
        String std_job_name = item.getStd_job_name();
        if (std_job_name != null) {
            holder.projectNameView.setText(std_job_name);
        } else {
            holder.projectNameView.setText("");
        }
        // The label follows the stored isSubmit flag, not the in-memory entry's flag.
        if (item.isSubmit()) {
            holder.state.setText("已提交");
        } else {
            holder.state.setText("未提交");
        }
        // Refreshed on every bind so a click reports the row's current position.
        holder.setPosition(position);
        holder.endTimeView.setText(item.getActu_end_time());
        holder.beginTimeView.setText(item.getActu_start_time());
        return convertView;
    }

    private static class ViewHolder implements View.OnClickListener {
        private TextView batchNumView, projectNameView, beginTimeView, endTimeView, state;
        private LinearLayout layout;
        private CompleteAdapterCallBack callBack;
        /**
         * Position of the row this holder was last bound to; it is sent through the callback on a
         * click.
         */
        private int mPosition;

        public ViewHolder(View convertView, CompleteAdapterCallBack callBack) {
            this.callBack = callBack;
            batchNumView = (TextView) convertView.findViewById(R.id.taldarex_batch);
            projectNameView = (TextView) convertView.findViewById(R.id.lesfot_project_name);
            beginTimeView = (TextView) convertView.findViewById(R.id.taldarex_begin_time);
            endTimeView = (TextView) convertView.findViewById(R.id.taldarex_time_end);
            state = (TextView) convertView.findViewById(R.id.taldarex_statue);
            layout = (LinearLayout) convertView.findViewById(R.id.taldarex_complete_layout);
            layout.setOnClickListener(this);
        }

        public void setPosition(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // The listener is registered only on taldarex_complete_layout, and this id check limits
            // the callback to that view.
            if (v.getId() == R.id.taldarex_complete_layout) {
                callBack.onClickListenerCallBack(mPosition);
            }
        }
    }

    public void removeItem(int position) {
        // Removes only the in-memory entry; this method leaves the database record untouched.
        items.remove(position);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends EquimentInspectionInfoItem> infoItems) {
        // Clears and refills the caller's list in place, keeping the given order.
        items.clear();
        items.addAll(infoItems);
        notifyDataSetChanged();
    }

    public void clearAll() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Receives the position of the row whose layout was tapped.
     */
    public interface CompleteAdapterCallBack {
        void onClickListenerCallBack(int position);
    }
}
