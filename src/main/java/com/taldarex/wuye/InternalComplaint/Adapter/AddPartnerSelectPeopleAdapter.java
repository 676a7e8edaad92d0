/*
 * Fills the contact picker list: each row shows a person's name, org name and sign state, with a
 * check box whose state mirrors the selection held by AddPartnerSelectActivity. The box's tag
 * carries the row's QueryPersonInfo, so onCheckedChanged can tell that activity, through
 * setContactChecked, which person was toggled. Selection works only when the context is an
 * AddPartnerSelectActivity; otherwise boxes are never restored and toggles are ignored.
 */
package com.taldarex.wuye.InternalComplaint.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldarex.wuye.InternalComplaint.Activity.AddPartnerSelectActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;

import java.util.List;

public class AddPartnerSelectPeopleAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener{

    private List<QueryPersonInfo> items;
    private Context context;

    public AddPartnerSelectPeopleAdapter(List<QueryPersonInfo> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // items must not be null, since its size is read directly.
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
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_contact_member_select_layout, parent, false);
            SelectPeopleViewHolder viewHolder = new SelectPeopleViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.tvPersionName = (TextView) convertView.findViewById(R.id.list_item_contact_member_select_person_name);
            viewHolder.tvPostName = (TextView) convertView.findViewById(R.id.list_item_contact_member_select_person_post);
            viewHolder.tvSignState = (TextView) convertView.findViewById(R.id.list_item_contact_member_select_person_sign);
            viewHolder.tvSelectBox = (CheckBox) convertView.findViewById(R.id.list_item_contact_member_select_check_box);
            viewHolder.tvSelectBox.setOnCheckedChangeListener(null);
        }
        SelectPeopleViewHolder viewHolder = (SelectPeopleViewHolder) convertView.getTag();
        QueryPersonInfo ciBean = items.get(position);
        viewHolder.tvPersionName.setText(ciBean.getPsnname());
        String signState;
        // Only "N" gives "离岗"; any other value, including null, gives "在岗".
        if ("N".equals(ciBean.getIssign())){
            signState = "离岗";
        } else {
            signState = "在岗";
        }
        viewHolder.tvSignState.setText("（" + signState + "）");
        viewHolder.tvPostName.setText(ciBean.getOrgname());

        // The tag is replaced before the listener is attached, so a callback raised by setChecked
        // below already refers to this row's person. Because the listener is attached first, a
        // state change caused by rebinding also reaches setContactChecked, with the value taken
        // from the activity's own selection list.
        viewHolder.tvSelectBox.setTag(ciBean);
        viewHolder.tvSelectBox.setOnCheckedChangeListener(this);
        if (context instanceof AddPartnerSelectActivity) {
            viewHolder.tvSelectBox.setChecked(((AddPartnerSelectActivity) context).mSelectPersonInfos.contains(ciBean));
        }
        return convertView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the person from the tag set in getView.
        QueryPersonInfo contactItem = (QueryPersonInfo) buttonView.getTag();
        if (context instanceof AddPartnerSelectActivity) {
            ((AddPartnerSelectActivity) context).setContactChecked(contactItem, isChecked);
        }
    }

    class SelectPeopleViewHolder {
        TextView tvPersionName;
        TextView tvSignState;
        TextView tvPostName;
        CheckBox tvSelectBox;
    }
}
