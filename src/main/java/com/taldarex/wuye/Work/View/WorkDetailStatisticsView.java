/*
 * Lays out the statistics block of a work-order detail: the completion state, the time stamps for
 * receiving, signing, start and end, and the staff, equipment, other and total costs. The
 * constructor inflates work_detail_statistics into this LinearLayout and binds the child views,
 * and no code in this class writes text into them.
 */
package com.taldarex.wuye.Work.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;

public class WorkDetailStatisticsView extends LinearLayout {

    private Context mContext;
    private LayoutInflater inflater;
    private LinearLayout mTimeLayout,mVisibilitylayout;
    /**当前工单的完成情况,超时还是按时*/
    private TextView mFinishState,mTotalCost,mTotalTimeTv,mReceiveTv,mReceivedTv,mBeginTv,mEndTv;
    /**员工费用,设备费用,其他费用*/
    private TextView mPersonalCostTv,mEquipmentCost,mOtherCostTv;
    public WorkDetailStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        setStatisticsView();
    }

    private void setStatisticsView() {
        // Passing this as root attaches the layout as this view's children, so no addView call is
        // needed.
        View statisticsView = inflater.inflate(R.layout.work_detail_statistics, this);
        setChildStatisticsView(statisticsView);
    }

    private void setChildStatisticsView(View view) {
       mTimeLayout = (LinearLayout) view.findViewById(R.id.taldarex_time_layout);
       mFinishState = (TextView) view.findViewById(R.id.taldarex_maintain_on_time_finish);
       mTotalTimeTv = (TextView) view.findViewById(R.id.taldarex_maintain_total_time);
       mReceiveTv = (TextView) view.findViewById(R.id.taldarex_time_receiving);
       mReceivedTv = (TextView) view.findViewById(R.id.taldarex_time_sign);
       mBeginTv = (TextView) view.findViewById(R.id.taldarex_time_begin);
       mEndTv = (TextView) view.findViewById(R.id.taldarex_time_end);
       mVisibilitylayout = (LinearLayout) view.findViewById(R.id.OrderStateVisibility);
       //隐藏完工状态
        mVisibilitylayout.setVisibility(GONE);
        mPersonalCostTv = (TextView) view.findViewById(R.id.taldarex_personal_cost_tv);
        mEquipmentCost = (TextView) view.findViewById(R.id.taldarex_equipment_cost);
        mOtherCostTv = (TextView) view.findViewById(R.id.taldarex_other_cost_tv);
        mTotalCost = (TextView) view.findViewById(R.id.taldarex_total_cost);
    }
}
