/*
 * Shows quality-control tasks sorted by code, each row with its type, subject, standard name,
 * project, planned end date, frequency and a status icon, plus up to three action buttons. getView
 * picks which buttons show from the task's state and from whether its planned end date has passed,
 * and each row's holder keeps the bound task so a button press opens the matching screen with that
 * task's data. The adapter stores the list handed to its constructor by reference, so addAll and
 * clear change the caller's list too.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QPIOrderRecheckActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QPIOrderSubmitActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TaskAgentsListAdapter extends BaseAdapter {

    private Context context;
    private List<QualityAgencyInfo> qualityAgencyInfos;
    private LayoutInflater inflater;

    private String userid = App.getMyApplication().getUserIdString();

    public TaskAgentsListAdapter(Context context, List<QualityAgencyInfo> qualityAgencyInfos) {
        // Sorts the caller's list in place by code, nulls first: codes [null, "B", "A"] come out
        // as [null, "A", "B"]. Non-null codes compare as plain strings, so "10" sorts before "9".
        Collections.sort(qualityAgencyInfos, new Comparator<QualityAgencyInfo>() {
            @Override
            public int compare(QualityAgencyInfo lhs,
                    QualityAgencyInfo rhs) {
                String code1 = lhs.getCode();
                String code2 = rhs.getCode();
                if (code1 == null && code2 == null) {
                    return 0;
                }
                if (code1 == null) {
                    return -1;
                }
                if (code2 == null) {
                    return 1;
                }
                return code1.compareTo(code2);
            }
        });
        this.qualityAgencyInfos = qualityAgencyInfos;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return qualityAgencyInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return qualityAgencyInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the contents with the given tasks, sorted by the same null-first code rule as the
     * constructor, then redraws the list.
     */
    public void addAll(List<? extends QualityAgencyInfo> qualityAgencyInfos) {
        Collections.sort(qualityAgencyInfos, new Comparator<QualityAgencyInfo>() {
            @Override
            public int compare(QualityAgencyInfo lhs,
                    QualityAgencyInfo rhs) {
                String code1 = lhs.getCode();
                String code2 = rhs.getCode();
                if (code1 == null && code2 == null) {
                    return 0;
                }
                if (code1 == null) {
                    return -1;
                }
                if (code2 == null) {
                    return 1;
                }
                return code1.compareTo(code2);
            }
        });
        // Clears and refills the same list object instead of swapping the reference, so the list
        // passed to the constructor stays the one shown.
        this.qualityAgencyInfos.clear();
        this.qualityAgencyInfos.addAll(qualityAgencyInfos);
        notifyDataSetChanged();
    }

    public void clear() {
        this.qualityAgencyInfos.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.taldarex_qpi_list_item, parent, false);
            // The holder is created once per inflated row and reused when the view is recycled; it
            // also owns the click listeners for the three buttons.
            convertView.setTag(new ViewHolder(convertView, context));
        }
        ViewHolder tag = (ViewHolder) convertView.getTag();
        QualityAgencyInfo qualityAgencyInfo = qualityAgencyInfos
                .get(position);
        // Rebinds the holder to this row's task so that a later click acts on the task now shown,
        // not on one the recycled view showed before.
        tag.setEntry(qualityAgencyInfo);
        String state = qualityAgencyInfo.getState();
        String currentDate = Utils.getDate();
        String endDate = qualityAgencyInfo.getPlanEndTime();//计划截止日期

        // 在创建中。可以进行指令，也可以完成任务
        if ("2".equals(state)) {
            // Each branch sets the visibility of all four views, since a recycled row would
            // otherwise keep the buttons of the task it showed before.
            tag.state.setVisibility(View.VISIBLE);
            tag.finish.setVisibility(View.VISIBLE);
            tag.change.setVisibility(View.VISIBLE);
            tag.makeOrder.setVisibility(View.VISIBLE);
            tag.state.setImageResource(R.mipmap.taldarex_quality_draft);

        } // 完成。 不什么都不能操作了
        else if ("3".equals(state)) {
            tag.state.setVisibility(View.VISIBLE);
            tag.state.setImageResource(R.mipmap.done);
            tag.finish.setVisibility(View.GONE);
            tag.change.setVisibility(View.GONE);
            tag.makeOrder.setVisibility(View.GONE);
        } else {
            // Any other state, null included, hides the status icon and leaves all three actions
            // available.
            tag.state.setVisibility(View.GONE);
            tag.finish.setVisibility(View.VISIBLE);
            tag.change.setVisibility(View.VISIBLE);
            tag.makeOrder.setVisibility(View.VISIBLE);
        }
        String frequency = qualityAgencyInfo.getFrequency();
        // Null and empty frequencies both fall back to a placeholder label.
        if (!TextUtils.isEmpty(frequency)) {
            tag.frequency.setText(frequency);
        } else {
            tag.frequency.setText("无频次");
        }

        // 是否是重点工作
        String isemphasisproject_state = qualityAgencyInfo.getIsemphasisproject();
        if (TextUtils.equals(isemphasisproject_state, "Y")) {
            tag.mKeyPoint.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout when the task is not
            // marked "Y".
            tag.mKeyPoint.setVisibility(View.INVISIBLE);
        }

        String subjectName = qualityAgencyInfo.getSubjectName();
        tag.order.setText(qualityAgencyInfo.getTypeName());
        tag.content.setText(subjectName);
        tag.name.setText(qualityAgencyInfo.getStdName());
        tag.code.setText(qualityAgencyInfo.getCode());

        tag.project_name_layout.setVisibility(View.VISIBLE);
        tag.project_name_tv.setText(qualityAgencyInfo.getProjectName());
        tag.planEndTime_tv.setText(qualityAgencyInfo.getPlanEndTime());

        // Runs after the state branch and overrides it: once the planned end date sorts before
        // today, finish reads as close and the other two actions hide, even for a state "2" task.
        // The dates compare as strings, so this holds only when both use the same fixed-width,
        // most-significant-first format; a null end date counts as not overdue.
        if (endDate != null && endDate.compareTo(currentDate) < 0) {
            tag.finish.setText("关闭");
            tag.change.setVisibility(View.GONE);
            tag.makeOrder.setVisibility(View.GONE);
        } else {
            // Restores the label, since a recycled row may still say close from an overdue task.
            tag.finish.setText("完成");
        }


        return convertView;
    }


    /**
     * Caches the row's views and handles clicks for its three action buttons with one listener
     * that tells them apart by view id.
     */
    public static class ViewHolder implements View.OnClickListener {

        private final TextView finish;
        private final TextView change;
        private final TextView makeOrder;
        private final TextView order;
        private final ImageView state;
        private final TextView name;
        private final TextView content;
        private final TextView frequency;
        private final TextView code;
        private final LinearLayout project_name_layout;
        private final TextView project_name_tv;
        private final TextView planEndTime_tv;

        private final ImageView mKeyPoint;


        /**
         * Set by getView on every bind, right after the holder is created for a new row.
         */
        private QualityAgencyInfo qualityAgencyInfo;

        public void setEntry(QualityAgencyInfo qualityAgencyInfo) {
            this.qualityAgencyInfo = qualityAgencyInfo;
        }

        /**
         * Used as the starting context for each screen the buttons open.
         */
        private Context mContext;

        public ViewHolder(View itemView, Context context) {
            this.mContext = context;
            finish = itemView
                    .findViewById(R.id.taldarex_quality_qpi_list_finish);
            this.finish.setOnClickListener(this);
            change = itemView
                    .findViewById(R.id.taldarex_quality_qpi_list_change);
            this.change.setOnClickListener(this);
            makeOrder = itemView
                    .findViewById(R.id.taldarex_quality_qpi_list_order);
            this.makeOrder.setOnClickListener(this);
            order = itemView
                    .findViewById(R.id.taldarex_quality_qpi_list_type);
            state = itemView
                    .findViewById(R.id.taldarex_quality_qpi_list_state);
            name = itemView
                    .findViewById(R.id.taldarex_quality_qpi_list_name);
            content = itemView
                    .findViewById(R.id.taldarex_quality_qpi_list_skill);
            frequency = itemView
                    .findViewById(R.id.taldarex_quality_qpi_list_frequency);
            code = itemView.findViewById(R.id.taldarex_quality_qpi_code);
            mKeyPoint = itemView.findViewById(R.id.iv_key_point);
            project_name_tv = itemView.findViewById(com.xinyuan.wuye.R.id.project_name_tv);
            planEndTime_tv = itemView.findViewById(R.id.planEndTime_tv);
            project_name_layout = itemView.findViewById(R.id.project_name_layout);

        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.taldarex_quality_qpi_list_change) {// 指令
                // Opens the recheck screen; the task and its grade flag go along only when a task
                // is bound, and the zgwt type only when it is non-null.
                Intent it = new Intent(mContext, QPIOrderRecheckActivity.class);
                it.putExtra("from", "TaskAgentsActivity");
                if (qualityAgencyInfo != null) {
                    it.putExtra("quality_agency_info", qualityAgencyInfo);
                    it.putExtra("quality_update_grade", qualityAgencyInfo.getIsupdategrade());
                    if (qualityAgencyInfo.getZgwtType() != null) {
                        it.putExtra("quality_zgwt", qualityAgencyInfo.getZgwtType());
                    }
                }
                mContext.startActivity(it);

            } else if (i == R.id.taldarex_quality_qpi_list_finish) {// 完成
                // Opens the submit screen, passing the bound task when there is one.
                Intent it = new Intent(mContext, QPIOrderSubmitActivity.class);
                it.putExtra("from", "TaskAgentsActivity");
                if (qualityAgencyInfo != null) {
                    it.putExtra("quality_agency_info", qualityAgencyInfo);
                }
                mContext.startActivity(it);

            } else if (i == R.id.taldarex_quality_qpi_list_order) {// 工单
                // Opens the repair screen with the task's standard, bill and project keys, plus
                // PROJECT_LIMIT set to true.
                Intent it = new Intent(mContext, StartRepairActivity.class);
                it.putExtra("FROM", "2");
                it.putExtra("FROM_ACTIVITY", "TaskAgentsActivity");
                it.putExtra("PK_STD", qualityAgencyInfo.getPk_std());
                it.putExtra("PK_BILL", qualityAgencyInfo.getPk_bill());
                it.putExtra("PK_PROJECT", qualityAgencyInfo.getPk_project());
                it.putExtra("PROJECT_LIMIT", true);
                mContext.startActivity(it);

            }
        }
    }

}
