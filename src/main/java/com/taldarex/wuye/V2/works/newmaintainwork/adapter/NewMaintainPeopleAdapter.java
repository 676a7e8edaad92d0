/*
 * Shows one person per row with a name and a tappable phone view. The responsible and messaging
 * views are hidden with INVISIBLE, so they keep their space in the layout.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainPeople;

import java.util.List;

public class NewMaintainPeopleAdapter extends BaseQuickAdapter<MaintainPeople, BaseViewHolder> {
    public NewMaintainPeopleAdapter(int layoutResId, List<MaintainPeople> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MaintainPeople item) {

        helper.setText(R.id.taldarex_personal_name, item.getTname());
        helper.getView(R.id.taldarex_personal_responsible).setVisibility(View.INVISIBLE);
        helper.getView(R.id.taldarex_personal_im).setVisibility(View.INVISIBLE);

        helper.getView(R.id.taldarex_personal_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone number is trimmed before dialing, so surrounding spaces in the stored
                // number do not reach the call.
                Utils.makeingCall(mContext, item.getPhone().trim());

            }
        });

    }
}
