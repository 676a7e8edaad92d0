/*
 * Shows deletable partners in a grid: the constructor copies only the people whose getResponsible
 * is "N", and each cell's delete icon reports its position in that filtered copy through
 * DeletePartnerCallBack. The callback owner decides what deletion means, and removeItem then drops
 * the entry from the copy and redraws.
 */
package com.taldarex.wuye.InternalComplaint.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.Repairpsns;

import java.util.ArrayList;
import java.util.List;

/**
 *功能描述：删除协办人GridView的Adapter
 */
public class DeletePartnerGridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<Repairpsns> mRepairpsnses;

    /**
     * Receives the index within the filtered list, not within the list passed to the constructor.
     */
    public interface DeletePartnerCallBack {
        void deleteOnClickListener(int position);
    }

    private DeletePartnerCallBack callBack;

    public DeletePartnerGridViewAdapter(DeletePartnerCallBack callBack, List<Repairpsns> repairpsnses, Context context) {
        this.callBack = callBack;
        // For input [A responsible "Y", B "N", C "N"] the grid holds [B, C], and tapping C's icon
        // reports 1. The caller's list is left unchanged; a null argument throws on iteration.
        mRepairpsnses = new ArrayList<Repairpsns>();

        for (Repairpsns repairpsns : repairpsnses) {
            if ("N".equals(repairpsns.getResponsible())){
                mRepairpsnses.add(repairpsns);
            }
        }

        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mRepairpsnses.size();
    }

    @Override
    public Object getItem(int position) {
        return mRepairpsnses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes from the filtered copy only; position must be within that copy's range.
     */
    public void removeItem(int position) {
        mRepairpsnses.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_delete_partner_grid_view_item, parent, false);
            // The holder and its click listener are created once per inflated cell.
            convertView.setTag(new ViewHolder(convertView, callBack));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.partnerName.setText(mRepairpsnses.get(position).getPsnname());
        // Updated on every bind so a recycled cell reports its current position, not the one it
        // was created for.
        viewHolder.setPosition(position);

        return convertView;
    }

    public static class ViewHolder implements View.OnClickListener{
        public void setPosition(int position) {
            this.mPosition = position;
        }

        private int mPosition;
        private TextView partnerName;
        private DeletePartnerCallBack callBack;
        private ImageView deleteImage;

        public ViewHolder(View convertView, DeletePartnerCallBack callBack) {
            this.callBack = callBack;
            partnerName = (TextView) convertView.findViewById(R.id.taldarex_delete_partner_text);
            deleteImage = (ImageView) convertView.findViewById(R.id.taldarex_delete_partner_image);
            deleteImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == deleteImage) {
                callBack.deleteOnClickListener(mPosition);
            }
        }
    }
}
