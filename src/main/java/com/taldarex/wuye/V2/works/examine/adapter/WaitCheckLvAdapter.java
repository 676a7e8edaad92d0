/*
 * Binds ExamOrderBean records to rows of wait_check_bean_item through CommonAdapter, which calls
 * onBindView with a bean, its ViewHolder and the position. onBindView fills the project,
 * frequency, order and contract texts and shows the subject only when present. It also picks a
 * progress icon from the bill state and toggles a supplier flag. addAll clears and refills the
 * list object passed to the constructor, then asks for a redraw.
 */
package com.taldarex.wuye.V2.works.examine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WaitCheckLvAdapter extends CommonAdapter<ExamOrderBean, WaitCheckLvAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this with the caller's list, so addAll changes that same list
     * object.
     */
    private List<ExamOrderBean> examOrderBeanList = new ArrayList<>();

    public WaitCheckLvAdapter(Context context, List examOrderBeanList) {
        super(context, R.layout.wait_check_bean_item, examOrderBeanList);
        this.mContext = context;
        this.examOrderBeanList = examOrderBeanList;
    }

    @Override
    public void addAll(Collection<? extends ExamOrderBean> collection) {
        examOrderBeanList.clear();
        examOrderBeanList.addAll(collection);
        for (ExamOrderBean examOrderBean : examOrderBeanList) {
            Log.d("EXAM", "addAll:adapter " + examOrderBean.toString());
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindView(ExamOrderBean bean, ViewHolder viewHolder, int position) {
        viewHolder.name.setText(bean.getProject_name());

        // Concatenates the frequency name and the time value around fixed text; a null getter
        // result appears as "null" through string concatenation.
        viewHolder.code.setText(bean.getWyfrequencyname() + "的第" + bean.getTime() + "张单子");
        viewHolder.orderName.setText(bean.getExaminename());
        viewHolder.contract.setText(bean.getContractname());
        String subjectName = bean.getXmmc();
        // TextUtils.isEmpty treats null and "" alike, so either one hides the whole subject layout
        // instead of showing a blank.
        if (!TextUtils.isEmpty(subjectName)) {
            viewHolder.subject.setText(subjectName);
            viewHolder.subjectView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subjectView.setVisibility(View.GONE);
        }
        String billState = bean.getBillState();
        // "2" loads the done icon and "1" the doing icon; any other state, including null, takes
        // the last branch.
        if ("2".equals(billState)) {
            Glide.with(mContext).load(R.mipmap.done).asBitmap().into(viewHolder.imageView);
        } else if ("1".equals(billState)) {
            Glide.with(mContext).load(R.mipmap.doing).asBitmap().into(viewHolder.imageView);
        } else {
            Glide.with(mContext).load("").asBitmap().into(viewHolder.imageView);
        }

        // TextUtils.equals accepts a null isgys and returns false for it, so only the exact "Y"
        // shows the supplier flag.
        if (TextUtils.equals(bean.getIsgys(), "Y")) {
            viewHolder.mSupplier.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mSupplier.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends CommonAdapter.ViewHolder {
        private TextView name;
        private TextView code;
        private TextView orderName;
        private TextView contract;
        private TextView subject;
        private View subjectView;
        private ImageView imageView;
        private TextView mSupplier;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.wait_check_item_name);
            code = itemView.findViewById(R.id.wait_check_item_code);
            orderName = itemView.findViewById(R.id.wait_check_item_order_name);
            contract = itemView.findViewById(R.id.wait_check_item_contract);
            subject = itemView.findViewById(R.id.wait_check_item_subject);
            subjectView = itemView.findViewById(R.id.wait_check_item_subject_layout);
            imageView = itemView.findViewById(R.id.wait_check_item_iv);
            mSupplier = itemView.findViewById(R.id.tv_flag_supplier);
        }
    }
}
