package com.taldarex.wuye.V2.rentControl;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

import java.util.List;

public class RentColorItemAdapter extends BaseQuickAdapter<RentUpdateBean,BaseViewHolder>{

    public RentColorItemAdapter(int layoutResId, List<RentUpdateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentUpdateBean item) {
       helper.setText(R.id.tv_name,item.stateName);
       // When colorSet is null the swatch background is cleared, so a recycled row does not keep
       // its earlier colour.
       if(item.colorSet!=null){
           helper.setBackgroundColor(R.id.tv_color,Color.rgb(item.colorSet.r,item.colorSet.g,item.colorSet.b));
       }else{
           helper.setBackgroundColor(R.id.tv_color,Color.TRANSPARENT);
       }
    }
}
