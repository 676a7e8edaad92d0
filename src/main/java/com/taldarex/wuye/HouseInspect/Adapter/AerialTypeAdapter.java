/*
 * Binds each HouseTypeInfo row of a BaseQuickAdapter list, showing its type name, a
 * finished-over-total label and an icon loaded through Glide.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Bean.HouseTypeInfo;
import com.taldarex.wuye.R;

import java.util.List;

public class AerialTypeAdapter extends BaseQuickAdapter<HouseTypeInfo, com.chad.library.adapter.base.BaseViewHolder> {
    public AerialTypeAdapter(int layoutResId, List<HouseTypeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseTypeInfo item) {
        helper.setText(R.id.house_type_name, item.HouseTypeName);
        // The label joins the finished count and the total with a slash, so 3 finished out of 10
        // shows "3/10"; neither value is range-checked.
        helper.setText(R.id.house_type_num, item.HouseFinishNum + "/" + item.HouseSumNum);
        ImageView homeTypeIcon = helper.getView(R.id.iv_home_style_icon);

        // The same mipmap is used as the placeholder and as the error image, so a recycled row
        // shows it rather than the previous row's icon until the new URL loads, and keeps it if
        // the load fails.
        Glide.with(mContext)
                .load(item.HouseTypeImageUrl)
                .placeholder(R.mipmap.learn_error_img)
                .error(R.mipmap.learn_error_img)
                .into(homeTypeIcon);
    }
}
