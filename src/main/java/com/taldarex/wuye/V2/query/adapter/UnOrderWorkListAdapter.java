/*
 * Fills work order rows from UnOrderWorkData: bill type, service type, time, emergency label, task
 * category, prefixed bill code, content and address. One TextView variable is reused for each
 * lookup, so read each assignment together with the setText that follows it.
 */
package com.taldarex.wuye.V2.query.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.query.bean.UnOrderWorkData;

import java.util.List;

public class UnOrderWorkListAdapter extends BaseQuickAdapter<UnOrderWorkData, BaseViewHolder> {

    public UnOrderWorkListAdapter(int layoutResId, List<UnOrderWorkData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UnOrderWorkData item) {
        LinearLayout layout = (LinearLayout) helper.getView(R.id.taldarex_work_orders_item_layout);
        ImageView imageView = (ImageView) helper.getView(R.id.taldarex_my_order_image);

        TextView textView = (TextView) helper.getView(R.id.taldarex_work_orders_item_bill_type);
        textView.setText(item.billtype);

        textView = (TextView) helper.getView(R.id.taldarex_work_orders_item_urgent);
        textView.setText(item.servetype);

        textView = (TextView) helper.getView(R.id.taldarex_work_orders_item_timeout);

        textView = (TextView) helper.getView(R.id.taldarex_work_orders_item_time);
        // The business date shows only when both busidate and currentdate are non-empty. For
        // example, busidate set with currentdate null gives a blank time, cleared explicitly so a
        // recycled row loses its old date.
        if (!TextUtils.isEmpty(item.busidate) && !TextUtils.isEmpty(item.currentdate)) {
            textView.setText(item.busidate);
        } else {
            textView.setText("");
        }

        textView = (TextView) helper.getView(R.id.taldarex_work_orders_item_emstate);
        // A value of "日常", null or empty hides the label with INVISIBLE, keeping its space; any
        // other non-empty value shows it. The label's text is not set here.
        if ("日常".equals(item.emstate) || TextUtils.isEmpty(item.emstate)) {
            textView.setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(item.emstate)) {
            textView.setVisibility(View.VISIBLE);
        }

        textView = (TextView) helper.getView(R.id.taldarex_work_orders_item_taskcategory);
        textView.setText(item.taskcategory);

        textView = (TextView) helper.getView(R.id.taldarex_work_orders_item_code);
        textView.setText("工单编号 : " + item.billcode);

        textView = (TextView) helper.getView(R.id.taldarex_work_orders_item_billcontent);
        textView.setText(item.billcontent);

        textView = (TextView) helper.getView(R.id.taldarex_work_orders_item_address);
        textView.setText(item.address);
    }
}
