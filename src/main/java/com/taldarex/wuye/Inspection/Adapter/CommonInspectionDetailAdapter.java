/*
 * Lists the tasks of one inspection item as numbered rows, each showing the task's content and a
 * status label, and reports a tap on a row's inner layout by its position through a callback. Rows
 * arrive only through addAll. It stores the inspection item, takes the list that getTasks returns
 * and sorts it so unfinished tasks come before finished ones, each group in ascending id order.
 * getView reads both the task and the stored item, because an unfinished task is labelled as
 * skipped when the item's check result says so. removeItem and clearAll edit that same list in
 * place.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.Inspection.Bean.CommonTaskItem;
import com.taldarex.wuye.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommonInspectionDetailAdapter extends BaseAdapter {

    /**
     * Null until addAll runs; while null, getCount reports zero and removeItem and clearAll return
     * without doing anything.
     */
    private List<CommonTaskItem> items;
    private CommonInspectionDetailAdapterCallBack callBack;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set together with items in addAll; getView reads its check result to tell skipped tasks from
     * unfinished ones.
     */
    private CommonInspectionItem commonInspectionItem;

    /**
     * The first parameter is the click callback and the second is the context, despite their
     * names; the inflater is built once here and reused for every row.
     */
    public CommonInspectionDetailAdapter(CommonInspectionDetailAdapterCallBack context, android.content.Context context1) {
        this.callBack = context;
        this.context = context1;
        inflater = LayoutInflater.from(context1);
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? 0 : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<CommonTaskItem> getCommonItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout and attaches a ViewHolder; recycled rows reuse theirs, so
        // each field below has to be written on every bind to replace the previous row's text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_inspection_detail_item, parent, false);
            convertView.setTag(new ViewHolder(callBack, convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (items != null) {
            CommonTaskItem item = items.get(position);
            holder.name.setText(item.getJob_content());
            // Row numbers are one-based: position 0 shows 1.
            holder.num.setText(String.valueOf(position + 1));
            // Refreshed on each bind so a click on a recycled row reports the position it shows
            // now, not the one it was created for.
            holder.setPosition(position);
            String isFinish = item.getIsFinish();
            // Only N and Y change the label; any other value leaves the text and colour as they
            // were.
            if ("N".equals(isFinish)) {
                holder.type.setText("未完成");
                holder.type.setTextColor(context.getResources().getColor(R.color.taldarex_ff0000));
                // A skipped check result on the whole item turns every unfinished task's label
                // into the skipped label in the 000000 colour; finished tasks keep the finished
                // label.
                if ("跳过".equals(commonInspectionItem.getCheckresult())) {
                    holder.type.setText("已跳过");
                    holder.type.setTextColor(context.getResources().getColor(R.color.taldarex_000000));
                }
            } else if ("Y".equals(isFinish)) {
                holder.type.setText("已完成");
                holder.type.setTextColor(context.getResources().getColor(R.color.taldarex_000000));
            }
        }
        return convertView;
    }

    private static class ViewHolder implements View.OnClickListener {
        private TextView name;
        private TextView num;
        private TextView type;
        private LinearLayout layout;
        private CommonInspectionDetailAdapterCallBack callBack;
        private int mPosition;


        public ViewHolder(CommonInspectionDetailAdapterCallBack callBack, View view) {
            this.callBack = callBack;
            name = (TextView) view.findViewById(R.id.taldarex_inspection_detail_task_name);
            num = (TextView) view.findViewById(R.id.taldarex_inspection_detail_task_num);
            type = (TextView) view.findViewById(R.id.taldarex_inspection_detail_task_type);
            layout = (LinearLayout) view.findViewById(R.id.taldarex_inspection_detail_temperature);
            layout.setOnClickListener(this);
        }

        public void setPosition(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // The listener is only registered on layout, so this check passes for that view's
            // clicks.
            if (v == layout) {
                callBack.clickListenerCallBack(mPosition);
            }
        }
    }

    public void sortNotify() {
        // Sorts the list in place. Example: tasks (id 3, N), (id 1, Y), (id 2, N) end up in the
        // order 2, 3, 1, because equal statuses compare by id and otherwise Y ranks 1 and anything
        // else ranks 0.
        Collections.sort(items, new Comparator<CommonTaskItem>() {
            @Override
            public int compare(CommonTaskItem o1, CommonTaskItem o2) {

                String finish1 = o1.getIsFinish();
                String finish2 = o2.getIsFinish();

                int id1 = o1.getId();
                int id2 = o2.getId();
                if (finish2.equals(finish1)) {
                    return id1 - id2;
                } else {
                    int rank1 = ("Y".equals(finish1) ? 1 : 0);
                    int rank2 = ("Y".equals(finish2) ? 1 : 0);
                    return rank1 - rank2;
                }

            }
        });
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (items == null) {
            return;
        }
        // The position must be inside the list; the list obtained from the item shrinks by one.
        items.remove(position);
        notifyDataSetChanged();
    }

    public void addAll(CommonInspectionItem commonInspectionItem1) {
        commonInspectionItem = commonInspectionItem1;
        this.items = commonInspectionItem.getTasks();
        // Sorting before the first redraw means every newly loaded list shows unfinished tasks
        // first.
        sortNotify();
    }

    public void clearAll() {
        if (items == null) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }


    public interface CommonInspectionDetailAdapterCallBack {
        void clickListenerCallBack(int position);
    }
}
