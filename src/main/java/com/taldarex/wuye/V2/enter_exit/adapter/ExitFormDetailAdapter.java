package com.taldarex.wuye.V2.enter_exit.adapter;

import com.taldarex.wuye.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;

/**
 * An asset checked at exit: as at entry, with the fine for its damage.
 */
public class ExitFormDetailAdapter extends EnterFormDetailAdapter {
    public ExitFormDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_device_fine, "罚款：" + item.getFakuanjine() + "元");
    }
}
