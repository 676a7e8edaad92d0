/*
 * Lists examine points in RecyclerView rows. It reuses the order-list item layout, replaces the
 * code and content labels and hides the date row. Each row view uses the adapter as its click
 * listener. Binding stores the row's position in the view's tag, and onClick passes that value to
 * the listener set through setOnItemClickListener, which must be set before the first tap.
 */
package com.taldarex.wuye.V2.works.examine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldarex.wuye.Interface.ItemOnclickListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;

import java.util.List;

public class MyPointExamineAdapter extends RecyclerView.Adapter<MyPointExamineAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<ExPoint> exPoints;
    private LayoutInflater inflater;
    private ItemOnclickListener onClickListener;

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView code;
        private TextView codeName;
        private TextView content;
        private TextView contentName;
        private TextView name;

        public ViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.examine_my_name);
            this.code = (TextView) view.findViewById(R.id.examine_my_code);
            this.codeName = (TextView) view.findViewById(R.id.examine_my_code_name);
            this.content = (TextView) view.findViewById(R.id.examine_my_content);
            this.contentName = (TextView) view.findViewById(R.id.examine_my_content_name);
            // Points have no dates, so the shared layout's date row is hidden
            view.findViewById(R.id.examine_my_date_layout).setVisibility(View.GONE);
        }
    }

    public MyPointExamineAdapter(Context context, List<ExPoint> list) {
        this.exPoints = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Unboxes the tag written at bind time, so the listener receives the position the row was last
     * bound to.
     */
    public void onClick(View view) {
        this.onClickListener.onItemClick(((Integer) view.getTag()).intValue());
    }

    public void setOnItemClickListener(ItemOnclickListener itemOnclickListener) {
        this.onClickListener = itemOnclickListener;
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = this.inflater.inflate(R.layout.taldarex_examine_my_order_list_item, viewGroup, false);
        // One shared listener handles every row; the tag, not the listener, identifies the row.
        inflate.setOnClickListener(this);
        return new ViewHolder(inflate);
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ExPoint exPoint = this.exPoints.get(position);
        viewHolder.name.setText(exPoint.getPointname());
        viewHolder.code.setText(exPoint.getPointcode());
        // The code and content labels are overwritten with point-specific string resources,
        // because this item layout is shared with the order list.
        viewHolder.codeName.setText(this.context.getResources().getString(R.string.exam_point_code));
        viewHolder.content.setText(exPoint.getPointworkmemo());
        viewHolder.contentName.setText(this.context.getResources().getString(R.string.exam_point_content));
        // The tag must be rewritten on every bind, because holders are recycled across positions.
        viewHolder.itemView.setTag(Integer.valueOf(position));
    }

    public int getItemCount() {
        return this.exPoints.size();
    }
}
