/*
 * Renders each filter option as a coloured checkbox whose state is kept on its bean, so a recycled
 * row redraws from the bean rather than from the view; reSet wipes every choice and redraws.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select filter. Chosen names are tracked in selectList, and the beans' isSelect flags hold each row's state.
 */
public class FixedFilterAdapter extends BaseQuickAdapter<FixedFilterBean, BaseViewHolder> {

    /**
     * The same list passed to the base class, kept so reSet can walk it.
     */
    private List<FixedFilterBean> datas;
    /**
     * Names in the order ticked; two beans with equal names are indistinguishable here, and remove
     * drops only the first match.
     */
    private List<String> selectList = new ArrayList<>();
    public FixedFilterAdapter(int layoutId, List<FixedFilterBean> datas) {
        super(layoutId, datas);
        this.datas = datas;
    }

    @Override
    protected void convert(BaseViewHolder helper, FixedFilterBean item) {
        final CheckBox checkBox = (CheckBox) helper.getView(R.id.cbSelect);
        checkBox.setText(item.name);
        // The old listener is removed first, so setting the box from the bean does not run an
        // earlier row's listener and change another bean or the name list.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isSelect);
        // Ticked options use the highlight colour, others grey.
        checkBox.setTextColor(mContext.getResources().getColor(item.isSelect ? R.color.taldarex_16D0FF : R.color.color_999999));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isSelect = isChecked;
                if (isChecked){
                    checkBox.setTextColor(mContext.getResources().getColor(R.color.taldarex_16D0FF));
                    selectList.add(item.name);
                }else {
                    checkBox.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    selectList.remove(item.name);
                }
            }
        });
    }

    /**
     * Returns the live list, not a copy, so later ticks and reSet change what the caller holds.
     */
    public List<String> getSelectList() {
        return selectList;
    }

    public void reSet(){
        selectList.clear();
        for (int i=0 ; i < datas.size(); i++){
            datas.get(i).isSelect = false;
        }
        // A full redraw makes every box show its cleared flag.
        notifyDataSetChanged();
    }
}
