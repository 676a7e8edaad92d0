/*
 * Drives one grid of buttons inside a GridAndTitleAdapter group, with one chosen item per grid.
 * Each button's text colour and background follow the item's isChoice flag. A click marks that
 * item chosen, replaces the shared map's content with this grid's key and the item id, asks the
 * parent to clear all other groups, and redraws this grid. setMap must run before any click, since
 * the click writes to mMap.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.GridItem;

import java.util.List;
import java.util.Map;

public class SingleGridAdapter extends BaseQuickAdapter<GridItem, BaseViewHolder> {
    private Map<String, String> mMap;
    private String mTypeName;
    private GridAndTitleAdapter mAdapter;
    private GridAndTitleAdapter.ChangeListener mItemListener;
    private List<GridItem> mGridItems;

    public SingleGridAdapter(int layoutResId, List<GridItem> data) {
        super(layoutResId, data);
        // The same list object backs the adapter, so flags changed through mGridItems are what
        // convert reads on the next redraw.
        this.mGridItems = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GridItem item) {
        Button button = helper.getView(R.id.btn_item_grid_content);
        button.setText(item.name);
        button.setTextColor(getColor(item.isChoice));
        button.setBackgroundResource(getBgColor(item.isChoice));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the clicked item itself is marked chosen, even if others share its name.
                for(GridItem gridItem : mGridItems){
                    gridItem.isChoice = gridItem == item;
                }
                // Clearing first keeps one entry in the map across all groups: after a pick in
                // group B, picking item 7 in group A leaves only A mapped to 7.
                mMap.clear();
                mMap.put(mTypeName, item.id);
                // setReset(false) comes before notifyOtherData, so the parent's rebind of this
                // group does not wipe the flag just set on the clicked item.
                if(mAdapter != null){
                    mAdapter.setReset(false);
                    mAdapter.notifyOtherData(mTypeName);
                }
                notifyDataSetChanged();
                Log.d("SingleGridAdapter", "点击事件");

            }
        });
    }

    /**
     * Returns a drawable resource id, not a colour, which is why it goes to setBackgroundResource.
     */
    private int getBgColor(boolean isChoice) {
        if(isChoice){
            return R.drawable.tv_stroke_bule_common;
        }else {
            return R.drawable.tv_stroke_gray;
        }
    }

    /**
     * The string is parsed on every bind; one colour marks chosen items, the other unchosen ones.
     */
    private int getColor(boolean isChoice) {
        if(isChoice){
            return Color.parseColor("#01CEFF");
        }else {
            return Color.parseColor("#999999");
        }
    }

    public void setMap(Map<String, String> map, String typeName) {
        mMap = map;
        mTypeName = typeName;
    }

    public void setAdapter(GridAndTitleAdapter gridAndTitleAdapter) {
        this.mAdapter = gridAndTitleAdapter;
    }

    public void setListener(GridAndTitleAdapter.ChangeListener planItemListener){
        mItemListener = planItemListener;
    }


}
