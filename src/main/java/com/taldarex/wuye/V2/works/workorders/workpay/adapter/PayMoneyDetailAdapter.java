/*
 * List adapter that shows one row per PayDetailListInfo, with the fee name and the amount
 * formatted to two decimals. Rows are recycled through a view holder stored in each view's tag.
 * The constructor keeps the given list reference and reads it directly, so changes to that list
 * appear after notifyDataSetChanged.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.workorders.workpay.bean.PayDetailListInfo;

import java.util.List;
import java.util.Locale;

public class PayMoneyDetailAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;
    private List<PayDetailListInfo> payDetailListInfos;


    public PayMoneyDetailAdapter(List<PayDetailListInfo> payDetailListInfos, Context context) {
        this.payDetailListInfos = payDetailListInfos;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list throws here; an empty list simply produces no rows.
        return payDetailListInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return payDetailListInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View  convertView, ViewGroup parent) {
        PayMoneyDetailViewHolder viewHolder;

        if(convertView==null){
            convertView=inflater.inflate(R.layout.pay_money_detail_item,parent,false);
            viewHolder=new PayMoneyDetailViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (PayMoneyDetailViewHolder) convertView.getTag();
        }


        PayDetailListInfo payDetailListInfo=payDetailListInfos.get(position);
        String money=payDetailListInfo.amount;
        // The amount string is parsed as a float; for example, "12.5" shows as 12.50, and
        // Locale.CHINA keeps the dot as the separator. A null or non-numeric amount throws while
        // the row is being built.
        viewHolder.money.setText(String.format(Locale.CHINA,"%.2f",Float.valueOf(money)));
        viewHolder.name.setText(payDetailListInfo.feename);

        return convertView;
    }

    /**
     * Caches both TextViews, so findViewById runs only once per inflated row.
     */
    class PayMoneyDetailViewHolder  {
        private TextView name;
        private TextView money;


        public PayMoneyDetailViewHolder(View view){
            name= (TextView) view.findViewById(R.id.taldarex_pay_detail_name);
            money= (TextView) view.findViewById(R.id.taldarex_pay_detail_money);
        }
    }

}
