/*
 * Shows warranty types as RecyclerView items, each with the type's name and an icon. The icon's
 * image marks whether the item sits at the selected index. setSelectPosition stores a new index
 * and redraws every item, so only the item at that index gets the selected image and the rest get
 * the normal one. Click and long-click listeners are optional and are attached to an item's view
 * during binding. A listener set after items are bound reaches them only once they are bound
 * again.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.WarrantyTypeInfo;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter <MyRecyclerViewAdapter.RecyclerViewViewHodler>{
    private List<WarrantyTypeInfo> mWarrantyTypeInfos ;
    private Context context;

    /**
     * Starts at 0, so the first item shows as selected before any call to setSelectPosition.
     */
    private int mSelectPosition = 0;

    public void setSelectPosition(int selectPosition) {
        this.mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public MyRecyclerViewAdapter(Context context, List<WarrantyTypeInfo> warrantyTypeInfos) {
        this.mWarrantyTypeInfos = warrantyTypeInfos;
        this.context  = context;

    }
    @Override
    public RecyclerViewViewHodler onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RecyclerViewViewHodler(LayoutInflater.from(context).inflate(R.layout.taldarex_horizontal_layout,viewGroup,false));
    }

    interface OnLongClickListener{
        void onLongClick(View view,int position);
    }

    public interface OnClickListener{
        void onClick(View view,int position);
    }
    private OnLongClickListener Llistener;
    private OnClickListener cListener;

    @Override
    public void onBindViewHolder(final RecyclerViewViewHodler holder, final int position) {
        holder.itemTextView.setText(mWarrantyTypeInfos.get(position).getName());
        //根据点击情况切换图片
        if (position == mSelectPosition){
            holder.itemImageView.setBackgroundResource(R.mipmap.repair_type_icon_weixiuguanli_sel);
        }else{
            holder.itemImageView.setBackgroundResource(R.mipmap.repair_type_icon_weixiuguanli_nor);
        }
        // With no click listener set, the item view keeps whatever listener an earlier bind gave
        // it, if any.
        if(cListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cListener.onClick(holder.itemView,position);
                }
            });
        }
        if(Llistener != null){
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Llistener.onLongClick(holder.itemView,position);
                    // Returning true consumes the long press, so it is not also delivered as a
                    // normal click.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mWarrantyTypeInfos == null ? 0 :mWarrantyTypeInfos.size() ;
    }

    public void setClickListener(OnClickListener listener){
        cListener = listener;
    }

    public void setLongClickListener(OnLongClickListener listener){
        Llistener = listener;
    }

    class RecyclerViewViewHodler extends RecyclerView.ViewHolder{

        TextView itemTextView ;
        ImageView itemImageView;

        public RecyclerViewViewHodler(View itemView) {
            super(itemView);
            itemTextView = (TextView) itemView.findViewById(R.id.taldarex_sroll_item_text);
            itemImageView = (ImageView) itemView.findViewById(R.id.taldarex_sroll_imageview);
        }
    }
}
