/*
 * Binds each missed inspection bill, a locally stored NewInspectionDetaileBean, to a row. It
 * copies the bill's names, type and time window into text views, works out the finished count,
 * hides the sort label and wires an expand/collapse toggle for the time block. When the bill has
 * no missmemo, the finished count comes from the local LitePal database; otherwise it comes from
 * the bill's own sumcount. The expansion state lives on the item's isVisible field, so it survives
 * row recycling and is reapplied on every bind.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 漏检的adapter
 */
public class NewInspectionPMissListAdapter extends BaseQuickAdapter<NewInspectionDetaileBean,BaseViewHolder> {




    public NewInspectionPMissListAdapter(int layoutResId, List<NewInspectionDetaileBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewInspectionDetaileBean item) {
        Log.i(TAG, "convert: " + item.getPk_taskbill());

        helper.setText(R.id.new_inspection_pool_std_name , item.getStd_job_name());
        helper.setText(R.id.new_inspection_pool_taskbilll_name , item.getTaskbilll_name());
        helper.setText(R.id.new_inspection_pool_type , item.getType());
        helper.setText(R.id.new_inspection_pool_planstarttime, item.getPlanstarttime());
        helper.setText(R.id.new_inspection_pool_planendtime, "至" + item.getPlanendtime());
        helper.setText(R.id.new_inspection_pool_earlystarttime , item.getEarlystarttime());
        helper.setText(R.id.new_inspection_pool_lateuploadtimee , item.getLateuploadtime());
        helper.setText(R.id.new_inspection_pool_sumcount , String.valueOf(item.getSumcount()));
        int sumcount = 0;

        // With no missmemo, this counts the current user's detail rows that are linked to this
        // bill through newinspectiondetailebean_id and whose detailendtime is set. item.getId() is
        // the bill's local row id.
        if (TextUtils.isEmpty(item.getMissmemo())) {
            sumcount = DataSupport.where("userid = ? and detailendtime is not null and newinspectiondetailebean_id = ?", App.getMyApplication().getUserId_2(), String.valueOf(item.getId())).count(NewInspectionDetaileInfo.class);
        } else {
            // With a missmemo, the finished count equals sumcount, so a sumcount of "12" makes
            // both counters show 12. parseInt throws NumberFormatException if sumcount is not a
            // whole number.
            sumcount = Integer.parseInt(item.getSumcount());
        }
        helper.setText(R.id.new_inspection_pool_title_finish_sum, String.valueOf(sumcount));
        helper.getView(R.id.inspection_pool_sort_text).setVisibility(View.GONE);

        final View timeView = helper.getView(R.id.new_inspection_all_time);
        View arrows = helper.getView(R.id.new_inspection_arrows_down);
        // Up turns the arrow from 0 to 180 degrees on expand, and down turns it from 180 to 360 on
        // collapse. 360 looks the same as 0, and the next bind resets it to 0 directly.
        ObjectAnimator animatorUp = ObjectAnimator.ofFloat(arrows, "rotation", 0, 180);
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(arrows, "rotation", 180, 360);
        animatorUp.setDuration(500);
        animatorUp.setInterpolator(new LinearInterpolator());
        animatorDown.setDuration(500);
        animatorDown.setInterpolator(new LinearInterpolator());
        // Restore the saved state without animation, because a recycled row may still show the
        // previous item's expansion.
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
                // Decides from the view's current visibility, then writes the result back to
                // item.isVisible so a later rebind matches what the user sees.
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
