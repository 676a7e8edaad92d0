/*
 * Lists the units of one building; tapping a unit posts a PkBean on the default EventBus with the
 * unit key, typeCode 0 and a combined building and unit name.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Bean.PkBean;
import com.taldarex.wuye.HouseInspect.Bean.UnitDetailBean;
import com.taldarex.wuye.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoiceUtilAdapter extends BaseQuickAdapter<UnitDetailBean, BaseViewHolder> {
    /**
     * Set by the parent building adapter when its row expands, and read at click time rather than
     * at bind time.
     */
    private String buildingName;

    public ChoiceUtilAdapter(int layoutResId, List<UnitDetailBean> data) {
        super(layoutResId, data);
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final UnitDetailBean item) {
        baseViewHolder.setText(R.id.tv_floor_name, item.UnitName);
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PkBean bean = new PkBean();
                bean.pkId = item.PkUnit;
                bean.typeCode = 0;
                // Joined with a full-width comma and a space, so building "A" and unit "2" give
                // "A， 2"; if the name was never set, the text starts with "null".
                bean.buildingName = buildingName+"， "+item.UnitName;
                EventBus.getDefault().post(bean);
            }
        });
    }
}
