/*
 * Shows each string as the only text of its row. The two constructors differ only in whether a
 * starting data list is handed to the base adapter.
 */
package com.taldarex.wuye.V2.enter_exit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * A list of words to pick one from (projects, contract codes).
 */
public class SeletedListAadapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts with no rows; data is supplied later through the base adapter.
     */
    public SeletedListAadapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The given list becomes the adapter's data.
     */
    public SeletedListAadapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_choice_item, item);
    }
}
