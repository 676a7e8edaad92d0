/*
 * Lists SuccessData rows showing code, user name and numcount. A tap on a row's Look label is
 * forwarded, with that user's key and name, to a single listener that the host registers.
 */
package com.taldarex.wuye.V2.query.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.query.bean.SuccessData;

import java.util.List;

public class SuccessListAdapter extends BaseQuickAdapter<SuccessData, BaseViewHolder> {
    private List<SuccessData> data;


    public SuccessListAdapter(int layoutResId, List<SuccessData> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SuccessData item) {
        TextView tvNumber = (TextView) helper.getView(R.id.number);
        TextView tvName = (TextView) helper.getView(R.id.name);
        TextView tvWorkNum = (TextView) helper.getView(R.id.workNum);
        TextView tvLook = (TextView) helper.getView(R.id.tvLook);

        // code is an int, so appending an empty string turns it into text, e.g. 7 becomes "7",
        // rather than letting setText(int) read it as a resource id.
        tvNumber.setText(item.code + "");
        tvName.setText(item.user_name);
        tvWorkNum.setText(item.numcount);

        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so it must be registered before any Look tap.
                onClickLookListener.onClickLook(item.pk_user, item.user_name);
            }
        });
    }

    public void setOnClickLookListener(OnClickLookListener onClickLookListener) {
        this.onClickLookListener = onClickLookListener;
    }

    private OnClickLookListener onClickLookListener;

    public interface OnClickLookListener {
        void onClickLook(String pkUser, String userName);
    }
}
