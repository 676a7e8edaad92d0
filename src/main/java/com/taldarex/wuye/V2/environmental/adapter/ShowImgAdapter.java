/*
 * Loads each URL string in the list into its row's image view with Glide.
 */
package com.taldarex.wuye.V2.environmental.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

import java.util.List;

public class ShowImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ShowImgAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imgView = helper.getView(R.id.learn_show_img);
        // One error image serves as the placeholder while loading and as the result on failure, so
        // a broken URL looks like one not yet loaded.
        Glide.with(mContext).load(item)
                .placeholder(R.mipmap.learn_error_img)
                .error(R.mipmap.learn_error_img)
                .into(imgView);


    }
}
