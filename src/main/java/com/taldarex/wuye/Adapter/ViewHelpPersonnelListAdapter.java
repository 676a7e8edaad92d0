/*
 * Binds each helper (Waitpsns) to a row of the shared taldarex_view_list_item layout, filling only
 * the name field. Holding the list and creating rows are left to CommonAdapter, which receives the
 * data and layout in the constructor.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.Waitpsns;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.ArrayList;

/**
 * 查看协助人员: one row per helper.
 */
public class ViewHelpPersonnelListAdapter extends CommonAdapter<Waitpsns, CommonAdapter.ViewHolder> {

    public ViewHelpPersonnelListAdapter(ArrayList<Waitpsns> datas, Context context) {
        super(context, R.layout.taldarex_view_list_item, datas);
    }

    @Override
    public void onBindView(Waitpsns item, ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.view_list_item_name)).setText(item.getPsnname());
    }
}
