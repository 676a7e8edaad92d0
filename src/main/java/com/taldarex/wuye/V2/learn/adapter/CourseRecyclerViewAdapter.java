/*
 * Fills each course list row from a CourseMoreItemBean: the cover image loads asynchronously into
 * the row's image view with a rounded transform, and the title and participant count are set as
 * text.
 */
package com.taldarex.wuye.V2.learn.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.learn.bean.CourseMoreItemBean;
import com.taldarex.wuye.system.GlideRoundTransform;

import java.util.List;

public class CourseRecyclerViewAdapter extends BaseQuickAdapter<CourseMoreItemBean, BaseViewHolder> {


    public CourseRecyclerViewAdapter(int layoutResId, List<CourseMoreItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseMoreItemBean item) {
        ImageView imageView = helper.getView(R.id.imgView);
        // The same drawable serves as both placeholder and error image, so a slow load and a
        // failed one look the same.
        Glide.with(mContext).load(item.getCoverLink())
                .dontAnimate()
                .transform(new GlideRoundTransform(mContext, 4))
                .placeholder(R.mipmap.learn_error_img)
                .error(R.mipmap.learn_error_img)
                .into(imageView);
        helper.setText(R.id.course_title, item.getTitle());
        // The count is turned into a String because passing an int would pick the setText overload
        // that treats it as a string resource id.
        helper.setText(R.id.people_num,String.valueOf(item.getParticipateNum()));

    }
}
