/*
 * Backs a list of contacts: each row shows the person's name and position, a status label chosen
 * from the issign flag, and a phone icon that opens the dialer with that row's number. The adapter
 * works on the caller's own list, so removeItem, addAll and clearAll change that same list and
 * then call notifyDataSetChanged to redraw. Rows reuse views through a ViewHolder stored as the
 * view tag, and the holder keeps the row's phone number, which getView refreshes on every bind.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.ContactsItem;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Collection;

public class SelectHelpAdapter extends BaseAdapter {
    /**
     * The list given to the constructor, kept without copying, so changes made through either
     * reference show up in the rows.
     */
    private ArrayList<ContactsItem> contactsItems ;
    private LayoutInflater inflater;
    private Context context;
    /**
     * contactsItems must not be null, because getCount and getView call it directly.
     */
    public SelectHelpAdapter(ArrayList<ContactsItem> contactsItems,Context context) {
        this.contactsItems = contactsItems;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return contactsItems.size();
    }


    @Override
    public Object getItem(int position) {
        return contactsItems.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift after removeItem.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh inflate creates a holder; a recycled view keeps the holder from its first
        // bind, so the tag must always be a ViewHolder.
        if (convertView== null){
            convertView = inflater.inflate(R.layout.taldarex_select_help_item,parent,false);
            ViewHolder holder = new ViewHolder(convertView,context);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        ContactsItem contactsItem = contactsItems.get(position);
        holder.name.setText(contactsItem.getPsnname());
        String issign = contactsItem.getIssign();
        // Only exactly "Y" gives "(在岗)"; null, lowercase or any other value falls to "(离岗)".
        if ("Y".equals(issign)){
            holder.text.setText("(在岗)");
        }else {
            holder.text.setText("(离岗)");
        }
        // Must run on each bind, or a recycled holder would dial the number of the row it showed
        // before.
        holder.setPhone(contactsItem.getPhone());
        holder.job.setText(contactsItem.getPositionname());
        return convertView;
    }
    public void removeItem(int position){
        contactsItems.remove(position);
        notifyDataSetChanged();
    }
    /**
     * Replaces the contents rather than appending, because the list is cleared first.
     */
    public void addAll(Collection < ? extends ContactsItem > collection){
        contactsItems.clear();
        contactsItems.addAll(collection);
        notifyDataSetChanged();
    }
    public void clearAll(){
        contactsItems.clear();
        notifyDataSetChanged();
    }
    /**
     * Also serves as the click listener for both icons; onClick tells them apart by comparing the
     * clicked view with the stored references.
     */
    public static class ViewHolder implements View.OnClickListener {

        private   TextView name;
        private TextView text;
        private   TextView group;
        private   TextView job;
        private   ImageView im;
        private   ImageView phone;
        private Context context;
        private String phoneNum;
        public ViewHolder(View root,Context context) {
            this.context = context;
            name = (TextView) root.findViewById(R.id.taldarex_personal_name);
            text = (TextView) root.findViewById(R.id.taldarex_personal_responsible);
            group = (TextView) root.findViewById(R.id.taldarex_personal_group);
            job = (TextView) root.findViewById(R.id.taldarex_personal_job);
            im = (ImageView) root.findViewById(R.id.taldarex_personal_im);
            phone = (ImageView) root.findViewById(R.id.taldarex_personal_phone);
            im.setOnClickListener(this);
            phone.setOnClickListener(this);
        }

        public void setPhone(String phone) {
            this.phoneNum = phone;
        }
        @Override
        public void onClick(View v) {
            if (v == im){
                CommonToast.getInstance("敬请期待").show();
            }else if (v == phone){
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent_Call = new Intent(Intent.ACTION_DIAL);
                intent_Call.setData(Uri.parse("tel:"+phoneNum));
                context.startActivity(intent_Call);
                CommonToast.getInstance("敬请期待").show();
            }
        }
    }

}
