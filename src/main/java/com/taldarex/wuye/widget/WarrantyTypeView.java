/*
 * A single-choice list of first-level repair types. setData copies the bean's details into mInfos
 * and their names into the adapter in the same order, so a row's position indexes both. A tap
 * passes that type to the second-level view of the hosting WarrantyTypeActivity. Under any other
 * context a tap only checks the row.
 */
package com.taldarex.wuye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taldarex.wuye.Activity.Work.WarrantyTypeActivity;
import com.taldarex.wuye.net.Bean.WarrantyTypeInfo;
import com.taldarex.wuye.net.Bean.WarrantyTypeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修类型第一级列表：点选一项后，所在页面的第二级布局显示它的下级
 */
public class WarrantyTypeView extends ListView implements AdapterView.OnItemClickListener {

    private List<WarrantyTypeInfo> mInfos = new ArrayList<>();
    /**
     * Holds names only. The bean for a row is read from mInfos at the same position.
     */
    private ArrayAdapter<String> mAdapter;

    public WarrantyTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        setAdapter(mAdapter);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(this);
    }

    /**
     * Lists the first-level names; the first one starts selected.
     */
    public void setData(WarrantyTypeListBean warrantyTypeListBean) {
        // Both lists are cleared together so positions stay aligned. A null details list leaves
        // both empty.
        mInfos.clear();
        mAdapter.clear();
        if (warrantyTypeListBean.getDetails() != null) {
            mInfos.addAll(warrantyTypeListBean.getDetails());
        }
        for (WarrantyTypeInfo info : mInfos) {
            mAdapter.add(info.getName());
        }
        // Checks row 0 without going through onItemClick, so this alone does not fill the second
        // level.
        if (!mInfos.isEmpty()) {
            setItemChecked(0, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (getContext() instanceof WarrantyTypeActivity) {
            ((WarrantyTypeActivity) getContext()).mWarrayTypeSecondView.setData(mInfos.get(position));
        }
    }
}
