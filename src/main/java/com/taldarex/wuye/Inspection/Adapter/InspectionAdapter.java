/*
 * Shows inspection point items in a list, each row with a one-based number and the point name, and
 * fills two counters per row from the local LitePal database off the main thread. getView binds
 * the plain fields at once, then hands a count query to the supplied ExecutorService and posts the
 * results back through the Activity's UI thread. A per-holder bind counter drops results that
 * arrive after the row was reused for another position. removeItem and addAll change the list and
 * then re-sort it by floor and id, while clearAll only empties it.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.litepal.crud.DataSupport;

public class InspectionAdapter extends BaseAdapter {

    /**
     * Read once at construction, so every count query made by this adapter filters by the user id
     * current at that moment.
     */
    private final String userid;
    /**
     * The constructor keeps the caller's list itself, so removeItem, addAll, clearAll and the sort
     * all change that same list.
     */
    private List<EquimentInspectionInfoItem> items;
    /**
     * Must be an Activity, because getView casts it to post the counts back on the UI thread.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Runs the per-row count queries; several rows can query at the same time if it has more than
     * one thread.
     */
    private ExecutorService executorService;
    private InspectionAdapteCallBack callBack;
    /**
     * Receives the position of the row whose layout was clicked, as last set by getView.
     */
    public interface InspectionAdapteCallBack{
        void onclickListenerViewDetail(int position);
    }
    public InspectionAdapter(ExecutorService executorService,List<EquimentInspectionInfoItem> items, Context context, InspectionAdapteCallBack callBack) {
        this.callBack = callBack;
        this.executorService = executorService;
        userid = App.getMyApplication().getUserId_2();
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no recycled view is passed in; the holder is kept in the tag so later
        // binds reuse the looked-up views.
        if (view==null){
            view = inflater.inflate(R.layout.taldarex_inspection_item, viewGroup,false);
            view.setTag(new ViewHolder(view,callBack));
        }
        final ViewHolder holder = (ViewHolder) view.getTag();
        EquimentInspectionInfoItem item = items.get(i);
        holder.name.setText(item.getPointname());
        // The number is the list position plus one, so it follows the current sorted order rather
        // than the item id.
        holder.id.setText(String.valueOf(i+1));
        final String pointcode = item.getPointcode();
        // The click listener is made once per view, so the position is updated here on every bind
        // to report the row now shown.
        holder.setmPosition(i);
        // Each bind increments the holder's counter and captures the new value. For example, a
        // view bound to row 3 with bindId 5 and then reused for row 9 with bindId 6 ignores row
        // 3's late result, because 5 differs from 6.
        final int bindId = ++holder.bindId;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // finishCode counts this user's records for the point with finishInspectionnum
                // "1"; submitCode adds isSubmit "0" to the same conditions, so it never exceeds
                // finishCode.
                final int finishCode = DataSupport.where("userid = ?  and pointcode = ? and finishInspectionnum = ?", userid, pointcode,"1").count(EquimentInspectionInfoItem.class);
                final int submitCode = DataSupport.where("userid = ?  and pointcode = ? and finishInspectionnum = ?and isSubmit = ?", userid, pointcode,"1","0").count(EquimentInspectionInfoItem.class);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips stale results whose view has since been rebound, so counts never
                        // land on the wrong row.
                        if (holder.bindId != bindId) {
                            return;
                        }
                        holder.successNumber.setText(String.valueOf(finishCode));
                        holder.unsubmitNumber.setText(String.valueOf(submitCode));
                        // Zero unsubmitted records shows the count in taldarex_666666; any other
                        // count uses taldarex_ff0000.
                        if (submitCode == 0){
                            holder. unsubmitNumber.setTextColor(context.getResources().getColor(R.color.taldarex_666666));
                        }else {
                            holder.unsubmitNumber.setTextColor(context.getResources().getColor(R.color.taldarex_ff0000));
                        }
                    }
                });
            }
        });

        return view;
    }
    /**
     * Caches the row's views and acts as the click listener for the row layout, reporting the
     * position stored by setmPosition.
     */
    private static  class ViewHolder implements View.OnClickListener{
        private TextView id;
        private TextView name;
        private LinearLayout layout;
        private TextView successNumber;
        private TextView unsubmitNumber;
        private InspectionAdapteCallBack callBack;
        private int mPosition;
        private int bindId;

        public ViewHolder(View view, InspectionAdapteCallBack callBack) {
            this.callBack = callBack;
            this.id = (TextView) view.findViewById(R.id.taldarex_inspection_detail_item_id);
            this.name = (TextView) view.findViewById(R.id.taldarex_inspection_detail_item_name);
            this.successNumber = (TextView) view.findViewById(R.id.taldarex_inspection_detail_item_success_number);
            this.unsubmitNumber = (TextView) view.findViewById(R.id.taldarex_inspection_detail_item_unsubmit_number);
            this.layout = (LinearLayout) view.findViewById(R.id.taldarex_inspection_detail_item_layout);
                    layout.setOnClickListener(this);
        }

        public void setmPosition(int mPosition) {
            this.mPosition = mPosition;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.taldarex_inspection_detail_item_layout){
                callBack.onclickListenerViewDetail(mPosition);
            }
        }

    }
    /**
     * Later items shift down by one position, and the list is then re-sorted and refreshed through
     * setSort.
     */
    public void removeItem(int position) {
        items.remove(position);
        setSort();
    }

    public void addAll(Collection<? extends EquimentInspectionInfoItem> collection) {
        items.clear();
        items.addAll(collection);
        setSort();
    }

    public void clearAll() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Sorts in place by floor string, then by ascending id within a floor. Floors compare as text,
     * so "10" sorts before "2".
     */
    private void setSort() {
        notifyDataSetChanged();
        Collections.sort(items, new Comparator<EquimentInspectionInfoItem>() {
            @Override
            public int compare(EquimentInspectionInfoItem o1, EquimentInspectionInfoItem o2) {
                String fl1 = o1.getPk_floor();//楼层
                int ascode1 = o1.getId();
                String fl2 = o2.getPk_floor();
                int ascode2 = o2.getId();
                // Same floor: for ids 7 and 4 the result is 3, so id 4 comes first.
                if (fl1.equals(fl2)) {
                    return ascode1 - ascode2;
                } else {
                    return fl1.compareTo(fl2);
                }
            }
        });
    }
}
