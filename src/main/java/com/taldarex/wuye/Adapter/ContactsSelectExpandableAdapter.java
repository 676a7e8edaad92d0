/*
 * Shows departments as groups and their members as checkable children in an expandable list. The
 * host Activity owns the selection state. On bind, each checkbox is set from the host's
 * mSelectContacts, and each check or uncheck is sent to the host's setContactChecked. Only
 * SelectContactActivity and PersonToContactActivity are recognised as hosts; with any other
 * Context the checkboxes are neither restored nor reported. A phone icon on each member row places
 * a call.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.Personal.SelectContactActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.PersonToContactActivity;
import com.taldarex.wuye.net.Bean.ContactsClientItem;
import com.taldarex.wuye.net.Bean.ContactsItem;

public class ContactsSelectExpandableAdapter extends BaseExpandableListAdapter implements CompoundButton.OnCheckedChangeListener {
    /**
     * One element per department. A null array yields no groups, but a non-null array needs a
     * non-null member list for every department.
     */
    private ContactsClientItem[] clientItems;
    private Context mContext;


    public ContactsSelectExpandableAdapter(Context context, ContactsClientItem[] items) {
        this.clientItems = items;
        this.mContext = context;
    }

    /**
     * Replaces the departments and redraws the list.
     */
    public void setClientItems(ContactsClientItem[] clientItems) {
        this.clientItems = clientItems;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        if(null == clientItems){
            return 0;
        }else{
            return clientItems.length;
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if(null == clientItems){
            return 0;
        }else{
            return clientItems[groupPosition].getDepartment_members().size();
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return clientItems[groupPosition];
    }

    @Override
    public ContactsItem getChild(int groupPosition, int childPosition) {
        return clientItems[groupPosition].getDepartment_members().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, and hasStableIds reports them as stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh header is inflated on each call. Its icon follows isExpanded, and the count is
        // the department's member count followed by " 人", for example "5 人".
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.list_item_contact_group_layout, null);
        if (isExpanded) {
            layout.findViewById(R.id.list_item_contact_group_img).setBackgroundResource(R.mipmap.list_icon_stop);
        } else {
            layout.findViewById(R.id.list_item_contact_group_img).setBackgroundResource(R.mipmap.list_icon_open);
        }
        ((TextView) layout.findViewById(R.id.list_item_contact_group_name)).setText(clientItems[groupPosition].getDepartment_name());
        ((TextView) layout.findViewById(R.id.list_item_contact_group_sum)).setText(clientItems[groupPosition].getDepartment_members().size() + " 人");
        return layout;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A new row view and holder are built on every call, so nothing carries over from the
        // child shown before.
        final ChildViewHolder childViewHolder = new ChildViewHolder();
        convertView = LayoutInflater.from(this.mContext).inflate(R.layout.list_item_contact_member_select_layout, null);
        convertView.setTag(childViewHolder);
        final ContactsItem pepleBean = getChild(groupPosition, childPosition);
        childViewHolder.tvPersionName = (TextView) convertView.findViewById(R.id.list_item_contact_member_select_person_name);
        childViewHolder.phone = (ImageView) convertView.findViewById(R.id.contact_phone);
        childViewHolder.tvPostName = (TextView) convertView.findViewById(R.id.list_item_contact_member_select_person_post);
        childViewHolder.tvSignState = (TextView) convertView.findViewById(R.id.list_item_contact_member_select_person_sign);
        childViewHolder.tvSelectBox = (CheckBox) convertView.findViewById(R.id.list_item_contact_member_select_check_box);

        // The listener is removed before setChecked below, so restoring the saved state does not
        // call onCheckedChanged and report the contact to the host again. It is attached again
        // once the state is set.
        childViewHolder.tvSelectBox.setOnCheckedChangeListener(null);
        childViewHolder.bill_count_tv = (TextView) convertView.findViewById(R.id.bill_count_tv);
        //人员主页派单数量
        int billcount = pepleBean.getBillcount();
        // For example, a bill count of 3 shows "3单". The text is cleared below when the person is
        // off duty.
        childViewHolder.bill_count_tv.setText(billcount+"单");
        String sign = "";
        // Only the exact value "N" counts as off duty; any other value shows the person as on
        // duty.
        if ("N".equals(pepleBean.getIssign())) {
            childViewHolder.bill_count_tv.setText("");
            sign = "离岗";
        } else {
            sign = "在岗";
        }
        childViewHolder.tvPersionName.setText(pepleBean.getPsnname());
        childViewHolder.tvSignState.setText("（" + sign + "）");
        // The post line joins the department name and the position name with one space.
        childViewHolder.tvPostName.setText(clientItems[groupPosition].getDepartment_name() + " " + pepleBean.getPositionname());

        if (mContext instanceof SelectContactActivity) {
            SelectContactActivity selectContactActivity = (SelectContactActivity) mContext;
            // contains relies on ContactsItem equality, so a member shows as checked only when an
            // equal object is in the host's selection.
            childViewHolder.tvSelectBox.setChecked(selectContactActivity.mSelectContacts.contains(pepleBean));
        } else if (mContext instanceof PersonToContactActivity) {
            PersonToContactActivity personToContactActivity = (PersonToContactActivity) mContext;
            childViewHolder.tvSelectBox.setChecked(personToContactActivity.mSelectContacts.contains(pepleBean));
        }

        // The member is stored on the checkbox so onCheckedChanged can tell which contact changed.
        childViewHolder.tvSelectBox.setTag(pepleBean);
        childViewHolder.tvSelectBox.setOnCheckedChangeListener(this);
        childViewHolder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String valueTel = pepleBean.getPhone();
                // trim is called on the number, so getPhone must not return null.
                Utils.makeingCall(mContext, valueTel.trim());
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report no selection clicks; members are chosen only through the checkbox.
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The changed contact comes from the checkbox tag set in getChildView and is passed on to
        // the host Activity.
        ContactsItem tag = (ContactsItem) buttonView.getTag();

        if (mContext instanceof SelectContactActivity) {
            SelectContactActivity activity = (SelectContactActivity) mContext;
            activity.setContactChecked(tag, isChecked);
        } else if (mContext instanceof PersonToContactActivity) {
            PersonToContactActivity personToContactActivity = (PersonToContactActivity) mContext;
            personToContactActivity.setContactChecked(tag, isChecked);
        }

    }

    class ChildViewHolder {
        TextView tvPersionName; //人员姓名
        TextView tvSignState; //是否在岗
        TextView tvPostName; //公司

        ImageView phone;
        CheckBox tvSelectBox; //选择框
        TextView bill_count_tv;
    }
}
