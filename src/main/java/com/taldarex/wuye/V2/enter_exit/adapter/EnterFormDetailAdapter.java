/*
 * Fills an asset row from a DeviceInfo. Both exit adapters extend this class and call this convert
 * first, then fill their fine view.
 */
package com.taldarex.wuye.V2.enter_exit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;

/**
 * An asset handed over at entry: its name, how many and its state.
 */
public class EnterFormDetailAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {
    public EnterFormDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        helper.setText(R.id.tv_device_name, item.getDevicename());
        // The count gets a "×" prefix, so a num of 3 shows as "×3".
        helper.setText(R.id.tv_device_num, "×" + item.getNum());
        helper.setText(R.id.tv_device_state, item.getState());
    }
}
