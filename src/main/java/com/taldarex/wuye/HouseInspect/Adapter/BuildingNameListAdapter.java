/*
 * Feeds an AdapterView a list of plain name strings, one text row per entry, and reuses rows
 * through a view holder kept in each row's tag.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.R;

import java.util.ArrayList;
import java.util.List;

public class BuildingNameListAdapter extends BaseAdapter {
    private List<String> floorName = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private RoomBean mRoomBean;

    /**
     * The list is kept by reference, so the caller's later changes appear only after the adapter
     * is told to refresh.
     */
    public BuildingNameListAdapter(List<String> floorName, Context context) {
        this.floorName = floorName;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return floorName.size();
    }

    @Override
    public Object getItem(int i) {
        return floorName.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FloorNameHolder holder;
        View inflate;
        // A row is inflated only when no recycled view is offered, and its holder goes into the
        // view tag so later binds skip findViewById.
        if (convertView == null) {
            inflate = inflater.inflate(R.layout.floor_name_item, null);
            holder = new FloorNameHolder();
            holder.nameTv = (TextView) inflate.findViewById(R.id.floor_name_tv);
            inflate.setTag(holder);
        } else {
            // Recycled rows must come from this adapter, because the tag is cast straight to the
            // holder.
            holder = (FloorNameHolder) convertView.getTag();
            inflate = convertView;
        }

        holder.nameTv.setText(floorName.get(position));

        return inflate;
    }

    /**
     * Holds the one name TextView of a row.
     */
    class FloorNameHolder {
        TextView nameTv;
    }
}
