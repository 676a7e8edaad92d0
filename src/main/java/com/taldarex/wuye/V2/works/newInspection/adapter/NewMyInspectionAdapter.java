/*
 * Binds the user's own inspection bills to rows and turns the row buttons into EventBus events.
 * The bill type picks which action group is shown, and any status other than 未开始 hides all of
 * them. A bill in progress has its finished count replaced by a count from the local LitePal
 * database. Each action button writes a code into item.typeClick and posts the same item, so one
 * subscriber tells the actions apart by that code, and the time block expands and collapses with
 * its state kept in item.isVisible.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewMyInspectionBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class NewMyInspectionAdapter extends BaseQuickAdapter<NewMyInspectionBean, BaseViewHolder> {

    public NewMyInspectionAdapter(int layoutResId, List<NewMyInspectionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewMyInspectionBean item) {
        helper.setText(R.id.new_inspection_pool_std_name , item.getStd_job_name());
        helper.setText(R.id.new_inspection_pool_taskbilll_name , item.getTaskbilll_name());
        helper.setText(R.id.new_inspection_pool_type , item.getType());
        helper.setText(R.id.new_inspection_pool_planstarttime, item.getPlanstarttime());
        helper.setText(R.id.new_inspection_pool_planendtime, "至" + item.getPlanendtime());
        helper.setText(R.id.new_inspection_pool_earlystarttime , item.getEarlystarttime());
        helper.setText(R.id.new_inspection_pool_lateuploadtimee , item.getLateuploadtime());
        helper.setText(R.id.new_inspection_pool_sumcount , String.valueOf(item.getSumcount()));
        // Starts from the server-side alreadycount; for an in-progress bill with a local record,
        // this value is overwritten further down.
        helper.setText(R.id.new_inspection_pool_title_finish_sum , String.valueOf(item.getAlreadycount()));

        View receiveBill = helper.itemView.findViewById(R.id.new_inspection_receive_bill);
        View normal = helper.itemView.findViewById(R.id.new_inspection_normal);
        View clock = helper.itemView.findViewById(R.id.new_inspection_clock);
        String billstatus = item.getBillstatus();
        String billtype = item.getBilltype();

        // billtype chooses one of three groups: free shows normal, lock shows clock, and
        // trunsingle shows receiveBill. Any other type leaves the three views as they were.
        if ("free".equals(billtype)) {
            receiveBill.setVisibility(View.GONE);
            normal.setVisibility(View.VISIBLE);
            clock.setVisibility(View.GONE);
        } else if ("lock".equals(billtype)) {
            Log.i(TAG, "convert: lock");
            receiveBill.setVisibility(View.GONE);
            normal.setVisibility(View.GONE);
            clock.setVisibility(View.VISIBLE);
        } else if ("trunsingle".equals(billtype)) {
            receiveBill.setVisibility(View.VISIBLE);
            normal.setVisibility(View.GONE);
            clock.setVisibility(View.GONE);
        }
        // This runs after the type switch so that it overrides it: any status other than 未开始, null
        // included, hides all three groups.
        if (!"未开始".equals(billstatus)) {
            Log.i(TAG, "convert: " + billstatus);
            receiveBill.setVisibility(View.GONE);
            normal.setVisibility(View.GONE);
            clock.setVisibility(View.GONE);
        }

        // For an in-progress bill, this finds the current user's local bill with the same
        // pk_taskbill and status, loading only its id. It then counts that bill's detail rows
        // whose detailendtime is set. For example, 3 finished points stored locally show 3,
        // whatever alreadycount said. With no local bill, the server count stays.
        if ("进行中".equals(billstatus)) {
            String userId = App.getMyApplication().getUserId_2();
            NewInspectionDetaileBean newInspectionDetaileBean = DataSupport.select("id").where("userid = ? and pk_taskbill = ? and billstatus = ?", App.getMyApplication().getUserId_2(), item.getPk_taskbill(), "进行中").findFirst(NewInspectionDetaileBean.class);


            if (newInspectionDetaileBean != null) {
                helper.setText(R.id.new_inspection_pool_title_finish_sum
                        , String.valueOf(DataSupport.
                        where("userid = ? and detailendtime is not null and newinspectiondetailebean_id = ?",
                                userId,
                                String.valueOf(newInspectionDetaileBean.getId())).count(NewInspectionDetaileInfo.class))
                );
            }
        }

        // Y/N badge as in the pool list; any other value leaves the badge untouched.
        String isorder = item.getIsorder();
        if ("Y".equals(isorder)) {
            helper.setText(R.id.inspection_pool_sort_text, "有序");
            helper.setBackgroundRes(R.id.inspection_pool_sort_text, R.drawable.new_inspection_green_radius_background);
        } else if ("N".equals(isorder)) {
            helper.setText(R.id.inspection_pool_sort_text, "无序");
            helper.setBackgroundRes(R.id.inspection_pool_sort_text, R.drawable.new_inspection_pool_btn_fill_background);
        }

        // Codes posted in typeClick are: begin button 1, turn bill 2, refuse 3 and receive bill 4.
        // The code is written onto the shared item just before posting and stays on the bean
        // afterwards, so the subscriber must read it from the event it receives.
        helper.itemView.findViewById(R.id.new_my_inspection_turn_bill_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.typeClick = "2";
                Log.i(TAG, "onClick:2 ");
                EventBus.getDefault().post(item);
            }
        });
        helper.itemView.findViewById(R.id.new_my_inspection_begin_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.typeClick = "1";
                Log.i(TAG, "onClick:1 ");
                EventBus.getDefault().post(item);
            }
        });

        helper.itemView.findViewById(R.id.new_my_inspection_refuse_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.typeClick = "3";
                Log.i(TAG, "onClick:3 ");
                EventBus.getDefault().post(item);
            }
        });

        helper.itemView.findViewById(R.id.new_my_inspection_receive_bill_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.typeClick = "4";
                EventBus.getDefault().post(item);
            }
        });

        final View timeView = helper.getView(R.id.new_inspection_all_time);
        View arrows = helper.getView(R.id.new_inspection_arrows_down);
        // Rotates from 0 to 180 degrees on expand and from 180 to 360 on collapse, each over 500
        // ms at a linear rate; a rebind resets the arrow to 0.
        ObjectAnimator animatorUp = ObjectAnimator.ofFloat(arrows, "rotation", 0, 180);
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(arrows, "rotation", 180, 360);
        animatorUp.setDuration(500);
        animatorUp.setInterpolator(new LinearInterpolator());
        animatorDown.setDuration(500);
        animatorDown.setInterpolator(new LinearInterpolator());
        // Restore the saved expansion without animation, so a recycled row does not show the
        // previous bill's state.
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
                // Checks the real visibility rather than item.isVisible, then records the new
                // state on the item so it survives scrolling.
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
