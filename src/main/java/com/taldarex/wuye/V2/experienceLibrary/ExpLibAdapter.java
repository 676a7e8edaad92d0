package com.taldarex.wuye.V2.experienceLibrary;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

/**
 * Rows of the experience library as three columns: type, name and time. The header row of
 * ChoiceExperienceLibActivity uses the same layout.
 */
public class ExpLibAdapter extends BaseQuickAdapter<ExpLibItem, BaseViewHolder> {

    public ExpLibAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpLibItem item) {
        helper.setText(R.id.tv_exp_lib_type, item.getTypename());
        helper.setText(R.id.tv_exp_lib_name, item.getName());
        helper.setText(R.id.tv_exp_lib_time, item.getCreationtime());
    }
}
