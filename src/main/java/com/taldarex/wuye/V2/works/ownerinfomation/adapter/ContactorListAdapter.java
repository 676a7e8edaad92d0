/*
 * Binds a list of contact records to rows of a list view: the constructor keeps the caller's list,
 * getCount and getItem read it by position, and getView fills one row with a contact's name,
 * relation, home phone and mobile. Rows are inflated once from contactor_bean_list_item and later
 * reused through the holder stored as the view's tag.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ContacterDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ContactorListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's own list, so changes to that list
     * appear only when the list view redraws.
     */
    private List<ContacterDetailBean> mContactorList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    private final String NAMEHEADER = "联系人:";
    private final String TELHEADER = "联系电话:";

    public ContactorListAdapter(List<ContacterDetailBean> contactorList, Context context) {
        mContactorList = contactorList;
        mContext = context;
        inflater = LayoutInflater.from(mContext);

        // Logs each contact's name once; a null list throws here, before any row is drawn.
        for (ContacterDetailBean bean : contactorList) {
            Log.d("FYD", "setData: " + bean.name);
        }
    }

    @Override
    public int getCount() {
        return mContactorList.size();
    }

    @Override
    public Object getItem(int position) {
        return mContactorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id matches the same contact only while the list
        // order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactorBeanViewHolder holder;
        // A null convertView means no row is free for reuse, so the views are looked up once and
        // cached in the holder; a reused row skips the lookups.
        if (convertView == null) {
            holder = new ContactorBeanViewHolder();
            convertView = inflater.inflate(R.layout.contactor_bean_list_item, null);
            holder.nameTv = (TextView) convertView.findViewById(R.id.contactor_item_name);

            holder.relationTv = (TextView) convertView.findViewById(R.id.contactor_item_relation);

            holder.lcoalPhoneTv = (TextView) convertView.findViewById(R.id.contactor_item_local);
            holder.phoneTv = (TextView) convertView.findViewById(R.id.contactor_item_phone);

            holder.callIv = (ImageView) convertView.findViewById(R.id.contactor_item_call);

            convertView.setTag(holder);
        } else {
            holder = (ContactorBeanViewHolder) convertView.getTag();
        }
        holder.nameTv.setText(mContactorList.get(position).name);
        holder.relationTv.setText(mContactorList.get(position).relation);

        holder.lcoalPhoneTv.setText(mContactorList.get(position).homephone);

        holder.phoneTv.setText(mContactorList.get(position).mobile);
        return convertView;
    }

    class ContactorBeanViewHolder {
        TextView nameTv;
        TextView relationTv;
        TextView lcoalPhoneTv;
        TextView phoneTv;
        ImageView callIv;
    }
}
