/*
 * Lists the tasks of one inspection item, each row with a one-based number, the job content and a
 * status label taken from the task's isFinish flag. Tasks come either from a plain collection
 * through addAll(Collection), which keeps the given order, or from an inspection item through
 * addAll(EquimentInspectionInfoItem), which also remembers the item and sorts unfinished tasks
 * first. The remembered item's checkresult decides whether an unfinished task reads as skipped.
 * Clicking a row's layout reports its position through InspectionDetailAdapterCallBack.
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
import com.taldarex.wuye.Inspection.Bean.EquimentTaskInfo;
import com.taldarex.wuye.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InspectionDetailAdapter extends BaseAdapter {
    /**
     * Starts as an empty ArrayList; addAll(EquimentInspectionInfoItem) replaces it with the item's
     * own task list, so removeItem and clearAll then change that item's tasks.
     */
    private List<EquimentTaskInfo> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private InspectionDetailAdapterCallBack callBack;
    /**
     * Set only by addAll(EquimentInspectionInfoItem); null until then, and then getView shows
     * every "N" task as 未完成.
     */
    private EquimentInspectionInfoItem inspectionInfoItem;

    public InspectionDetailAdapter(Context context, InspectionDetailAdapterCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? 0 : items.get(i);
    }

    /**
     * Tasks whose flags differ are ordered by mapping "Y" to 1 and any other value to 0, so
     * unfinished tasks come first; tasks with the same flag go by ascending id. For example,
     * {5,"Y"}, {2,"N"}, {1,"N"} sort to ids 1, 2, 5. Two different non-"Y" values compare as
     * equal.
     */
    public void sortNotify() {
        Collections.sort(items, new Comparator<EquimentTaskInfo>() {
            @Override
            public int compare(EquimentTaskInfo o1, EquimentTaskInfo o2) {
                String isFinish1 = o1.getIsFinish();
                String isFinish2 = o2.getIsFinish();
                int num1 = o1.getId();
                int num2 = o2.getId();
                if (isFinish2.equals(isFinish1)) {
                    return num1 - num2;
                } else {
                    int finish1 = "Y".equals(isFinish1) ? 1 : 0;
                    int finish2 = "Y".equals(isFinish2) ? 1 : 0;
                    return finish1 - finish2;
                }
            }
        });
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Log.d("LYW", "getView: ");
        if (view == null) {
            view = inflater.inflate(R.layout.taldarex_inspection_detail_item, viewGroup, false);
            view.setTag(new ViewHolder(callBack, view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        if (items == null) {
            return view;
        } else {
            EquimentTaskInfo info = items.get(i);
            holder.name.setText(info.getJob_content());
            // Numbering is the position plus one, so after a removal or re-sort the numbers close
            // up.
            holder.num.setText(String.valueOf(i + 1));
            holder.setPosition(i);
            String isFinish = info.getIsFinish();
            // An "N" task shows 未完成 in red, unless the parent item's checkresult is "跳过", which
            // shows 已跳过 in black. Without inspectionInfoItem set by
            // addAll(EquimentInspectionInfoItem), an "N" task shows 未完成.
            if ("N".equals(isFinish)) {
                holder.type.setText("未完成");
                holder.type.setTextColor(context.getResources().getColor(R.color.taldarex_ff0000));
                String checkresult = inspectionInfoItem == null ? null : inspectionInfoItem.getCheckresult();
                Log.d("LYW", "getView: checkresult"+checkresult);
                if ("跳过".equals(checkresult)) {
                    holder.type.setText("已跳过");
                    holder.type.setTextColor(context.getResources().getColor(R.color.taldarex_000000));
                }
            } else if ("Y".equals(isFinish)) {
                holder.type.setText("已完成");
                holder.type.setTextColor(context.getResources().getColor(R.color.taldarex_000000));
            }
        }
        return view;
    }

    /**
     * Returns the item from the last addAll(EquimentInspectionInfoItem), or null if that was never
     * called.
     */
    public EquimentInspectionInfoItem getInspectionInfoItem() {
        if (inspectionInfoItem != null) {
            return inspectionInfoItem;
        } else {
            return null;
        }
    }

    /**
     * Returns the adapter's own list, so changes the caller makes show up at the next refresh.
     */
    public List<EquimentTaskInfo> getInsppectionItems() {
        return this.items;
    }

    /**
     * Does not re-sort; the remaining rows keep their order and are renumbered from their new
     * positions.
     */
    public void removeItem(int position) {
        if (items == null) return;
        items.remove(position);
        notifyDataSetChanged();

    }

    /**
     * A null collection is ignored. The given order is kept and the remembered inspection item is
     * left as it was.
     */
    public void addAll(Collection<? extends EquimentTaskInfo> collection) {
        if (collection == null) {
            return;
        }
        items.clear();
        items.addAll(collection);
        notifyDataSetChanged();
    }

    /**
     * Keeps the item for the skipped check in getView, takes its task list by reference, then
     * sorts and refreshes.
     */
    public void addAll(EquimentInspectionInfoItem inspectionInfoItem) {
        this.inspectionInfoItem = inspectionInfoItem;
        items = inspectionInfoItem.getTask();
        sortNotify();
    }

    /**
     * Empties the current list, which after addAll(EquimentInspectionInfoItem) is the item's own
     * task list.
     */
    public void clearAll() {
        if (items == null) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

    public interface InspectionDetailAdapterCallBack {
        void clickListenerCallBack(int postion);
    }

    /**
     * Caches the row's views and acts as the click listener for the row layout, reporting the
     * position stored by setPosition.
     */
    private static class ViewHolder implements View.OnClickListener {
        private TextView num;
        private TextView name;
        private TextView type;
        private LinearLayout layout;
        private InspectionDetailAdapterCallBack callBack;
        private int mPosition;

        public ViewHolder(InspectionDetailAdapterCallBack callBack, View view) {
            this.callBack = callBack;
            this.name = (TextView) view.findViewById(R.id.taldarex_inspection_detail_task_name);
            this.num = (TextView) view.findViewById(R.id.taldarex_inspection_detail_task_num);
            this.type = (TextView) view.findViewById(R.id.taldarex_inspection_detail_task_type);
            this.layout = (LinearLayout) view.findViewById(R.id.taldarex_inspection_detail_temperature);
            layout.setOnClickListener(this);
        }

        public void setPosition(int mPosition) {
            this.mPosition = mPosition;
        }


        @Override
        public void onClick(View view) {
            // Compares against the registered layout itself, so only clicks on that layout reach
            // the callback.
            if (view == layout) {
                callBack.clickListenerCallBack(mPosition);
            }
        }
    }
}
