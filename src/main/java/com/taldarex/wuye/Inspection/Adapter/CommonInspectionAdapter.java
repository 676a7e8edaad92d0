/*
 * Adapter listing inspection points sorted by name, with each row showing its position number, the
 * point name and two counts loaded from the local LitePal database. Every bind queues a query on
 * the given executor that sums, across all stored point records with the same user and point code,
 * the finished inspection items already submitted and those still pending, then posts the numbers
 * back on the UI thread. A per-holder bind counter drops results that arrive after the row was
 * recycled for another point. The context must be an Activity, since results are posted through
 * runOnUiThread.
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
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.litepal.crud.DataSupport;

public class CommonInspectionAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private ExecutorService executorService;
    
    /**
     * The caller's list is stored, not copied, so removeItem, addAll and clearAll change it.
     */
    private List<CommonPointInfoItem> items;

    private final String userid;
    private List<CommonPointInfoItem> infoItems; // 详细信息

    public CommonInspectionAdapter(ExecutorService executorService, List<CommonPointInfoItem> items, Context context) {
        this.executorService = executorService;
        // Read once here, and every count query filters on this user id.
        this.userid = App.getMyApplication().getUserIdString();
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
        if (convertView == null){
            convertView = inflater.inflate(R.layout.taldarex_inspection_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        CommonPointInfoItem item = items.get(position);
        holder.name.setText(item.getPointname());
        final String pointcode = item.getPointcode();
        // Each bind bumps the holder's counter and captures the new value; getView and the UI
        // callback both run on the main thread, so the counter needs no locking.
        final int bindId = ++holder.bindId;
        // Rows are numbered from 1, so position 0 shows "1".
        holder.id.setText(String.valueOf(position+1));

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // 根据巡检点code获取成功返回的和未提交的巡检数量
                int successCount = 0;
                int notCommitCount = 0;
                // A point code can match several stored point records, so only their ids are
                // fetched and the counts are summed over all of them.
                List<CommonPointInfoItem> items = DataSupport.select("id").where("userid = ? and pointcode = ?", userid, pointcode).find(CommonPointInfoItem.class);

                for (CommonPointInfoItem item : items){
                    int id = item.getId();

                    // 根据正常提交标识查询提交成功的数量
                    successCount = successCount + DataSupport.select("finishInspectionnum","isSubmit")
                            .where("commonpointinfoitem_id = ? and userid = ?  and finishInspectionnum = ? and isSubmit != ?", String.valueOf(id),userid,"1","0")
                            .count(CommonInspectionItem.class);

                    // 查询未提交标识的未提交数量
                    notCommitCount = notCommitCount + DataSupport.select("finishInspectionnum","isSubmit")
                            .where("commonpointinfoitem_id = ? and userid = ?  and finishInspectionnum = ?and isSubmit = ?", String.valueOf(id),userid,"1","0")
                            .count(CommonInspectionItem.class);
                }

                // Records 4 and 9 share the code; record 4 has two submitted and one unsubmitted
                // finished item, and record 9 has one submitted, so the row shows 3 and 1.
                final int finalSuccessCount = successCount;
                final int finalNotCommitCount = notCommitCount;
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the row was rebound while the query ran, bindId has moved on, and
                        // writing these counts would show another point's numbers.
                        if (holder.bindId != bindId) {
                            return;
                        }
                        holder.successNumber.setText(String.valueOf(finalSuccessCount));
                        holder.unsubmitNumber.setText(String.valueOf(finalNotCommitCount));

                        // Gray when nothing is waiting to be submitted, red otherwise.
                        if (finalNotCommitCount == 0){
                            holder.unsubmitNumber.setTextColor(context.getResources().getColor(R.color.taldarex_666666));
                        }else {
                            holder.unsubmitNumber.setTextColor(context.getResources().getColor(R.color.taldarex_ff0000));
                        }
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * Removes by index, then refreshes through setSort.
     */
    public void removeItem(int position) {
        items.remove(position);
        setSort();
    }

    public void addAll(Collection<? extends CommonPointInfoItem> items) {
        this.items.clear();
        this.items.addAll(items);
        setSort();
    }

    /**
     * 根据巡检点名称排序
     */
    private void setSort() {
        // 为adapter设置值
        notifyDataSetChanged();

        // Ascending by point name with String.compareTo, with ties broken by ascending id; point
        // names must be non-null, since equals is called on the first one.
        Collections.sort(items, new Comparator<CommonPointInfoItem>() {
            @Override
            public int compare(CommonPointInfoItem o1, CommonPointInfoItem o2) {

                // 根据巡检点名称排序
                String name1 = o1.getPointname();

                // 根据ID
                int id1 = o1.getId();

                String name2 = o2.getPointname();
                int id2 = o2.getId();

                if (name1.equals(name2)){
                    return id1 - id2;
                }else{
                    return name1.compareTo(name2);// 使用字符串的比较大小方法
                }
            }
        });
    }

    public void clearAll() {
        items.clear();
        notifyDataSetChanged();
    }


    private static class ViewHolder{
        private TextView id;
        private TextView name;
        private TextView successNumber;
        private TextView unsubmitNumber;
        /**
         * Incremented on every bind and compared in the async callback; it starts at 0.
         */
        private int bindId;

        public ViewHolder(View itemView) {
            id = itemView.findViewById(R.id.taldarex_inspection_detail_item_id);
            name = itemView.findViewById(R.id.taldarex_inspection_detail_item_name);
            successNumber = itemView.findViewById(R.id.taldarex_inspection_detail_item_success_number);
            unsubmitNumber = itemView.findViewById(R.id.taldarex_inspection_detail_item_unsubmit_number);
        }
    }
}
