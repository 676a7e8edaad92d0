/*
 * Fills list rows with an examine point's name, code, work note and a state icon. It works through
 * the project's CommonAdapter, which is given the examine_detail_bean_item layout and calls
 * onBindView with each item and its holder. A point state of "2" loads the done icon and "1" loads
 * the doing icon. Any other value, null included, takes the last branch, which loads an empty
 * path.
 */
package com.taldarex.wuye.V2.works.examine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

public class OrderDetailLvAdapter extends CommonAdapter<ExPoint, OrderDetailLvAdapter.ViewHolder> {
    private Context mContext;

    public static class ViewHolder extends com.taldarex.wuye.system.CommonAdapter.ViewHolder {
        private final TextView code;
        private final TextView content;
        private final TextView name;
        private final ImageView state;

        public ViewHolder(View view) {
            super(view);
            // The view ids do not line up with the field names: name goes to detail_item_type,
            // code to detail_item_name and content to detail_item_code.
            this.name = (TextView) view.findViewById(R.id.detail_item_type);
            this.code = (TextView) view.findViewById(R.id.detail_item_name);
            this.content = (TextView) view.findViewById(R.id.detail_item_code);
            this.state = (ImageView) view.findViewById(R.id.detail_item_state);
        }
    }

    public OrderDetailLvAdapter(Context context, List list) {
        super(context, R.layout.examine_detail_bean_item, list);
        this.mContext = context;
    }

    public void onBindView(ExPoint exPoint, ViewHolder viewHolder, int position) {
        viewHolder.name.setText(exPoint.getPointname());
        viewHolder.code.setText(exPoint.getPointcode());
        viewHolder.content.setText(exPoint.getPointworkmemo());
        String pointState = exPoint.getPointState();
        // Putting the constant first means a null state falls through to the last branch without
        // throwing.
        if ("2".equals(pointState)) {
            Glide.with(this.mContext).load(Integer.valueOf(R.mipmap.done)).asBitmap().into(viewHolder.state);
        } else if ("1".equals(pointState)) {
            Glide.with(this.mContext).load(Integer.valueOf(R.mipmap.doing)).asBitmap().into(viewHolder.state);
        } else {
            Glide.with(this.mContext).load("").asBitmap().into(viewHolder.state);
        }
    }
}
