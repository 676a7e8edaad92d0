/*
 * Renders inspection pool items with names, plan window, time limits, count and an
 * ordered/unordered badge, plus a collapsible time panel. The panel's open state lives on the item
 * itself. Each bind restores panel visibility and arrow angle from item.isVisible, and the toggle
 * flips both and writes the new state back. A row recycled by scrolling therefore shows the state
 * the user left it in.
 */
package com.taldarex.wuye.V2.query.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPoolBean;

import java.util.List;

public class UnOrderInspectionAdapter extends BaseQuickAdapter<NewInspectionPoolBean, BaseViewHolder> {
    public UnOrderInspectionAdapter(int layoutResId, List<NewInspectionPoolBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final NewInspectionPoolBean item) {
        helper.setText(R.id.new_inspection_pool_std_name, item.std_job_name);
        helper.setText(R.id.new_inspection_pool_taskbilll_name, item.taskbilll_name);
        helper.setText(R.id.new_inspection_pool_type, item.type);

        helper.setText(R.id.new_inspection_pool_planstarttime, item.planstarttime);
        // The end time is prefixed with "至" so it reads as the second half of a range after the
        // start time.
        helper.setText(R.id.new_inspection_pool_planendtime, "至" + item.planendtime);


        helper.setText(R.id.new_inspection_pool_earlystarttime, item.earlystarttime);
        helper.setText(R.id.new_inspection_pool_lateuploadtimee, item.lateuploadtime);


        helper.setText(R.id.new_inspection_pool_sumcount, String.valueOf(item.sumcount));
        String isorder = item.isorder;
        // Only "Y" and "N" set the badge. Any other value, including null, sets neither text nor
        // background.
        if ("Y".equals(isorder)) {
            helper.setText(R.id.inspection_pool_sort_text, "有序");
            helper.setBackgroundRes(R.id.inspection_pool_sort_text, R.drawable.new_inspection_green_radius_background);
        } else if ("N".equals(isorder)) {
            helper.setText(R.id.inspection_pool_sort_text, "无序");
            helper.setBackgroundRes(R.id.inspection_pool_sort_text, R.drawable.new_inspection_pool_btn_fill_background);
        }


        final View timeView = helper.getView(R.id.new_inspection_all_time);

        final View arrowsDown = helper.getView(R.id.new_inspection_arrows_down);
        // Two animators share the arrow: 0 to 180 degrees on expand and 180 to 360 on collapse,
        // each 500 ms at constant speed. 360 looks the same as 0, so after collapsing the arrow
        // points as it did before expanding.
        final ObjectAnimator rotation180 = ObjectAnimator.ofFloat(arrowsDown, "rotation", 0f, 180f);
        final ObjectAnimator rotation360 = ObjectAnimator.ofFloat(arrowsDown, "rotation", 180f, 360f);
        rotation180.setDuration(500);
        rotation180.setInterpolator(new LinearInterpolator());
        rotation360.setDuration(500);
        rotation360.setInterpolator(new LinearInterpolator());

        // The angle is set directly, without animating, so a freshly bound row matches its stored
        // state at once.
        if(item.isVisible){
            timeView.setVisibility(View.VISIBLE);
            arrowsDown.setRotation(180);
        }else{
            timeView.setVisibility(View.GONE);
            arrowsDown.setRotation(0);
        }

        helper.getView(R.id.new_inspection_time_visible_click_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the view's current visibility rather than item.isVisible. The
                // two agree because bind and click always set them together.
                if (timeView.getVisibility() == View.GONE) {
                    timeView.setVisibility(View.VISIBLE);
                    rotation180.start();
                    item.isVisible = true;
                } else {
                    timeView.setVisibility(View.GONE);
                    rotation360.start();
                    item.isVisible = false;
                }

            }
        });

        TextView finish = (TextView) helper.getView(R.id.new_inspection_pool_title_finish);
        finish.setText("");
    }
}
