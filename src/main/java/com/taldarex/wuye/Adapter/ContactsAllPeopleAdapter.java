/*
 * Lists people with their name, organisation and on-duty state in a BaseAdapter. Each row view
 * keeps a ContactsAllPeopleViewHolder in its tag. The holder finds the row's widgets once and
 * listens for taps on the message and phone icons. It is pointed at the current QueryPersonInfo on
 * every bind, so a tap acts on the person now shown, even after the view is recycled.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;

import java.util.List;

public class ContactsAllPeopleAdapter extends BaseAdapter {

    /**
     * Backing list, read directly by getCount and getItem, so it must not be null.
     */
    private List<QueryPersonInfo> queryPersonInfos;
    private Context context;

    public ContactsAllPeopleAdapter(List<QueryPersonInfo> queryPersonInfos, Context context) {
        this.queryPersonInfos = queryPersonInfos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return queryPersonInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return queryPersonInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A view is inflated only when no recycled one is passed in; a recycled view already
        // carries its holder in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_contact_member_layout, viewGroup, false);
            view.setTag(new ContactsAllPeopleViewHolder(view, context));
        }

        ContactsAllPeopleViewHolder holder = (ContactsAllPeopleViewHolder) view.getTag();
        QueryPersonInfo queryPersonInfo = (QueryPersonInfo) getItem(i);
        holder.setQueryPersonInfo(queryPersonInfo);
        holder.tvPersionName.setText(queryPersonInfo.getPsnname());
        // Red is set on every bind because a recycled view may still have the grey colour left
        // from an off-duty person.
        holder.tvSignState.setTextColor(context.getResources().getColor(R.color.taldarex_ff0000));
        String sign = "";
        // Only the exact value "N" counts as off duty; any other value, null included, shows the
        // person as on duty.
        if ("N".equals(queryPersonInfo.getIssign())) {
            sign = "离岗";
            holder.tvSignState.setTextColor(context.getResources().getColor(R.color.taldarex_666666));
        } else {
            sign = "在岗";
        }

        holder.tvSignState.setText("（" + sign + "）");
        holder.tvPostName.setText(queryPersonInfo.getOrgname());

        return view;
    }


    /**
     * Holder and click listener for one row; queryPersonInfo must be set before a tap, which
     * getView does on every bind.
     */
    class ContactsAllPeopleViewHolder implements View.OnClickListener {

        private Context context;

        private QueryPersonInfo queryPersonInfo;

        private TextView tvPersionName;//人员姓名
        private TextView tvSignState; //是否在岗
        private TextView tvPostName; //公司

        //消息 电话
        private ImageView ivMesg; //消息
        private ImageView ivTel; //电话

        public ContactsAllPeopleViewHolder(View view, Context context) {
            this.context = context;


            tvPersionName = (TextView) view.findViewById(R.id.list_item_contact_member_person_name);
            tvPostName = (TextView) view.findViewById(R.id.list_item_contact_member_person_post);
            tvSignState = (TextView) view.findViewById(R.id.list_item_contact_member_person_sign);

            ivMesg = (ImageView) view.findViewById(R.id.list_item_contact_member_ivb_msg);
            ivMesg.setOnClickListener(this);
            ivTel = (ImageView) view.findViewById(R.id.list_item_contact_member_ivb_tel);
            ivTel.setOnClickListener(this);

        }

        public void setQueryPersonInfo(QueryPersonInfo queryPersonInfo) {
            this.queryPersonInfo = queryPersonInfo;
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.list_item_contact_member_ivb_msg: {
                    // Builds a URI with scheme rong, the app's process name as host, path
                    // conversation/private, and the person's pk_psn and name as query parameters.
                    // It opens that URI with a VIEW intent that also carries the whole person as a
                    // Serializable extra.
                    Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName).buildUpon()
                            .appendPath("conversation").appendPath("private")
                            .appendQueryParameter("targetId", queryPersonInfo.getPk_psn())
                            .appendQueryParameter("title", queryPersonInfo.getPsnname()).build();
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("contacts_item", queryPersonInfo);
                    intent.putExtras(bundle);

                    context.startActivity(intent);
                    break;
                }
                case R.id.list_item_contact_member_ivb_tel: {
                    // Dials the person's phone number through Utils.makeingCall.
                    Utils.makeingCall(context, queryPersonInfo.getPhone());
                    break;
                }
                default:
                    break;
            }
        }
    }

}
