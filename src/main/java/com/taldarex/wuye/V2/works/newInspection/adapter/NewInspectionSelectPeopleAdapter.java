/*
 * Shows a checkable list of people with each person's name and on-duty sign, in either
 * single-select or multi-select mode, and reads the selection back out. Selection is stored on
 * each NewInspectionPeopleBean rather than in the views, so rebinding from the beans restores the
 * checkboxes. Callers read the result with getSelectPeople or getSelectPk once the user is done.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPeopleBean;

import java.util.ArrayList;
import java.util.List;

public class NewInspectionSelectPeopleAdapter extends BaseQuickAdapter<NewInspectionPeopleBean, BaseViewHolder> {
    /**
     * The same list instance that is handed to the base adapter; the click handler and both
     * getters scan it.
     */
    private List<NewInspectionPeopleBean> datas;
    /**
     * Fixed at construction: true allows only one selected person at a time, and false lets each
     * row toggle independently.
     */
    private boolean isSingleSelect;

    public NewInspectionSelectPeopleAdapter(int layoutResId, List<NewInspectionPeopleBean> datas, boolean isSingleSelect) {
        super(layoutResId, datas);
        this.datas = datas;
        this.isSingleSelect = isSingleSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewInspectionPeopleBean item) {
        helper.setText(R.id.list_item_contact_member_select_person_name, item.getPsnname());
        String signtype = item.getSigntype();
        // Signtype "N" shows 离岗; every other value, null included, shows 在岗.
        String sign = "N".equals(signtype) ? "离岗" : "在岗";
        helper.setChecked(R.id.list_item_contact_member_select_check_box,item.isSelect());
        helper.setText(R.id.list_item_contact_member_select_person_sign,"（" + sign + "）");

        helper.itemView.findViewById(R.id.list_item_contact_member_select_check_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: " + isSingleSelect);
                // Single mode clears every bean and then selects this one, so tapping an already
                // selected person keeps it selected. Multi mode flips only this bean.
                // notifyDataSetChanged then rebinds all rows, so checkboxes cleared on other rows
                // update too.
                if (isSingleSelect) {
                    for (NewInspectionPeopleBean bean: datas) {
                        bean.setSelect(false);
                    }

                    item.setSelect(true);
                } else {
                    item.setSelect(!item.isSelect());
                }
                notifyDataSetChanged();
            }
        });

        helper.setVisible(R.id.list_item_contact_member_select_person_post,false);
        helper.getView(R.id.taldarex_personal_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.makeingCall(mContext, item.getPhone());
            }
        });
    }


    /**
     * Returns a new list of the selected beans in list order; it is empty when nobody is selected.
     */
    public List<NewInspectionPeopleBean> getSelectPeople () {
        List<NewInspectionPeopleBean> data = new ArrayList<NewInspectionPeopleBean>();
        for (NewInspectionPeopleBean bean : datas) {
            if (bean.isSelect()) data.add(bean);
        }
        return data;
    }

    /**
     * Joins the pk_psn of the selected people with commas, in list order, and drops the trailing
     * comma. For example, selected pks a and c give "a,c". With nobody selected it returns an
     * empty string.
     */
    public String getSelectPk () {
        StringBuffer stringBuffer = new StringBuffer();

        for (NewInspectionPeopleBean bean: datas) {
            if (bean.isSelect()) {
                stringBuffer.append(bean.getPk_psn());
                stringBuffer.append(",");
            }
        }

        return stringBuffer.length() > 0 ? stringBuffer.substring(0, stringBuffer.length() - 1) : "";
    }

}
