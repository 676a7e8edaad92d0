/*
 * Lists buildings in a picker that returns its choice to the calling Activity through setResult
 * and finish. After hasFool(true), a row is a plain building entry whose tap returns only the
 * building's index. Otherwise a tap toggles the item's localChoice flag, which shows or hides a
 * nested list. That list's floors are loaded asynchronously from LitePal into a
 * BuildingUnitAdapter, and a floor tap there returns both indexes.
 */
package com.taldarex.wuye.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.Activity.Work.BuildingUnitSelectActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;
import com.taldarex.wuye.widget.RecycleViewItemDeRection;

import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;

public class BuildingAdapter extends BaseQuickAdapter<HouseBuildingBean, BaseViewHolder> {
    /**
     * Picks between the two row modes; hasFool redraws every row so a change applies at once.
     */
    private boolean mHasFool;

    public BuildingAdapter(int layoutResId, List<HouseBuildingBean> data) {
        super(layoutResId, data);
    }

    public void hasFool(boolean hasFool) {
        mHasFool = hasFool;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HouseBuildingBean item) {
        helper.setText(R.id.tv_building_name, item.getBuildingName());
        final RecyclerView mRecyclerView = helper.getView(R.id.recycler_unit);
        ImageView iv = helper.getView(R.id.iv_flag);
        // indexOf gives the first element equal to item, and that index is what the result intent
        // carries as buildingCurrent.
        final int position = mData.indexOf(item);
        if (mHasFool) {
            iv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result goes into the Intent that started this Activity, so mContext must
                    // be an Activity.
                    Intent mIntent = ((Activity) mContext).getIntent();
                    // Picking a building directly always reports floor 0, with Activity.RESULT_OK.
                    mIntent.putExtra("buildingCurrent", position);
                    mIntent.putExtra("floorCurrent", 0);
                    ((Activity) mContext).setResult(Activity.RESULT_OK, mIntent);
                    ((Activity) mContext).finish();
                }
            });

        } else {
            iv.setVisibility(View.VISIBLE);

            // Visibility follows the item's own flag, so an opened building stays open when its
            // row is recycled and bound again.
            setRecyclerView(mRecyclerView, item.isLocalChoice());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Rows are recycled, so the tag marks a list that already has its divider. Without it,
            // each rebind would add one more decoration and stack the dividers.
            if (mRecyclerView.getTag(R.id.recycler_unit) == null) {
                mRecyclerView.addItemDecoration(new RecycleViewItemDeRection(mContext, LinearLayoutManager.VERTICAL));
                mRecyclerView.setTag(R.id.recycler_unit, Boolean.TRUE);
            }
            final BuildingUnitAdapter unitAdapter = new BuildingUnitAdapter(R.layout.item_building_unit);
            // The building index is passed down so that floor taps can report it alongside their
            // own index.
            unitAdapter.setBuildingPosition(position);
            mRecyclerView.setAdapter(unitAdapter);
            // A row rebound while open loads its floors again into the new adapter.
            if (item.isLocalChoice()) {
                // Passing true has LitePal load associated rows as well, which is what fills
                // getBuildingMessage with the building's floors.
                DataSupport.findAsync(HouseBuildingBean.class, item.getId(), true).listen(new FindCallback() {
                    @Override
                    public <T> void onFinish(T t) {
                        HouseBuildingBean houseBuildingBean = (HouseBuildingBean) t;
                        unitAdapter.setNewData(houseBuildingBean.getBuildingMessage());
                    }
                });
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the list is shown or hidden. Floors are fetched
                    // only when opening; closing just hides the list and leaves its data in place.
                    item.setLocalChoice(!item.isLocalChoice());
                    setRecyclerView(mRecyclerView, item.isLocalChoice());
                    if (item.isLocalChoice()) {
                        ((BuildingUnitSelectActivity) mContext).showAtDialog();
                        DataSupport.findAsync(HouseBuildingBean.class, item.getId(), true).listen(new FindCallback() {
                            @Override
                            public <T> void onFinish(T t) {
                                ((BuildingUnitSelectActivity) mContext).dismissAtDialog();
                                HouseBuildingBean houseBuildingBean = (HouseBuildingBean) t;
                                List<HouseFloorBean> floor = houseBuildingBean.getBuildingMessage();
                                unitAdapter.setNewData(floor);
                            }
                        });
                    }
                }
            });

        }
    }

    private void setRecyclerView(RecyclerView mRecyclerView, boolean choice) {
        if (choice) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

}
