/*
 * Lists AddAccident entries, each with one label picked by its type and a delete icon. A tap on
 * the icon deletes the entry through DataSupport by its id, removes that object from the adapter's
 * data and refreshes the list. The icon's visibility follows mIsHide, which hideDelete sets and
 * the next bind applies.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.AddAccident;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 描述：新增事故
 */

public class AddAccidentAdapter extends BaseQuickAdapter<AddAccident, BaseViewHolder> {
    private boolean mIsHide;

    public AddAccidentAdapter(int layoutResId, List<AddAccident> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddAccident item) {
        // Type 0 shows the name, 1 the damaged property and 2 the detail; any other type leaves
        // the label untouched.
        switch (item.getType()){
            case  0:
                helper.setText(R.id.tv_add_accident_name, item.getName());
                break;
                case  1:
                helper.setText(R.id.tv_add_accident_name, item.getDamaged_property());
                break;
            case  2:
                helper.setText(R.id.tv_add_accident_name, item.getDetail());
                break;
        }
        helper.getView(R.id.iv_delete_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataSupport.delete(AddAccident.class,item.getId());
                getData().remove(item);
                notifyDataSetChanged();
            }
        });
        // Visibility is set in both branches because holders are recycled, so a row bound while
        // hidden would otherwise keep a hidden icon.
        if(mIsHide){
            helper.getView(R.id.iv_delete_file).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.iv_delete_file).setVisibility(View.VISIBLE);
        }
    }

    public void hideDelete(boolean isHide){
        mIsHide = isHide;
    }
}
