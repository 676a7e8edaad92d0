/*
 * Renders each maintenance work order as a card showing plan dates, type, state and device count,
 * and turns the row's actions into events and navigation. Agree and refuse both post the same
 * order object on the default EventBus with isAgree set, so subscribers tell them apart by that
 * flag. The people view opens the helper list screen keyed by the order's pk_maintaskbill.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainHelpPeopleListActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class NewMaintainTaskAdapter extends BaseQuickAdapter<MaintainWorkDetail, BaseViewHolder> {

    public NewMaintainTaskAdapter(int layoutResId, List<MaintainWorkDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MaintainWorkDetail item) {
        // The end date carries a "至" prefix so that the start and end dates read as a range.
        helper.setText(R.id.maintain_name, item.getStd_job_name())
                .setText(R.id.maintain_project_name, item.getProject_name())
                .setText(R.id.maintain_type, item.getStdjobtype())
                .setText(R.id.maintain_task_description, item.getMemo())
                .setText(R.id.maintain_start_date, item.getPlanstartdate())
                .setText(R.id.maintain_sum_name, "设备数")
                .setText(R.id.maintain_end_date, "至" + item.getPlanenddate());
        // Offline, the count is the number of locally stored equipment rows linked to this order
        // by its database id; online, it is the count carried on the order itself.
        if (!Utils.isNetConnect(mContext)) {
            long count = DataSupport.where("maintainworkdetail_id = ?", String.valueOf(item.getId())).count(MaintainEquipItemBean.class);
            helper.setText(R.id.maintain_sum, String.valueOf(count));
        } else {
            helper.setText(R.id.maintain_sum, String.valueOf(item.getNorobequinumbebr()));
        }


        String billstate = item.getBillstate();
        helper.setText(R.id.maintain_current_state, billstate);

        View currentBtnView = helper.getView(R.id.maintain_current_btn);

        // Only orders in the "呼叫增援" or "转单" state show the agree and refuse buttons; every other
        // state hides them with GONE.
        if ("呼叫增援".equals(billstate)) {

            currentBtnView.setVisibility(View.VISIBLE);

        } else if ("转单".equals(billstate)) {
            currentBtnView.setVisibility(View.VISIBLE);
        } else {
            currentBtnView.setVisibility(View.GONE);
        }

        helper.getView(R.id.maintain_current_btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers read isAgree; the refuse view posts false.
                item.isAgree = false;
                EventBus.getDefault().post(item);
            }
        });

        helper.getView(R.id.maintain_current_btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agree view posts true.
                item.isAgree = true;
                EventBus.getDefault().post(item);
            }
        });

        // The unreached count and its label are always hidden in this list.
        helper.getView(R.id.maintain_norob_sum).setVisibility(View.GONE);
        helper.getView(R.id.maintain_norob_sum_name).setVisibility(View.GONE);

        helper.getView(R.id.new_maintain_equip_people).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The helper screen receives only the order's pk_maintaskbill as an extra.
                Intent intent = new Intent(mContext, NewMaintainHelpPeopleListActivity.class);
                intent.putExtra("pk_maintaskbill", item.getPk_maintaskbill());
                mContext.startActivity(intent);
            }
        });

    }
}
