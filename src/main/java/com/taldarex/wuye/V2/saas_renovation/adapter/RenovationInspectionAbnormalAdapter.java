/*
 * Lists abnormal-event types as a single-choice list. The checked mark is computed from choiceId
 * on every bind. Tapping a row stores its id and name, clears the choice flag on every item, flags
 * the tapped one and redraws the whole list.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAbnormalEvent;

public class RenovationInspectionAbnormalAdapter extends BaseQuickAdapter<RenovationAbnormalEvent, BaseViewHolder> {
    public String choiceName;//选中异常类型 名字
    public String choiceId;//选中异常类型 Id,回显 选中异常



    public RenovationInspectionAbnormalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RenovationAbnormalEvent item) {
        //回显选中的异常类型
        if (!TextUtils.isEmpty(choiceId) && choiceId.equals(item.getBeanId())) {
            // When a preset id from setHasChoiceId matches, this also fills choiceName, but only
            // once that row has been bound.
            choiceName = item.getName();
            helper.setChecked(R.id.new_inspection_abnormal_check_img, true);
        } else {
            helper.setChecked(R.id.new_inspection_abnormal_check_img, false);
        }
        helper.setText(R.id.new_inspection_abnormal_check_name, item.getName());
        helper.getView(R.id.new_inspection_abnormal_check_layout).setOnClickListener((view) -> {
            //设置所有数据状态
            for (RenovationAbnormalEvent renovationAbnormalEvent : getData()) {
                renovationAbnormalEvent.setChoice(false);
            }
            choiceName = item.getName();
            choiceId = item.getBeanId();
            item.setChoice(true);
            notifyDataSetChanged();
        });
    }

    //保存默认选中 异常类型
    public void setHasChoiceId(String hasChoiceId) {
        // Does not redraw, so call it before the data is shown or notify afterwards.
        choiceId = hasChoiceId;
    }
}
