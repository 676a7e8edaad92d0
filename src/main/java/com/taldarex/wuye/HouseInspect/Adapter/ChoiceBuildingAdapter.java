/*
 * Shows buildings for selection, each with a collapsible nested list of its units. Tapping a
 * building that has units toggles that list and passes the building name to the unit adapter.
 * Tapping a building without units posts a PkBean on the default EventBus with the building key
 * and typeCode 1, and subscribers handle it.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Bean.BuildingDetailBean;
import com.taldarex.wuye.HouseInspect.Bean.PkBean;
import com.taldarex.wuye.HouseInspect.Bean.UnitDetailBean;
import com.taldarex.wuye.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoiceBuildingAdapter extends BaseQuickAdapter<BuildingDetailBean, BaseViewHolder> {

    public ChoiceBuildingAdapter(int layoutResId, List<BuildingDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final BuildingDetailBean item) {
        baseViewHolder.setText(R.id.tv_floor_name,item.BuildName);


        final List<UnitDetailBean> detail = item.detail;

        final RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_room);
        // Every bind starts the row collapsed, so a recycled row never keeps another building's
        // expanded state.
        recyclerView.setVisibility(View.GONE);
        // A null or empty detail list is treated as a building without units.
        if (detail!=null&&detail.size()>0){
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            final ChoiceUtilAdapter choiceUtilAdapter = new ChoiceUtilAdapter(R.layout.item_floor_room_layout, detail);
            recyclerView.setAdapter(choiceUtilAdapter);

            // Both branches set a click listener on the reused itemView, so no listener from a
            // previous building survives a rebind.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerView.getVisibility() == View.VISIBLE) {
                        recyclerView.setVisibility(View.GONE);

                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        // The name is set on expanding, the only way units become visible, so it
                        // is in place before any unit can be tapped.
                        choiceUtilAdapter.setBuildingName(item.BuildName);
                    }
                }
            });
        }else {

            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PkBean bean=new PkBean();
                    bean.pkId=item.PkBuild;
                    bean.typeCode=1;
                    bean.buildingName=item.BuildName;
                    // Unlike a unit pick, the name sent here is the building name alone, with no
                    // unit suffix.
                    EventBus.getDefault().post(bean);
                }
            });
        }

    }
}
