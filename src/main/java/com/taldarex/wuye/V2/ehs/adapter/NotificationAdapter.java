package com.taldarex.wuye.V2.ehs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.NotificationPersonBean;

import java.util.List;

/**
 * The people a message is pushed to, by name; a tap on one is handled by the screen (it removes them).
 */
public class NotificationAdapter extends BaseQuickAdapter<NotificationPersonBean.DataBean, BaseViewHolder> {
    public NotificationAdapter(int layoutResId, List<NotificationPersonBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationPersonBean.DataBean item) {
        helper.setText(R.id.tv_notification_name, item.getName());
    }
}
