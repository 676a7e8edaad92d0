/*
 * Binds stored AddAccident rows into a list, showing one text field per row chosen by the row's
 * type, plus a delete icon on each row. Tapping the icon removes the row from the LitePal database
 * and from the adapter's backing list, then redraws the list. hideDelete only sets a flag that
 * convert reads, so it affects rows bound after the call.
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


public class AccidentDetailAdapter extends BaseQuickAdapter<AddAccident, BaseViewHolder> {
    private boolean mIsHide;

    public AccidentDetailAdapter(int layoutResId, List<AddAccident> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,final AddAccident item) {
        // Types other than 0, 1 and 2 set no text, so a recycled holder keeps the label of the row
        // it showed before.
        switch (item.getType()){
            case  0:
                baseViewHolder.setText(R.id.tv_add_accident_name, item.getName());
                break;
                case  1:
                baseViewHolder.setText(R.id.tv_add_accident_name, item.getDamaged_property());
                break;
            case  2:
                baseViewHolder.setText(R.id.tv_add_accident_name, item.getDetail());
                break;
        }

        baseViewHolder.getView(R.id.iv_delete_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database row is deleted by id before the same object is dropped from the
                // in-memory list; notifyDataSetChanged then re-binds every visible row.
                DataSupport.delete(AddAccident.class,item.getId());
                getData().remove(item);
                notifyDataSetChanged();
            }
        });
        if(mIsHide){
            baseViewHolder.getView(R.id.iv_delete_file).setVisibility(View.GONE);
        }else {
            baseViewHolder.getView(R.id.iv_delete_file).setVisibility(View.VISIBLE);
        }
    }

    public void hideDelete(boolean isHide){
        mIsHide = isHide;
    }
}
