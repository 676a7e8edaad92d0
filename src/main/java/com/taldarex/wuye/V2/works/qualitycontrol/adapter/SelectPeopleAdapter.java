/*
 * Shows people as checkable rows with name, organisation and an on-duty or off-duty label, and
 * passes checkbox toggles to a hosting QualitySelectPersonActivity. The activity owns the
 * selection: each bind reads its queryPersonInfos to set the box, and each toggle calls its
 * setContactChecked with the row's person. The adapter keeps no selection state of its own. Under
 * any other context the boxes keep whatever state the recycled row had, and toggles are not
 * reported.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QualitySelectPersonActivity;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;

import java.util.List;

/**
 * @Description: 选择人员页面的Adapter
 */
public class SelectPeopleAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
    private List<QueryPersonInfo> items;
    private Context context;

    public SelectPeopleAdapter(List<QueryPersonInfo> items, Context context) {
        this.items = items;
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectPeopleViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_contact_member_select_layout,parent,false);
            holder = new SelectPeopleViewHolder();
            convertView.setTag(holder);
            holder.tvPersionName = (TextView)convertView.findViewById(com.taldarex.wuye.R.id.list_item_contact_member_select_person_name);
            holder.tvPostName = (TextView)convertView.findViewById(com.taldarex.wuye.R.id.list_item_contact_member_select_person_post);
            holder.tvSignState = (TextView)convertView.findViewById(com.taldarex.wuye.R.id.list_item_contact_member_select_person_sign);
            holder.tvSelectBox = (CheckBox)convertView.findViewById(com.taldarex.wuye.R.id.list_item_contact_member_select_check_box);
            // A freshly inflated box starts with no listener; the adapter attaches itself as
            // listener on every bind further down.
            holder.tvSelectBox.setOnCheckedChangeListener(null);
        } else {
            holder = (SelectPeopleViewHolder) convertView.getTag();
        }

        QueryPersonInfo personInfo = items.get(position);
        holder.tvPersionName.setText(personInfo.getPsnname());
        // Only the exact value "N" gives the off-duty label; any other value, null included, shows
        // on duty.
        String s = "N".equals(personInfo.getIssign()) ? "离岗" : "在岗";
        holder.tvSignState.setText("（"+s+"）");
        holder.tvPostName.setText(personInfo.getOrgname());

        // The tag must be set before the listener and setChecked below, because onCheckedChanged
        // reads the person from this tag; on a recycled row an old tag would report the previous
        // person.
        holder.tvSelectBox.setTag(personInfo);
        holder.tvSelectBox.setOnCheckedChangeListener(this);

        if (this.context instanceof QualitySelectPersonActivity) {
            QualitySelectPersonActivity activity = (QualitySelectPersonActivity) this.context;
            // The listener is already attached, so when the recycled box's state differs,
            // setChecked fires onCheckedChanged. That passes the same membership value straight
            // back to setContactChecked. contains matches by QueryPersonInfo.equals.
            holder.tvSelectBox.setChecked(activity.queryPersonInfos.contains(personInfo));
        }

        return convertView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QueryPersonInfo queryPersonInfo = (QueryPersonInfo) buttonView.getTag();
        if (this.context instanceof QualitySelectPersonActivity) {
            QualitySelectPersonActivity activity = (QualitySelectPersonActivity) this.context;
            activity.setContactChecked(queryPersonInfo,isChecked);
        }
    }

    class SelectPeopleViewHolder {
        TextView tvPersionName;
        TextView tvPostName;
        TextView tvSignState;
        CheckBox tvSelectBox;
    }
}
