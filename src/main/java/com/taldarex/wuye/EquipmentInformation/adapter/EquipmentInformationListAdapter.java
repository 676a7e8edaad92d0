/*
 * Feeds rows of equipment records to a ListView. It shows each record's name, code, type,
 * quantity, current state and install position. It also gives each row a button that opens the
 * experience library for that equipment. The shown list can be swapped at any time with
 * setAslistInfos. A view holder stored in each row's tag avoids repeated view lookups.
 */
package com.taldarex.wuye.EquipmentInformation.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.EquipmentInformation.bean.EquipmentInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.experienceLibrary.ChoiceExperienceLibActivity;

import java.util.List;

public class EquipmentInformationListAdapter extends BaseAdapter {
    /**
     * This is the caller's list itself, not a copy. Later changes the caller makes to it appear at
     * the next redraw.
     */
    private List<EquipmentInfo> items;
    private LayoutInflater inflater;
    private Context context;

    public EquipmentInformationListAdapter(List<EquipmentInfo> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * This replaces the reference and redraws. The activity passes lists it later clears and
     * refills, so the adapter shows their current contents.
     */
    public void setAslistInfos(List<EquipmentInfo> aslistInfos) {
        this.items = aslistInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the list is filtered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view and holder are made only when no recycled view is supplied. Otherwise the
        // holder is read back from the tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.equipment_information_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        EquipmentInfo aslistInfo = items.get(position);
        viewHolder.mCurrentStart.setText(aslistInfo.getCurrentstart());
        viewHolder.mDaty.setText(aslistInfo.getDqty());
        viewHolder.mDCode.setText(aslistInfo.getDcode());
        viewHolder.mDName.setText(aslistInfo.getDname());
        viewHolder.mDType.setText(aslistInfo.getDtype());
        String location = aslistInfo.getInstall_position();
        // The listener is set again on every bind, so a recycled row opens the library for its
        // current record with that record's key as pk_equi.
        viewHolder.mTvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ChoiceExperienceLibActivity.class)
                        .putExtra("pk_equi", aslistInfo.getDpk()));
            }
        });
        if (!TextUtils.isEmpty(location)) {
            viewHolder.location.setText(location);
        } else {
            // clear text left over from a recycled row
            viewHolder.location.setText("");
        }
        return convertView;
    }

    /**
     * Holds the row's text views, looked up once when the row is inflated.
     */
    public static class ViewHolder {
        private TextView location;
        private TextView mDName;
        private TextView mDCode;
        private TextView mDType;
        private TextView mDaty;
        private TextView mCurrentStart;
        private TextView mTvCheck;

        public ViewHolder(View view) {
            mDName = view.findViewById(R.id.taldarex_equipment_information_dname);
            mCurrentStart = view.findViewById(R.id.taldarex_equipment_information_currentstart);
            mDType = view.findViewById(R.id.taldarex_equipment_information_dtype);
            mDCode = view.findViewById(R.id.taldarex_equipment_information_dcode);
            mDaty = view.findViewById(R.id.taldarex_equipment_information_daty);
            location = view.findViewById(R.id.taldarex_equipment_information_loaciton);
            mTvCheck = view.findViewById(R.id.tv_check_experience_library);
        }
    }
}
