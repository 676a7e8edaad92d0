/*
 * Renders titled groups, each with a three-column grid of choices, and keeps one choice map shared
 * by all groups. convert builds a new SingleGridAdapter per group and hands it the shared map, the
 * group's key, this adapter and the listener; a click in a child writes the picked item's id into
 * the map and calls notifyOtherData so every other group's items are unchosen. reset clears the
 * map and sets hasReset so the following binds clear every group's isChoice flags, until a child
 * click turns hasReset off again.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.GridAndTitleBean;
import com.taldarex.wuye.V2.ehs.bean.GridItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridAndTitleAdapter extends BaseQuickAdapter<GridAndTitleBean, BaseViewHolder> {


    /**
     * Maps a group's key to the chosen GridItem id; every child gets this same object, so clearing
     * it here clears it for them too.
     */
    private  Map<String, String> mMap  = new HashMap<>();
    private boolean hasReset;
    private String mChoiceSourceName;

    public interface ChangeListener {
        void checkItemInfo(String id, String name);
    }
    /**
     * hasReset stays true until a child click calls setReset(false), so each rebind in between,
     * such as while scrolling, clears isChoice again.
     */
    public void reset(){
        setReset(true);
        mMap.clear();
        notifyDataSetChanged();
    }

    public void setReset(boolean hasReset){
        this.hasReset = hasReset;
    }

    private ChangeListener mPlanItemListener;

    public GridAndTitleAdapter(int layoutResId, List<GridAndTitleBean> data) {
        super(layoutResId, data);
    }

    public Map<String, String> getChoiceInfo(){
        return mMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, GridAndTitleBean item) {
        helper.setText(R.id.item_grid_title, item.type);
        RecyclerView recycler = helper.getView(R.id.recycler_grid);
        recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        String key = item.key;
        // The child gets the group's own items list, so choice flags it writes persist in the bean
        // and survive this adapter's rebinds.
        SingleGridAdapter singleGridAdapter = new SingleGridAdapter(R.layout.item_grid, getGridItems(item));
        singleGridAdapter.setMap(mMap, key);
        singleGridAdapter.setAdapter(this);
        singleGridAdapter.setListener(mPlanItemListener);
        recycler.setAdapter(singleGridAdapter);

    }

    private List<GridItem> getGridItems(GridAndTitleBean item) {
        List<GridItem> items = item.items;
        if(hasReset){
            resetList(items);
        }
        return items;
    }

    private void resetList(List<GridItem> items) {
        for(int i = 0; i< items.size(); i++){
            items.get(i).isChoice = false;
        }
    }

    /**
     * The group whose key matches is skipped because its child has already set its flags; other
     * groups are cleared and the full redraw shows that. TextUtils.equals also treats two null
     * keys as equal.
     */
    public void notifyOtherData( String key) {
        List<GridAndTitleBean> data = getData();
        for(GridAndTitleBean bean : data){
            if(!TextUtils.equals(key, bean.key)){
                resetList(bean.items);
            }
        }
        notifyDataSetChanged();
    }

}
