/*
 * Shows organizations as checkboxes, keeping each row's state on its bean and also collecting
 * ticked beans in selectList. getSelectType returns the first flagged bean, getSelectList the
 * ticked ones in tick order, and reset clears both.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.OrgOperatorBean;

import java.util.ArrayList;
import java.util.List;

public class FixedOperatOrgAdapter extends BaseQuickAdapter<OrgOperatorBean, BaseViewHolder> {

    /**
     * Holds bean references in tick order; remove matches by equals, which is identity unless the
     * bean overrides it.
     */
    private List<OrgOperatorBean> selectList = new ArrayList<>();

    public FixedOperatOrgAdapter(int layoutId, List<OrgOperatorBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrgOperatorBean item) {
        final CheckBox checkBox = helper.getView(R.id.cbSelect);
        checkBox.setText(item.orgName);
        // Detaching the listener first keeps setChecked from running a recycled row's old listener
        // against another bean.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isSelect);
        // Colour follows the checked state: highlight when ticked, grey otherwise.
        if (checkBox.isChecked()) {
            checkBox.setTextColor(mContext.getResources().getColor(R.color.taldarex_16D0FF));
        } else {
            checkBox.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isSelect = isChecked;
                if (isChecked) {
                    checkBox.setTextColor(mContext.getResources().getColor(R.color.taldarex_16D0FF));
                    selectList.add(item);
                } else {
                    checkBox.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    selectList.remove(item);
                }
            }
        });
    }

    /**
     * Scans in adapter order and returns the first flagged bean, or null when none is flagged;
     * with several ticked, only the first is returned.
     */
    public OrgOperatorBean getSelectType() {

        for (OrgOperatorBean item : mData) {
            if (item.isSelect) {
                return item;
            }
        }
        return null;
    }

    /**
     * Clears the flags and selectList. It does not redraw, so the caller must refresh the list.
     */
    public void reset() {
        selectList.clear();
        // The if only skips writes to unflagged beans; afterwards every flag is false.
        for (OrgOperatorBean item : mData) {
            if (item.isSelect) {
                item.isSelect = false;
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<OrgOperatorBean> getSelectList() {
        return selectList;
    }
}
