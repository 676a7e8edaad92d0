/*
 * Shows a list of ListBean name/value pairs, one row per item, with the name in queryTv and the
 * value in queryValue.
 */
package com.taldarex.wuye.V2.query.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.query.bean.ListBean;

import java.util.List;

public class QueryListAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    public QueryListAdapter(int layoutResId, List<ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        // Both views are looked up from the row's holder on each bind, so the layout must contain
        // both ids.
        TextView queryTv = (TextView) helper.getView(R.id.queryTv);
        TextView queryValue = (TextView) helper.getView(R.id.queryValue);

        queryTv.setText(item.name);
        queryValue.setText(item.value);
    }
}
