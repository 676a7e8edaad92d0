/*
 * Lists quality-check standards, one row per QualityCheckStdBean, showing a state icon, frequency,
 * key-project marker, and type, subject, name and code texts. addAll sorts the incoming beans by
 * code, replaces the adapter's list contents and redraws. clear empties the list. Each row's
 * ViewHolder keeps its bound bean and turns taps on three buttons into activity launches: finish
 * opens QPIOrderSubmitActivity, change opens QPIOrderRecheckActivity, and the order button opens
 * StartRepairActivity. Each launch carries keys from that bean plus an origin value chosen by the
 * context's class.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QPIListActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QPIOrderRecheckActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QPIOrderSubmitActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 品管列表适配器
 */
public class QPIListAdapter extends BaseAdapter {

    /**
     * The constructor's list, held by reference. addAll and clear modify it in place, so the
     * caller's list changes as well.
     */
    private List<QualityCheckStdBean> qualityCheckStdBeens;
    private LayoutInflater inflater;
    /**
     * Passed to each holder, which uses it to start activities and checks its class to decide the
     * origin extra.
     */
    private Context context;

    public QPIListAdapter(Context context, List<QualityCheckStdBean> datas) {
        this.qualityCheckStdBeens = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return qualityCheckStdBeens.size();
    }

    @Override
    public Object getItem(int position) {
        return qualityCheckStdBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sorts the argument list itself by code, using String.compareTo, so every code must be
     * non-null. The order is by characters: for example, "10" sorts before "9" because '1' comes
     * before '9'.
     */
    public void addAll(List<? extends QualityCheckStdBean> beans) {
        Collections.sort(beans, new Comparator<QualityCheckStdBean>() {
            @Override
            public int compare(QualityCheckStdBean entry1, QualityCheckStdBean entry2) {
                return entry1.getCode().compareTo(entry2.getCode());
            }
        });
        // Replaces rather than appends: the earlier rows are dropped before the sorted beans are
        // added.
        qualityCheckStdBeens.clear();
        qualityCheckStdBeens.addAll(beans);
        notifyDataSetChanged();
    }

    public void clear() {
        qualityCheckStdBeens.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_qpi_list_item, parent, false);
            // A holder is built once per inflated row and stored in its tag, so getView only looks
            // up views for new rows.
            convertView.setTag(new ViewHolder(convertView, this.context));
        }
        holder = (ViewHolder) convertView.getTag();
        QualityCheckStdBean bean = qualityCheckStdBeens.get(position);
        // The bean is attached on every bind so that button taps in a recycled row act on the bean
        // now shown.
        holder.setEntry(bean);
        // 复用的条目可能被隐藏过，先恢复显示
        holder.state.setVisibility(View.VISIBLE);
        holder.finish.setVisibility(View.VISIBLE);
        holder.change.setVisibility(View.VISIBLE);
        holder.makeOrder.setVisibility(View.VISIBLE);
        //设置状态  2 草稿 3完成
        String state = bean.getState();
        Log.i("HSL", "state == " + state);
        // Only "2" and "3" are known states. Any other value, including null, reaches the last
        // branch, which hides the icon and keeps all three buttons visible.
        if ("2".equals(state)) {
            holder.state.setImageResource(R.mipmap.taldarex_quality_draft);
        } else if ("3".equals(state)) {
            holder.state.setImageResource(R.mipmap.done);
            holder.finish.setVisibility(View.GONE);//隐藏完成
            holder.change.setVisibility(View.GONE);//隐藏整改
            holder.makeOrder.setVisibility(View.GONE);//隐藏派单
        } else {
            holder.state.setVisibility(View.GONE);
        }
        String frequency = bean.getFrequency();
        // TextUtils.isEmpty treats null and "" alike, and both show the "无频次" placeholder.
        if (!TextUtils.isEmpty(frequency)) {
            holder.frequency.setText(frequency);
        } else {
            holder.frequency.setText("无频次");
        }

        // 设置重点项目
        String isemphasisproject = bean.getIsemphasisproject();
        // TextUtils.equals accepts null, and only exactly "Y" shows the marker. INVISIBLE keeps
        // the marker's space, so rows with and without it line up the same.
        if (TextUtils.equals(isemphasisproject, "Y")) {
            holder.mKeyPoint.setVisibility(View.VISIBLE);
        } else {
            holder.mKeyPoint.setVisibility(View.INVISIBLE);
        }

