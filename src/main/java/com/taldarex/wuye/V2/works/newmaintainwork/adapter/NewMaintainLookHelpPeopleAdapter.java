/*
 * Binds each call for help or transfer of a bill to a row showing the person asked, the kind of
 * request, the share with a percent sign, and the answer state.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.NewMaintainHelpPeople;

import java.util.List;

/**
 * Calls for help and transfers of a bill: who was asked, how, for what share, and the answer.
 */
public class NewMaintainLookHelpPeopleAdapter extends BaseQuickAdapter<NewMaintainHelpPeople, BaseViewHolder> {

    public NewMaintainLookHelpPeopleAdapter(int layoutResId, List<NewMaintainHelpPeople> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMaintainHelpPeople item) {
        // The share is concatenated as text, so "30" shows as "30%" and a null share shows as
        // "null%".
        helper.setText(R.id.new_maintain_help_people_name, item.getPsnname())
                .setText(R.id.new_maintain_help_people_type, item.getType())
                .setText(R.id.new_maintain_help_people_percentage, item.getPercentage() + "%")
                .setText(R.id.new_maintain_help_people_state, item.getState());
    }
}
