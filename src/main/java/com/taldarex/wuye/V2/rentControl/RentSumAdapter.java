/*
 * Binds each string of the flat statistics list to the tv_name text of one grid cell. The list is
 * handed to the base adapter's constructor.
 */
package com.taldarex.wuye.V2.rentControl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

import java.util.List;

public class RentSumAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private List<String> datas;

    public RentSumAdapter(int viewID,List<String> list){
        super(viewID,list);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name,item);

    }
}