        String typeName = bean.getTypeName();//品类名称
        String subjectName = bean.getSubjectName();//专业名称
        holder.order.setText(typeName);
        holder.content.setText(subjectName);
        holder.name.setText(bean.getName());
        holder.code.setText(bean.getCode());
        return convertView;
    }

    public static class ViewHolder implements View.OnClickListener {
        private TextView order;
        private TextView content;
        private TextView name;
        private ImageView state;
        private TextView frequency;
        /**
         * Set by setEntry during getView and read by onClick. A tap uses whichever bean the row
         * was last bound to.
         */
        private QualityCheckStdBean qualityCheckStdBean;
        private Context mContext;
        private TextView finish;
        private TextView change;
        private TextView makeOrder;
        private TextView code;

        private ImageView mKeyPoint;

        public ViewHolder(View view, Context context) {
            this.mContext = context;
            finish = (TextView) view.findViewById(R.id.taldarex_quality_qpi_list_finish);
            finish.setOnClickListener(this);
            change = (TextView) view.findViewById(R.id.taldarex_quality_qpi_list_change);
            change.setOnClickListener(this);
            makeOrder = (TextView) view.findViewById(R.id.taldarex_quality_qpi_list_order);
            makeOrder.setOnClickListener(this);
            order = (TextView) view.findViewById(R.id.taldarex_quality_qpi_list_type);
            state = (ImageView) view.findViewById(R.id.taldarex_quality_qpi_list_state);
            name = (TextView) view.findViewById(R.id.taldarex_quality_qpi_list_name);
            content = (TextView) view.findViewById(R.id.taldarex_quality_qpi_list_skill);
            frequency = (TextView) view.findViewById(R.id.taldarex_quality_qpi_list_frequency);
            code = (TextView) view.findViewById(R.id.taldarex_quality_qpi_code);
            mKeyPoint = (ImageView) view.findViewById(R.id.iv_key_point);
        }

        public void setEntry(QualityCheckStdBean bean) {
            this.qualityCheckStdBean = bean;
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            // The branch is chosen by view id. Only the finish, change and order buttons have this
            // holder as their listener.
            int id = v.getId();
            if (id == R.id.taldarex_quality_qpi_list_finish) {
                intent = new Intent(mContext, QPIOrderSubmitActivity.class);
                // Any context that is not a QPIListActivity is reported as "TaskAgentsActivity".
                // The same rule is repeated in the other two branches.
                if (mContext instanceof QPIListActivity) {
                    intent.putExtra("from", "QPIListActivity");
                } else {
                    intent.putExtra("from", "TaskAgentsActivity");
                }
                intent.putExtra("pk_std", qualityCheckStdBean.getPk_std());//品管单的pk_std
                intent.putExtra("quality_id", qualityCheckStdBean.getId());
                intent.putExtra("quality_project", qualityCheckStdBean.getPk_project());
                mContext.startActivity(intent);
            } else if (id == R.id.taldarex_quality_qpi_list_change) {
                intent = new Intent(mContext, QPIOrderRecheckActivity.class);
                if (mContext instanceof QPIListActivity) {
                    intent.putExtra("from", "QPIListActivity");
                } else {
                    intent.putExtra("from", "TaskAgentsActivity");
                }
                intent.putExtra("pk_std", qualityCheckStdBean.getPk_std());//品管单的pk_std
                intent.putExtra("quality_id", qualityCheckStdBean.getId());
                intent.putExtra("quality_zgwt", qualityCheckStdBean.getZgwtType());
                intent.putExtra("quality_update_grade", qualityCheckStdBean.getIsupdategrade());
                intent.putExtra("quality_project", qualityCheckStdBean.getPk_project());
                mContext.startActivity(intent);
            } else if (id == R.id.taldarex_quality_qpi_list_order) {
                // This branch uses different extra keys (FROM_ACTIVITY, FROM, PK_STD) with a fixed
                // FROM of "2". It passes only the bean's pk_std, not its id or project.
                intent = new Intent(mContext, StartRepairActivity.class);
                if (mContext instanceof QPIListActivity) {
                    intent.putExtra("FROM_ACTIVITY", "QPIListActivity");
                } else {
                    intent.putExtra("FROM_ACTIVITY", "TaskAgentsActivity");
                }
                intent.putExtra("FROM", "2");
                intent.putExtra("PK_STD", qualityCheckStdBean.getPk_std());
                mContext.startActivity(intent);
            }
        }
    }
}
