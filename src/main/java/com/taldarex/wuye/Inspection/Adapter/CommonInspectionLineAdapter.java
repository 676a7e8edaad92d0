/*
 * Lists inspection lines by point name with a one-based row number, then fills each row's finished
 * and unsubmitted counts from the local LitePal database on the supplied executor. For the row's
 * point code and the user id captured at construction, it finds the matching point records, counts
 * their finished inspection items and those finished but not submitted, and posts both sums back
 * to the UI thread. Each bind stamps the row's ViewHolder with a fresh token, and a result is
 * applied only while the token still matches, so an older query cannot overwrite a recycled row.
 * The context has to be an Activity because results are posted through runOnUiThread.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.Inspection.Bean.CommonPointInfoItem;
import com.taldarex.wuye.Inspection.Bean.InspectionLineListInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.litepal.crud.DataSupport;

public class CommonInspectionLineAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read once in the constructor, and every count query filters on it; a different user needs a
     * new adapter.
     */
    private final String userid;
    private List<InspectionLineListInfo> items;
    private LayoutInflater inflater;
    /**
     * Supplied by the caller; runs the per-row database counts off the UI thread.
     */
    private ExecutorService executorService;

    public CommonInspectionLineAdapter(ExecutorService executorService, List<InspectionLineListInfo> items, Context context) {
        this.executorService = executorService;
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
            convertView = inflater.inflate(R.layout.taldarex_inspection_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final InspectionLineListInfo info = items.get(position);
        String pointname = info.getPointname();
        holder.name.setText(pointname);
        final String pointcode = info.getPointcode();
        holder.id.setText(String.valueOf(position + 1));
        // A new object for each bind, so only the query started by this holder's latest bind
        // passes the check below.
        final Object bindToken = new Object();
        holder.bindToken = bindToken;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                int finishNum = 0;
                int unSubmit = 0;
                // This local list of point records shadows the adapter's items field; only the id
                // column is selected because only getId is read.
                List<CommonPointInfoItem> items = DataSupport.select("id").where("userid = ? and pointcode = ?", userid, pointcode).find(CommonPointInfoItem.class);
                for (CommonPointInfoItem itemTemp : items) {
                    int id = itemTemp.getId();
                    // Counts linked inspection items whose finishInspectionnum is 1; the second
                    // query adds isSubmit = 0, so the unsubmitted count is a subset of the
                    // finished count. Example: two points with 3 and 2 finished items, one of them
                    // unsubmitted, give 5 and 1.
                    int finishnum = DataSupport.select("finishInspectionnum", "isSubmit")
                            .where("commonpointinfoitem_id = ? and userid = ?  and finishInspectionnum = ?", String.valueOf(id), userid, "1")
                            .count(CommonInspectionItem.class);
                    finishNum += finishnum;
                    int unsubmit = DataSupport.select("finishInspectionnum", "isSubmit")
                            .where("commonpointinfoitem_id = ? and userid = ?  and finishInspectionnum = ?and isSubmit = ?", String.valueOf(id), userid, "1", "0")
                            .count(CommonInspectionItem.class);
                    unSubmit += unsubmit;
                }
                final int finalFinishNum = finishNum;
                final int finalUnSubmit = unSubmit;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The holder was rebound to another row while the query ran; dropping this
                        // result keeps the newer row's counts.
                        if (holder.bindToken != bindToken) {
                            return;
                        }
                        holder.successNumber.setText(String.valueOf(finalFinishNum));
                        holder.unsubmitNumber.setText(String.valueOf(finalUnSubmit));
                        // Zero unsubmitted shows in the 666666 colour and any other count in
                        // ff0000.
                        if (finalUnSubmit == 0) {
                            holder.unsubmitNumber.setTextColor(context.getResources().getColor(R.color.taldarex_666666));
                        } else {
                            holder.unsubmitNumber.setTextColor(context.getResources().getColor(R.color.taldarex_ff0000));
                        }

                    }
                });
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private TextView id;
        private TextView name;
        private TextView successNumber;
        private TextView unsubmitNumber;
        /**
         * Identity of the latest bind; written in getView and compared in the posted runnable,
         * both on the UI thread.
         */
        private Object bindToken;

        public ViewHolder(View convertView) {
            id = (TextView) convertView.findViewById(R.id.taldarex_inspection_detail_item_id);
            name = (TextView) convertView.findViewById(R.id.taldarex_inspection_detail_item_name);
            successNumber = (TextView) convertView.findViewById(R.id.taldarex_inspection_detail_item_success_number);
            unsubmitNumber = (TextView) convertView.findViewById(R.id.taldarex_inspection_detail_item_unsubmit_number);
        }
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends InspectionLineListInfo> infos) {
        // Replaces the contents of the list given to the constructor in place, keeping the given
        // order.
        items.clear();
        items.addAll(infos);
        notifyDataSetChanged();
    }

    public void clearAll() {
        items.clear();
        notifyDataSetChanged();
    }
}
