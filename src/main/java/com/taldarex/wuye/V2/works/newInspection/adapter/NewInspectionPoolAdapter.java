/*
 * Binds inspection pool entries (NewInspectionPoolBean) to rows, showing task names, type, planned
 * window, early and late times, the total count and an ordered/unordered badge. Tapping a row
 * opens NewInspectionDetaileActivity. Tapping the take-bill button posts the item on the default
 * EventBus for a subscriber to handle. The time block expands and collapses with a rotating arrow,
 * and its state is kept in item.isVisible so recycled rows show the right state.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionDetaileActivity;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionPoolActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPoolBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewInspectionPoolAdapter extends BaseQuickAdapter<NewInspectionPoolBean, BaseViewHolder> {

    public NewInspectionPoolAdapter(int layoutResId, List<NewInspectionPoolBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewInspectionPoolBean item) {

        // The detail screen opens only when the adapter's context is NewInspectionPoolActivity,
        // because the inspection type is read from that activity's mInspectionType. In any other
        // context the tap does nothing. The bill key, isorder and the fixed "3" are passed through
        // unchanged.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof NewInspectionPoolActivity) {
                    NewInspectionPoolActivity activity = (NewInspectionPoolActivity) mContext;
                    NewInspectionDetaileActivity.startAction(mContext, item.pk_taskbill, "3", item.isorder, activity.mInspectionType);
                }
            }
        });

        helper.setText(R.id.new_inspection_pool_std_name , item.std_job_name);
        helper.setText(R.id.new_inspection_pool_taskbilll_name , item.taskbilll_name);
        helper.setText(R.id.new_inspection_pool_type , item.type);
        helper.setText(R.id.new_inspection_pool_planstarttime, item.planstarttime);
        helper.setText(R.id.new_inspection_pool_planendtime, "至" + item.planendtime);
        helper.setText(R.id.new_inspection_pool_earlystarttime , item.earlystarttime);
        helper.setText(R.id.new_inspection_pool_lateuploadtimee , item.lateuploadtime);
        helper.setText(R.id.new_inspection_pool_sumcount , String.valueOf(item.sumcount));
        // isorder "Y" gives a green "有序" badge and "N" a filled "无序" badge. Any other value, null
        // included, sets neither text nor background, so the badge keeps whatever the layout or an
        // earlier bind left.
        String isorder = item.isorder;
        if ("Y".equals(isorder)) {
            helper.setText(R.id.inspection_pool_sort_text, "有序");
            helper.setBackgroundRes(R.id.inspection_pool_sort_text, R.drawable.new_inspection_green_radius_background);
        } else if ("N".equals(isorder)) {
            helper.setText(R.id.inspection_pool_sort_text, "无序");
            helper.setBackgroundRes(R.id.inspection_pool_sort_text, R.drawable.new_inspection_pool_btn_fill_background);
        }

        // The button text comes from the item's taketype. The click posts the whole bean, so the
        // subscriber gets pk_taskbill and the other fields without a lookup.
        helper.setText(R.id.new_inspection_pool_rob_bill, item.taketype);
        helper.itemView.findViewById(R.id.new_inspection_pool_rob_bill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(item);
            }
        });


         final View timeView = helper.getView(R.id.new_inspection_all_time);
         View arrows = helper.getView(R.id.new_inspection_arrows_down);
        // Two 500 ms linear rotations: 0 to 180 when opening and 180 to 360 when closing. 360
        // looks like 0, and rebinding sets 0 directly.
        ObjectAnimator animatorUp = ObjectAnimator.ofFloat(arrows, "rotation", 0, 180);
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(arrows, "rotation", 180, 360);
        animatorUp.setDuration(500);
        animatorUp.setInterpolator(new LinearInterpolator());
        animatorDown.setDuration(500);
        animatorDown.setInterpolator(new LinearInterpolator());
        // Apply the stored state before wiring the click, so a reused view never shows another
        // item's expansion.
        if (item.isVisible) {
            timeView.setVisibility(View.VISIBLE);
            arrows.setRotation(180);
        } else {
            timeView.setVisibility(View.GONE);
            arrows.setRotation(0);
        }
         helper.getView(R.id.new_inspection_time_visible_click_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by the view's actual visibility and mirrors the result into
                // item.isVisible for the next bind.
                if (timeView.getVisibility() == View.GONE) {
                    timeView.setVisibility(View.VISIBLE);
                    animatorUp.start();
                    item.isVisible = true;
                } else {
                    timeView.setVisibility(View.GONE);
                    animatorDown.start();
                    item.isVisible = false;
                }
            }
        });
    }
}
