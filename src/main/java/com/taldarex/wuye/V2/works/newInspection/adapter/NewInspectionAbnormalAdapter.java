/*
 * Shows a single-choice list of abnormal events. Each row's checked state mirrors the bean's
 * isCheck flag. Tapping the row layout clears the flag on every bean in datas, sets it on the
 * tapped bean, then redraws all rows. getSelectPk reads the same list to report the chosen event's
 * key.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileAbnormalBean;

import java.util.List;

public class NewInspectionAbnormalAdapter extends BaseQuickAdapter<NewInspectionDetaileAbnormalBean, BaseViewHolder> {
    private List<NewInspectionDetaileAbnormalBean> datas;

    public NewInspectionAbnormalAdapter(int layoutResId, List<NewInspectionDetaileAbnormalBean> data) {
        super(layoutResId, data);
        this.datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewInspectionDetaileAbnormalBean item) {
        helper.setChecked(R.id.new_inspection_abnormal_check_img, item.isCheck);
        helper.setText(R.id.new_inspection_abnormal_check_name, item.getEventsname());
        helper.getView(R.id.new_inspection_abnormal_check_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one means taps leave at most one
                // bean checked.
                for (NewInspectionDetaileAbnormalBean data : datas) {
                    data.isCheck = false;
                }
                item.isCheck = true;
                notifyDataSetChanged();
            }
        });
    }

    public String getSelectPk() {
        String pk = "";
        // Returns the key of the last checked bean. It returns an empty string when no bean is
        // checked or the list is empty.
        for (NewInspectionDetaileAbnormalBean data : datas) {
            if (data.isCheck) {
                pk = data.getPk_abnormalevents();
            }
        }

        return pk;
    }


}
