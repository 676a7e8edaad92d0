/*
 * Shows candidate principals as checkable rows with name, organisation and an on-duty or off-duty
 * label, and passes toggles to a hosting QualitySelectPrincipalActivity. Selection lives in that
 * activity: binding reads its queryPersonInfos to decide each box, and a toggle calls its
 * setContactChecked with the person tagged on the box. No selection is stored here. Hosted by any
 * other context, boxes keep their recycled state and toggles are not passed on.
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
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QualitySelectPrincipalActivity;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;

import java.util.List;

/**
 * @Description: 选择负责人页面的Adapter
 */
public class SelectPrincipalAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener{
    private List<QueryPersonInfo> items;
    private Context context;

    public SelectPrincipalAdapter(List<QueryPersonInfo> items, Context context) {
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
            // New rows start with no checkbox listener; this adapter is attached as the listener
            // during binding below.
            holder.tvSelectBox.setOnCheckedChangeListener(null);
        } else {
            holder = (SelectPeopleViewHolder) convertView.getTag();
        }

        QueryPersonInfo principalInfo = items.get(position);
        holder.tvPersionName.setText(principalInfo.getPsnname());
        // Only the exact string "N" produces the off-duty label; anything else, including null,
        // produces on duty.
        String s = "N".equals(principalInfo.getIssign()) ? "离岗" : "在岗";
        holder.tvSignState.setText("（"+s+"）");
        holder.tvPostName.setText(principalInfo.getOrgname());

        // Tagging must come before the listener and setChecked, since onCheckedChanged takes the
        // person from this tag; left stale, a recycled row would report the person it showed
        // before.
        holder.tvSelectBox.setTag(principalInfo);
        holder.tvSelectBox.setOnCheckedChangeListener(this);

        if (this.context instanceof QualitySelectPrincipalActivity) {
            QualitySelectPrincipalActivity activity = (QualitySelectPrincipalActivity) this.context;
            // With the listener already in place, setChecked triggers onCheckedChanged whenever
            // the reused box's state changes, and that hands the same membership value back to
            // setContactChecked. The match uses QueryPersonInfo.equals.
            holder.tvSelectBox.setChecked(activity.queryPersonInfos.contains(principalInfo));
        }

        return convertView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QueryPersonInfo queryPersonInfo = (QueryPersonInfo) buttonView.getTag();
        if (this.context instanceof QualitySelectPrincipalActivity) {
            QualitySelectPrincipalActivity activity = (QualitySelectPrincipalActivity) this.context;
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
