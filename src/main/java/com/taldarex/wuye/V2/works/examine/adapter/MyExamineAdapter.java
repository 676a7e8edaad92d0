/*
 * Shows a list of examine orders as RecyclerView rows and reports which row was tapped. The
 * caller's list is stored by reference, not copied. Each inflated row uses the adapter itself as
 * its click listener. Binding writes the row's position into the view's tag, and onClick reads
 * that tag back and passes it to the listener given through setOnItemClickListener. That listener
 * must be set before the first tap.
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
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;

import java.util.List;

public class MyExamineAdapter extends RecyclerView.Adapter<MyExamineAdapter.ViewHolder> implements View.OnClickListener {
    private List<ExamOrderBean> examOrders;
    private LayoutInflater inflater;
    private ItemOnclickListener onClickListener;

    public MyExamineAdapter(Context context, List<ExamOrderBean> list) {
        this.examOrders = list;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The tag is rewritten on every bind, so a recycled row reports the position it shows now, not
     * the one it was first created for.
     */
    public void onClick(View view) {
        this.onClickListener.onItemClick(((Integer) view.getTag()).intValue());
    }

    public void setOnItemClickListener(ItemOnclickListener itemOnclickListener) {
        this.onClickListener = itemOnclickListener;
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = this.inflater.inflate(R.layout.taldarex_examine_my_order_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // One listener serves every row; rows are told apart by their tag rather than by a
        // listener per position.
        inflate.setOnClickListener(this);
        return viewHolder;
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ExamOrderBean examOrderBean = this.examOrders.get(position);
        viewHolder.name.setText(examOrderBean.getProject_name());
        viewHolder.code.setText(examOrderBean.getExaminename());
        String text = "";
        // The empty prefix adds nothing. The text joins the frequency name, the literal 的第, the
        // trimmed time and 张单子, so a time of " 2 " shows as 2 with no surrounding spaces.
        viewHolder.content.setText(text + examOrderBean.getWyfrequencyname() + "的第" + examOrderBean.getTime().trim() + "张单子");
        text = examOrderBean.getPlanstartdate();
        viewHolder.startDate.setText(text);
        text = examOrderBean.getPlanenddate();
        viewHolder.endDate.setText(text);
        // The actual dates are read straight from the bean's fields and shown unchanged; a null
        // shows as an empty TextView.
        String actualStartDate = examOrderBean.actualstartdate;
        String actualEndDate = examOrderBean.actualenddate;
        viewHolder.realityStartDate.setText(actualStartDate);
        viewHolder.realityEndDate.setText(actualEndDate);
        viewHolder.itemView.setTag(Integer.valueOf(position));
        // Only the exact string "Y" shows 是; null, "y" or any other value shows 否.
        if ("Y".equals(examOrderBean.getIsrandom())) {
            viewHolder.israndom.setText("是");
        } else {
            viewHolder.israndom.setText("否");
        }
    }

    public int getItemCount() {
        return this.examOrders.size();
    }

    /**
     * Looks up the row's eight text views once per inflated row, so binding does no view searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView code;
        private TextView content;
        private TextView endDate;
        private TextView israndom;
        private TextView name;
        private TextView realityEndDate;
        private TextView realityStartDate;
        private TextView startDate;

        public ViewHolder(View view) {
            super(view);
            this.israndom = (TextView) view.findViewById(R.id.examine_reality_israndom);
            this.name = (TextView) view.findViewById(R.id.examine_my_name);
            this.code = (TextView) view.findViewById(R.id.examine_my_code);
            this.content = (TextView) view.findViewById(R.id.examine_my_content);
            this.startDate = (TextView) view.findViewById(R.id.examine_start_date);
            this.endDate = (TextView) view.findViewById(R.id.examine_end_date);
            this.realityStartDate = (TextView) view.findViewById(R.id.examine_reality_start_date);
            this.realityEndDate = (TextView) view.findViewById(R.id.examine_reality_end_date);
        }
    }
}
