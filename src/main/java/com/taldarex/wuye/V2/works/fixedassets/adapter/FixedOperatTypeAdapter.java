/*
 * Shows apply types as checkboxes coloured by each bean's isSelect flag. This class never sets a
 * flag to true: it only reads flags on bind and in getSelectType, and clears them in reset.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedApplyTypeBean;

import java.util.List;

public class FixedOperatTypeAdapter extends BaseQuickAdapter<FixedApplyTypeBean, BaseViewHolder> {

    public FixedOperatTypeAdapter(int layoutId, List<FixedApplyTypeBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FixedApplyTypeBean item) {
        final CheckBox checkBox = (CheckBox) helper.getView(R.id.cbSelect);
        checkBox.setText(item.name);
        // With no listener here, a tap toggles the box on screen but does not change
        // item.isSelect.
        checkBox.setChecked(item.isSelect);
        if (checkBox.isChecked()){
            checkBox.setTextColor(mContext.getResources().getColor(R.color.taldarex_16D0FF));
        }else {
            checkBox.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * Returns the first flagged type in adapter order, or null when none is flagged.
     */
    public FixedApplyTypeBean getSelectType(){
        for (FixedApplyTypeBean item:mData){
            if (item.isSelect){
                return item;
            }
        }
        return null;
    }

    /**
     * Clears every flag but does not redraw; callers must refresh the list to show it.
     */
    public void reset(){
        for(FixedApplyTypeBean item:mData){
            if (item.isSelect){
                item.isSelect=false;
            }
        }
    }
}
