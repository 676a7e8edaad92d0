/*
 * Lists special-work items, each showing work type, state text, content and apply date, plus an
 * action button. The button shows only when show_button equals "Y", and its label and the state
 * text colour are picked by the finish_state string. A tap opens ChangeSpecialWorkActivity for the
 * "自由" state, passing the project key from setPkProject, and FinishSpecialWorkActivity with the
 * state for all other states; both start for result with request code 201, so the hosting Activity
 * gets the outcome.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.ChangeSpecialWorkActivity;
import com.taldarex.wuye.V2.ehs.FinishSpecialWorkActivity;
import com.taldarex.wuye.V2.ehs.bean.SpecialWorkItem;

import java.util.List;

/**
 * 描述：特殊作业列表adapter
 */


public class SpecialWorkAdapter extends BaseQuickAdapter<SpecialWorkItem, BaseViewHolder> {
    private String mPkProject;

    public SpecialWorkAdapter(int layoutResId, List<SpecialWorkItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpecialWorkItem item) {
        // Captured as final so the click listener uses the state of the item bound at this moment.
        final String finishState = item.getFinish_state();
        helper.setText(R.id.tv_title_name, item.getWorktype());
        TextView btn = helper.getView(R.id.tv_special_work_btn);
        if(TextUtils.equals(item.getShow_button(), "Y")){
            btn.setVisibility(View.VISIBLE);
        }else {
            btn.setVisibility(View.GONE);
        }
        // A state outside the five listed sets neither label nor colour, so a recycled holder
        // keeps the previous row's ones.
        if(TextUtils.equals(finishState, "未完成")){
            btn.setText("完成");
            helper.setTextColor(R.id.tv_title_state, mContext.getResources().getColor(R.color.viewfinder_laser));
        }else if(TextUtils.equals(finishState, "待审核")){
            btn.setText("审核");
            helper.setTextColor(R.id.tv_title_state, mContext.getResources().getColor(R.color.v2_order_text_color_yellow));
        }else if(TextUtils.equals(finishState, "完成待审核")){
            btn.setText("完成审核");
            helper.setTextColor(R.id.tv_title_state, mContext.getResources().getColor(R.color.v2_order_text_color_yellow));
        }else if(TextUtils.equals(finishState, "完成已审核")){
            btn.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_title_state, mContext.getResources().getColor(R.color.color_ff00ce00));
        }else if(TextUtils.equals(finishState, "自由")){
            btn.setText("修改");
            helper.setTextColor(R.id.tv_title_state, mContext.getResources().getColor(R.color.inspection_transfer_finish));
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches cast mContext to Activity, so the adapter must be built with an
                // Activity context.
                if(TextUtils.equals(finishState, "自由")) {
                    Intent intent = new Intent(mContext, ChangeSpecialWorkActivity.class);
                    intent.putExtra("pk_specialwork", item.getPk_specialwork());
                    // mPkProject is null until setPkProject is called and is sent as it stands.
                    intent.putExtra("pk_project", mPkProject);
                    ((Activity) mContext).startActivityForResult(intent, 201);
                }else{
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, FinishSpecialWorkActivity.class)
                            .putExtra("finishState", finishState)
                            .putExtra("pk_specialwork", item.getPk_specialwork()), 201);

                }
            }
        });

        // The raw state string is the label text; only its colour was chosen above.
        helper.setText(R.id.tv_title_state,finishState);
        // A null or empty detail shows just the prefix, not the text "null".
        helper.setText(R.id.tv_special_work_content, "作业内容："+(TextUtils.isEmpty(item.getWork_detail())?"":item.getWork_detail()));
        helper.setText(R.id.tv_special_work_time, "申请时间："+item.getApply_date());
    }

    public void setPkProject(String pkProject) {
        mPkProject = pkProject;
    }
}
