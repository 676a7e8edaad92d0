/*
 * Shows a grid of people, with each cell holding a name from a QueryPersonInfo and a delete image.
 * The adapter keeps the list it is given, not a copy, and inflates or reuses cells in getView.
 * Each cell's ViewHolder records the index it was last bound to. When the delete image is tapped,
 * the holder passes that index to the DeletePartnerCallBack given at construction. The grid itself
 * only changes when removeItem is called.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;

import java.util.List;

public class DeletePunishedGridViewAdapter extends BaseAdapter {

    /**
     * Held by reference, so removeItem also removes the entry from the caller's list.
     */
    private List<QueryPersonInfo> mRepairpsnses;
    private LayoutInflater inflater;
    private DeletePartnerCallBack callBack;

    public DeletePunishedGridViewAdapter(DeletePartnerCallBack callBack,
                                         List<QueryPersonInfo> datas, Context context) {
        this.callBack = callBack;
        this.mRepairpsnses = datas;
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

    /**
     * Removes the entry at this index from the shared list and redraws the grid. An index outside
     * 0..size-1 makes List.remove throw before the refresh runs.
     */
    public void removeItem(int position) {
        mRepairpsnses.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.taldarex_delete_partner_grid_view_item, parent, false);
            // A holder is created only for a newly inflated cell and is stored in its tag.
            // Recycled cells keep their holder and only get new text and a new position.
            convertView.setTag(new ViewHolder(convertView, callBack));
        }
        holder = (ViewHolder) convertView.getTag();
        holder.partnerName.setText(mRepairpsnses.get(position).getPsnname());
        // This must run on every bind because a recycled cell may last have shown another index.
        // Without it, a tap would report the old index.
        holder.setPosition(position);
        return convertView;
    }

    public static class ViewHolder implements View.OnClickListener {
        private TextView partnerName;
        private ImageView deleteImage;

        private DeletePartnerCallBack callBack;
        /**
         * Index from the latest bind. It is sent to the callback when the delete image is tapped.
         */
        private int mPosition;

        public ViewHolder(View view, DeletePartnerCallBack callBack) {
            this.callBack = callBack;
            partnerName = (TextView) view
                    .findViewById(R.id.taldarex_delete_partner_text);
            deleteImage = (ImageView) view
                    .findViewById(R.id.taldarex_delete_partner_image);
            deleteImage.setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // The listener is set only on deleteImage, so this check passes only for taps on that
            // image.
            if (v == deleteImage) {
                callBack.deleteOnClickListener(mPosition);
            }
        }
    }

    /**
     * Implemented by the owner, which receives the tapped cell's index and can pass it to
     * removeItem.
     */
    public interface DeletePartnerCallBack {
        void deleteOnClickListener(int position);
    }

}
