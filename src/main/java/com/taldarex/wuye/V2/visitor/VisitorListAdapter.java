/*
 * Binds each VisitorListInfo to a row with its photo, name, time, memo and a "到访N次" visit count.
 * The count's visibility depends on isMy, which setIsMy sets.
 */
package com.taldarex.wuye.V2.visitor;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.visitor.bean.VisitorListInfo;

import java.util.List;

/**
 * 访客列表：照片、姓名、到访时间、备注；管理列表另显示到访次数，"我的"访客不显示
 */
public class VisitorListAdapter extends BaseQuickAdapter<VisitorListInfo, BaseViewHolder> {
    /**
     * False by default, so the visit count shows unless setIsMy(true) is called.
     */
    private boolean isMy;

    public VisitorListAdapter(int layoutResId, List<VisitorListInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Only rows bound after this call use the new value; rows already shown change only after the
     * adapter is notified.
     */
    public void setIsMy(boolean isMy) {
        this.isMy = isMy;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorListInfo item) {
        // Glide loads the photo into the row's ImageView; when the load fails, the default head
        // image is shown instead.
        Glide.with(mContext).load(item.facephotourl).error(R.mipmap.user_default_head)
                .into((ImageView) helper.getView(R.id.iv_visitor_photo));
        // The count text is always set, and isMy only decides its visibility. For numbers "3" the
        // row reads 到访3次.
        helper.setText(R.id.tv_visitor_name, item.name)
                .setText(R.id.tv_visitor_time, item.time)
                .setText(R.id.tv_visitor_memo, item.memo)
                .setText(R.id.tv_visitor_numbers, "到访" + item.numbers + "次")
                .setVisible(R.id.tv_visitor_numbers, !isMy);
    }
}
