/*
 * Shows a list of image locations in a grid, one image per cell, loaded by Glide as bitmaps.
 * getView inflates the more_work_grid_item layout only when no view is handed back for reuse. It
 * keeps that layout's ImageView in a ViewHolder stored as the view's tag, so reused cells skip the
 * lookup. Item ids are simply positions.
 */
package com.taldarex.wuye.V2.works.myapprove.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;

import java.util.ArrayList;
import java.util.List;

public class ApproveAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private static final String TAG = "MoreWTGridAddapter";
    /**
     * The constructor replaces this list with the caller's list object, so later changes to that
     * list are read directly by getCount and getView; this adapter has no method that calls
     * notifyDataSetChanged.
     */
    private List<String> drawableList = new ArrayList<>();

    public ApproveAdapter(List<String> drawableList, Context context) {
        this.drawableList = drawableList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return drawableList.size();
    }

    @Override
    public Object getItem(int position) {
        return drawableList.get(position);
    }
    @Override
    public View getView(int position, View coverView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(coverView==null){
            viewHolder=new ViewHolder();
            coverView=inflater.inflate(R.layout.more_work_grid_item, parent, false);
            viewHolder.mGridItem=(ImageView) coverView.findViewById(R.id.more_work_image_item);
            coverView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) coverView.getTag();
        }
        // The image is loaded on every call because a reused cell may still show the image of
        // another position. Glide.with(context) ties the request to the context's lifecycle.
        Glide.with(context).load(drawableList.get(position)).asBitmap().into(viewHolder.mGridItem);
        return coverView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    class ViewHolder{
        ImageView mGridItem;
    }
}
