/*
 * Shows a list of image URL strings in an adapter-backed view, one cell per URL, with Glide
 * loading each image into the cell's ImageView. getView reuses recycled cells by keeping a
 * ViewHolder in the view's tag, so a cell's layout is inflated and its ImageView looked up only
 * when the cell is new.
 */
package com.taldarex.wuye.InternalComplaint.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;

import java.util.List;

public class ImageGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference and read directly by getCount, getItem and getView, so edits to this list
     * show only after the adapter is told to refresh.
     */
    private List<String> url;
    private LayoutInflater inflater;

    public ImageGridViewAdapter(List<String> url, Context context) {
        this.url = url;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return url.size();
    }

    @Override
    public Object getItem(int position) {
        return url.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_image_grid_view_item,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, reused cells included, so a recycled cell is retargeted to the URL
        // at its new position.
        Glide.with(context).load(url.get(position)).into(viewHolder.imageView);
        return convertView;
    }
    
    public static class ViewHolder{

        private ImageView imageView;
        public ViewHolder(View view){
            imageView = (ImageView)view.findViewById(R.id.taldarex_image_gird_view_item);
        }
        
    }
}
