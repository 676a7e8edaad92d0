/*
 * Lists renovation items by house name and 1-based index, then fills each row's finished and
 * unsubmitted counts in the background. Every bind posts a task to the supplied executor that runs
 * two LitePal counts of RenovationInspectionItem rows for the current user and the item's id, then
 * posts the numbers back with runOnUiThread, so the context must be an Activity. A per-holder
 * bindId counter drops results for a row that has since been bound to another item. addAll and
 * clearAll change the list in place and refresh; removeItem does not refresh.
 */
package com.taldarex.wuye.renovation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionItem;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.litepal.crud.DataSupport;

public class RenovationMainInspectionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<BaseRenovationItem> items;
    private ExecutorService executorService;
    /**
     * Read once when the adapter is built, so a later change of user is not reflected in the
     * queries.
     */
    private final String userid;

    public RenovationMainInspectionAdapter(List<BaseRenovationItem> list, Context context,
                                           ExecutorService executorService) {
        this.executorService = executorService;
        this.userid = App.getMyApplication().getCurrentUserId();
        items = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // No null guard: the list passed in must not be null.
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
            convertView = inflater.inflate(R.layout.taldarex_inspection_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();

        final BaseRenovationItem baseRenovationItem = items.get(position);
        holder.name.setText(baseRenovationItem.getHouse_name());
        holder.id.setText(String.valueOf(position + 1));
        holder.setmPosition(position);
        // Each bind bumps the counter. For example, a row bound to position 3 gets bindId 5; if it
        // is scrolled and rebound to position 10 it gets 6, so the late result for position 3 sees
        // 5 != 6 and is dropped.
        final int bindId = ++holder.bindId;

        //如果是1的话是未提交,需要判断成功多少个和未提交多少个
        executorService.execute(new Runnable() {
            // Runs on an executor thread; the first count is for rows with isFinish "2", and only
            // the two final ints are handed back to the UI thread.
            @Override
            public void run() {

                //只计算成功的和未提交的
                final int c = DataSupport.where("userid = ?  and baserenovationitem_id = ? and isFinish = ?"
                        , userid,
                        String.valueOf(baseRenovationItem.getId()), "2").count(RenovationInspectionItem.class);

                // Counts the same user's rows for this item whose isSubmit is "1".
                final int i = DataSupport.where("userid = ?  and baserenovationitem_id = ? and isSubmit = ?"
                        , userid,
                        String.valueOf(baseRenovationItem.getId()), "1").count(RenovationInspectionItem.class);

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // bindId is written in getView and read here, both on the UI thread, so
                        // the check needs no locking.
                        if (holder.bindId != bindId) {
                            return;
                        }
                        holder.successNumber.setText(String.valueOf(c));
                        holder.unsubmitNumber.setText(String.valueOf(i));
                        // The text color signals whether any items are unsubmitted: one color for
                        // zero, the other for any positive count.
                        if (i == 0) {
                            holder.unsubmitNumber.setTextColor(context.getResources().getColor(R.color
                                    .taldarex_666666));
                        } else {
                            holder.unsubmitNumber.setTextColor(context.getResources().getColor(R.color
                                    .taldarex_ff0000));
                        }
                    }
                });

            }
        });

        return convertView;
    }

    private static class ViewHolder {
        private int mPosition;
        private int bindId;
        private TextView id, successNumber, unsubmitNumber, name;

        public ViewHolder(View item) {
            id = (TextView) item.findViewById(R.id.taldarex_inspection_detail_item_id);
            name = (TextView) item.findViewById(R.id.taldarex_inspection_detail_item_name);
            successNumber = (TextView) item.findViewById(R.id.taldarex_inspection_detail_item_success_number);
            unsubmitNumber = (TextView) item.findViewById(R.id.taldarex_inspection_detail_item_unsubmit_number);
        }

        public void setmPosition(int position) {
            mPosition = position;
        }
    }

    /**
     * Does not call notifyDataSetChanged, so the list is not redrawn until the caller triggers a
     * refresh.
     */
    public void removeItem(int index) {
        items.remove(index);
    }

    public void addAll(Collection<? extends BaseRenovationItem> collection) {
        // Clears and refills the same list object, so a caller holding that list sees the new
        // contents.
        items.clear();
        items.addAll(collection);
        notifyDataSetChanged();
    }

    // 清除所有
    public void clearAll() {
        items.clear();
        notifyDataSetChanged();
    }

}
