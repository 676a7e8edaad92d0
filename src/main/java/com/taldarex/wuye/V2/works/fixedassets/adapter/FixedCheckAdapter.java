/*
 * Plain ListView adapter for stock-check records, showing each record's organization name, code
 * and prepared date under fixed labels. Rows are inflated once and reused through a ViewHolder
 * stored in the view's tag that caches five text views, so lookups by id happen only when a new
 * view is created.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckData;

import java.util.List;

public class FixedCheckAdapter extends BaseAdapter {

    private List<FixedCheckData> mFixedCheckDatas;

    private Context mContext;

    public FixedCheckAdapter(Context context, List<FixedCheckData> fixedCheckDatas) {
        this.mContext = context;
        this.mFixedCheckDatas = fixedCheckDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mFixedCheckDatas == null ? 0 : mFixedCheckDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a record when the data changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mFixedCheckDatas.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false lets the layout params from the XML apply
            // while the ListView itself attaches the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fixed_check_assets_item, parent, false);
            holder.assetsNameView = (TextView) convertView.findViewById(R.id.fixed_assets_name);
            holder.assetsNameViewText = (TextView) convertView.findViewById(R.id.fixed_assets_name_text);
            holder.assetsTypeView = (TextView) convertView.findViewById(R.id.fixed_assets_type);
            holder.assetsOrgnizationView = (TextView) convertView.findViewById(R.id.fixed_assets_organization);
            holder.assetsOrgnizationViewText = (TextView) convertView.findViewById(R.id.fixed_assets_organization_text);
            // The holder travels in the view's tag, so a recycled view hands back its cached text
            // views.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FixedCheckData assets = mFixedCheckDatas.get(position);
        // Views are reused by slot: the name view shows the organization name, the type view the
        // code, and the organization view the prepared date, each with a matching label.
        holder.assetsNameView.setText(assets.getOrgName());
        holder.assetsNameViewText.setText(mContext.getResources().getString(R.string.assets_check_item_org_name));
        holder.assetsTypeView.setText(assets.getCode());
        holder.assetsOrgnizationView.setText(assets.getPreparedDate());
        holder.assetsOrgnizationViewText.setText(mContext.getResources().getString(R.string.assets_check_item_time));
        return convertView;
    }

    /**
     * Holds one row's text views; there is one instance per inflated row.
     */
    protected class ViewHolder {
        TextView assetsNameView;
        TextView assetsTypeView;
        TextView assetsOrgnizationView;
        TextView assetsNameViewText;
        TextView assetsOrgnizationViewText;
    }
}
