/*
 * Binds read-only rows of a finished meter reading: meter name, code and type, the previous
 * reading and time, the current reading, its creation date and the photo.
 */
package com.taldarex.wuye.V2.works.enertgymeter.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterListVOsBean;
import com.xinyuan.wuye.R;

public class MeterReadingDetailAdapter extends BaseQuickAdapter<MeterListVOsBean, BaseViewHolder> {

    public MeterReadingDetailAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeterListVOsBean item) {

        helper.setText(R.id.name_tv, item.getMeterName());
        helper.setText(R.id.meter_reading_num, item.getMeterCode());
        helper.setText(R.id.type_tv, item.getMeterType());

        helper.setText(R.id.degree_tv, String.valueOf(item.getPredegree()));
        helper.setText(R.id.time_tv, item.getPredeendtime());
        helper.setText(R.id.current_degree_tv, item.getCurdegree());
        String createdate = item.getCreatedate();


        // Shows only the first ten characters. Null, empty or shorter values clear this field.
        if (!TextUtils.isEmpty(createdate) && createdate.length() >= 10) {
            helper.setText(R.id.current_time_tv, createdate.substring(0, 10));
        } else {
            helper.setText(R.id.current_time_tv, "");
        }

        ImageView meterReadingImg = helper.getView(R.id.meter_reading_img);
        String image = item.getImage();
        // The photo is clickable only when an image address is present. The load below runs either
        // way, using the error image as both placeholder and fallback.
        if (!TextUtils.isEmpty(image)) {
            helper.addOnClickListener(R.id.meter_reading_img);
        }
        Glide.with(mContext).load(image).error(R.mipmap.learn_error_img).placeholder(R.mipmap.learn_error_img).into(meterReadingImg);

    }
}
