package com.taldarex.wuye.V2.ehs.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.FinishAccidentActivity;
import com.taldarex.wuye.V2.ehs.bean.AccidentItem;

import java.util.List;

/**
 * A row of the accident list: type, state, time and place. While the accident waits for the user
 * (Show_button "Y") its 完成 button opens FinishAccidentActivity with the organisation from setPkOrg,
 * whose staff can be notified; request code 101 makes the list reload.
 */
public class AccidentAdapter extends BaseQuickAdapter<AccidentItem, BaseViewHolder> {
    private String mPkOrg;

    public AccidentAdapter(int layoutResId, List<AccidentItem> data) {
        super(layoutResId, data);
    }

    public void setPkOrg(String pkOrg) {
        mPkOrg = pkOrg;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AccidentItem item) {
        helper.setText(R.id.tv_title_name, item.getAccident_type());
        helper.setText(R.id.tv_title_state, item.getState());
        helper.setText(R.id.tv_accident_time, "事发时间：" + item.getHappen_time());
        helper.setText(R.id.tv_accident_address, "发生地点：" + item.getAddress());
        View btn = helper.getView(R.id.tv_accident_btn);
        btn.setVisibility(TextUtils.equals("Y", item.getShow_button()) ? View.VISIBLE : View.GONE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).startActivityForResult(new Intent(mContext, FinishAccidentActivity.class)
                        .putExtra("pk_accidentevent", item.getPk_accidentevent())
                        .putExtra("pk_org", mPkOrg), 101);
            }
        });
    }
}
